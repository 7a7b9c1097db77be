package com.braletor.joy.controller.multiplayer_contest.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.MultiplayerContestBinding;
import com.braletor.joy.controller.multiplayer_contest.MultiplayerContestActivity;
import com.braletor.joy.controller.multiplayer_contest.viewmodel.MultiplayerContestViewModel;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.RandomUtils;
import com.braletor.joy.utils.RemoteConfigUtils;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.events.AdEvent;
import com.braletor.joy.utils.types.UserProperty;
import com.braletor.joy.widget.ActivityNavigator;
import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.common.types.ActivityBanner;
import com.evlaza.model.multi_fight.types.MultiFightConfig;
import com.evlaza.model.multi_fight.types.MultiFightInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the outcome of a finished multi-fight, submits the score, and routes the player onward
 * from the exit dialog.
 */
@Route(path = "/multi_fight_result/fragment")
public class MultiFightResultFragment extends BaseAppFragment<MultiplayerContestViewModel, MultiplayerContestBinding> {
	@Inject
	EventBus eventBus;

	/**
	 * Filled from the fragment arguments under the keys "config", "fight_id" and "game_score";
	 * initView dereferences config, so it must be set by then.
	 */
	@Autowired
	MultiFightConfig config;
	@Autowired
	long fight_id;
	@Autowired
	String game_score;

	/**
	 * Set only by showWinResult and decides which exit dialog opens.
	 */
	private boolean won;

	@Override
	protected EventBus getEventBus() {
		return eventBus;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_multi_fight_result;
	}

	@Override
	protected void initListeners() {
		super.initListeners();

		binding.setViewModel(viewModel);

		binding.actionSheet.setActions(new ActivityNavigator() {
			@Override
			public void onEnter() {
				AnalyticsLogger.logEvent("custom_home_event_click");

				addDisposable(viewModel.loadActivityBanner()
						.subscribe(this::showActivityBanner, RxUtils.ignoreErrorConsumer));
			}

			private void showActivityBanner(ActivityBanner activityBanner) throws Exception {
				showDynamicActivity(getChildFragmentManager(), activityBanner);
			}

			@Override
			public void onExit() {
				AnalyticsLogger.logEvent("custom_free_joy_click");

				((MultiplayerContestActivity)activity).showRewardVideoAd("direct_joy", info -> {
					showRewardDialog(info);
				});
			}

			private void showRewardDialog(AdRewardInfo info) throws Exception {
				DialogHelper.showJoyRewardDialog(activity, getChildFragmentManager(), info);
			}
		});
	}

	@Override
	protected void initView(View view) {
		StatusBarUtils.fitStatusBar(activity, 0, binding.topBarLayout);

		setClickListener(binding.backView, this::onBackClick);
		binding.entranceFeeText.setText(getString(config.isJoyType() ? R.string.joy_match_deduction : R.string.cash_match_deduction, config.entrance_fee()));


		if (config.isJoyType()) {
			binding.winAmountText.setVisibility(View.VISIBLE);
		}

		// A null or empty score is submitted as 0.
		if (TextUtils.isEmpty(game_score)) {
			submitScore(0);
		}
		else {
			float score = Float.parseFloat(game_score);
			// 保留两位小数
			score = Math.round(score * 100) / 100f;
			// For example, "12.345" becomes 1234.5, which rounds to 1235 and then gives 12.35.
			submitScore(score);
		}

		setClickListener(binding.againText, this::onJoinClick);
		setClickListener(binding.reportView, this::onReportClick);

		loadUserProperty();
	}

	@SuppressWarnings("unused")
	private void onBackClick(ImageView view) throws Exception {
		showExitDialog();
	}

	@SuppressWarnings("unused")
	private void onJoinClick(TextView view) throws Exception {
		// Only joy matches check the local balance against the fee; cash matches close without a
		// check.
		if (config.isJoyType() && config.entrance_fee() > App.getInstance().getJoyAmount()) {
			showNotEnoughJoyDialog();
			return;
		}

		// Reports RESULT_OK with no extras to the caller, then closes this fragment.
		setResult(Activity.RESULT_OK, (Bundle) null);
		popBack();
	}

	@SuppressWarnings("unused")
	private void onReportClick(ImageView view) throws Exception {
		ARouter.getInstance()
				.build("/web_view/activity")
				.withString("url",
						UrlBuilder.newBuilder("https://app.example/complain/index.html")
								.addParam("fight_id", fight_id)
								.addParam("fight_type", config.type())
								.addParam("report_type", "multi")
								.build()
								.toUrlString())
				.navigation();
	}

	private void showNotEnoughJoyDialog() {
		DialogHelper.showJoyInsufficientDialog(activity, getChildFragmentManager(), this::onDirectJoyClick);
	}

	private void onDirectJoyClick(View v) {
		((MultiplayerContestActivity)activity).showRewardVideoAd("direct_joy", info -> {
			showRewardResult(info);
		});
	}

	private void showRewardResult(AdRewardInfo info) throws Exception {
		DialogHelper.showJoyRewardDialog(activity, getChildFragmentManager(), info);
	}

	private void loadUserProperty() {
		// Stream errors are ignored, so the shown amount simply stops updating.
		addDisposable(App.getInstance().getUserPropertyStream()
				.a(AndroidSchedulers.mainThread())
				.subscribe(this::showJoyAmount, RxUtils.ignoreErrorConsumer));
	}

	private void showJoyAmount(UserProperty userProperty) throws Exception {
		binding.winAmountText.setText(NumberFormatter.formatCount(userProperty.joy_amount()));
	}

	private void submitScore(float score) {
		// The result goes to handleResult, and any failure shows the loss screen instead.
		addDisposable(viewModel.requestMultiFightResult(fight_id, config.type(), score)
				.subscribe(this::handleResult, this::handleError));
	}

	private void handleResult(MultiFightInfo fightInfo) throws Exception {
		// Only a win_result of 2 counts as a win; every other value shows the loss screen.
		if (fightInfo.win_result() == 2) {
			showWinResult();
		}
		else {
			showLoseResult();
		}
	}

	private void handleError(Throwable throwable) throws Exception {
		// The loss screen is shown before the error is passed on, so the player sees an outcome
		// even if the error consumer throws.
		showLoseResult();

		RxUtils.errorConsumer.accept(throwable);
	}

	private void showWinResult() {
		// Must be set before the exit dialog can open, since showExitDialog branches on it.
		won = true;

		binding.gameResultBgLayout.setBackgroundResource(R.drawable.ic_game_win_header);
		binding.gameResultText.setText(R.string.cash_match_game_over_win);

		binding.rewardText.setText(getString(config.isJoyType() ? R.string.joy_present_formatter : R.string.cash_add_formatter, config.win_reward()));
		binding.rewardText.setText(config.isJoyType() ? "" : getString(R.string.cash_match_reward, config.reward_joy()));

		// Updates the local joy balance here. Joy matches add win_reward, while cash matches add
		// reward_joy, post an AdEvent and refresh the shown amount.
		if (config.isJoyType()) {
			App.getInstance().updateJoyAmount(App.getInstance().getJoyAmount() + config.win_reward());
		}
		else {
			eventBus.d(new AdEvent());
			App.getInstance().updateJoyAmount(App.getInstance().getJoyAmount() + config.reward_joy());
			binding.winAmountText.setText(NumberFormatter.formatCount(App.getInstance().getJoyAmount()));
		}
	}

	private void showLoseResult() {
		binding.gameResultBgLayout.setBackgroundResource(R.drawable.ic_game_lose_header);
		binding.gameResultText.setText(R.string.cash_match_game_over_failure);

		// A loss always shows a reward of 0, using the same formatter as a win.
		binding.rewardText.setText(getString(config.isJoyType() ? R.string.joy_present_formatter : R.string.cash_add_formatter, 0));
		binding.rewardText.setText(config.isJoyType() ? "" : getString(R.string.cash_match_reward, config.reward_joy()));
	}


	/**
	 * Always consumes back, so leaving goes through the exit dialog.
	 */
	@Override
	public boolean onBackPressed() {
		showExitDialog();
		return true;
	}

	private void showExitDialog() {
		if (won) {
			// randSeed indexes both arrays and is passed to onRewardOptionClick. Both arrays must
			// keep four entries in matching order, lined up with its branches 0 to 2 and the final
			// else.
			int randSeed = RandomUtils.nextRandomBelow(4);
			int contentId = new int[] {R.string.joy_contest_return_grab, R.string.cash_contest_spin, R.string.content_return_championshi, R.string.joy_contest_return_cash}[randSeed];
			int confirmId = new int[] {R.string.joy_contest_return_grab_go, R.string.joy_contest_return_spin_go, R.string.content_return_championship_go, R.string.friends_cash_match}[randSeed];
			DialogHelper.showGoodLuckDialog(activity, getChildFragmentManager(), getString(contentId), getString(confirmId), v -> onRewardOptionClick(randSeed, v), this::onContinueClick);
		}
		else {
			DialogHelper.showJoyReturnDialog(activity, getChildFragmentManager(), this::onRetryClick, this::onLeaveClick);
		}
	}

	private void onRewardOptionClick(int option, View view) {
		// Every option navigates and then closes this fragment; index 3 falls through to the cash
		// contest branch.
		if (option == 0) {
			AnalyticsLogger.logEventWithContentType("custom_grab_treasure_click", "multi_fight_result");

			ARouter.getInstance()
					.build("/web_view/activity")
					.withString("url", UrlBuilder.buildWebUrl(RemoteConfigUtils.isGrabShown() ? "/lottery" : "/wheel/last"))
					.withString("screen_mode", "full_screen")
					.withString("back_icon_color", "#FFFFFF")
					.navigation();
		}
		else if (option == 1) {
			AnalyticsLogger.logEventWithContentType("custom_joy_spin_click", "multi_fight_result");

			ARouter.getInstance()
					.build("/web_view/activity")
					.withString("url", UrlBuilder.buildWebUrl("/wheel/last"))
					.withString("screen_mode", "full_screen")
					.withString("back_icon_color", "#FFFFFF")
					.navigation();
		}
		else if (option == 2) {
			AnalyticsLogger.logEvent("custom_championship_click");

			ARouter.getInstance()
					.build("/championship/activity")
					.navigation();
		}
		else {
			AnalyticsLogger.logEvent("custom_cash_contest_click");

			ARouter.getInstance()
					.build("/cash_match/activity")
					.navigation();
		}

		popBack();
	}

	private void onContinueClick(View view) {
		popBack();
	}

	private void onLeaveClick(View view) {
		popBack();
	}

	/**
	 * Retry does not restart a match; it asks the activity for a reward video instead.
	 */
	private void onRetryClick(View view) {
		showDirectJoyDialog();
	}

	private void showDirectJoyDialog() {
		((MultiplayerContestActivity)activity).showRewardVideoAd("direct_joy", info -> {
			showRewardDialog(info);
		});
	}

	private void showRewardDialog(AdRewardInfo info) throws Exception {
		DialogHelper.showJoyRewardDialog(activity, getChildFragmentManager(), info);
	}
}
