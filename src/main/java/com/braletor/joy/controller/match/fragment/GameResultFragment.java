package com.braletor.joy.controller.match.fragment;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.AbstractMatchResultBinding;
import com.braletor.joy.controller.main.fragment.DynamicActivityFragment;
import com.braletor.joy.controller.main.fragment.NewbieGuideDialog;
import com.braletor.joy.controller.main.fragment.RewardDialogFragment;
import com.braletor.joy.controller.match.MatchActivity;
import com.braletor.joy.controller.match.viewmodel.MatchViewModel;
import com.braletor.joy.utils.AttendanceTimeUtils;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.RandomUtils;
import com.braletor.joy.utils.RemoteConfigUtils;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.utils.analytics.AnalyticsLogger;
import com.braletor.joy.utils.events.AdEvent;
import com.braletor.joy.utils.events.BalanceEvent;
import com.braletor.joy.utils.events.InviteEvent;
import com.braletor.joy.utils.types.UserProperty;
import com.braletor.joy.widget.ActivityNavigator;
import com.braletor.joy.ws.types.ErrorReceiveData;
import com.braletor.joy.ws.types.FightReceiveData;
import com.braletor.joy.ws.types.MessageBody;
import com.evlaza.common.utils.FrescoImageHelper;
import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.cash_fights.types.FightResult;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.cash_fights.types.ScoreInfo;
import com.evlaza.model.common.types.ActivityBanner;
import com.evlaza.model.common.types.DynamicActivityInfo;
import com.evlaza.model.common.types.JoyReward;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.db.user.User;
import com.evlaza.model.user_info.types.UserRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Opened through ARouter with "fight_id" and "game"; "exit_early_from" is optional and only
 * reaches the fight-result request.
 */
@Route(path = "/game_result/fragment")
public class GameResultFragment extends BaseAppFragment<MatchViewModel, AbstractMatchResultBinding> {
    @Autowired(name = "fight_id", required = true)
    long mFightId;
    @Autowired(name = "game", required = true)
    Game mGame;
    @Autowired(name = "exit_early_from")
    String mExitEarlyFrom;

    /**
     * Set by resetMatchState and cleared by cancelMatchIfStarted, so the match socket is
     * reconnected at most once per reset.
     */
    private boolean matchStarted;
    /**
     * Holds the rematch countdown so it can be stopped when the opponent is ready or replaced when
     * a new countdown starts.
     */
    private Disposable matchDisposable;

    @Inject
    org.greenrobot.eventbus.c eventBus;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected org.greenrobot.eventbus.c getEventBus() {
        return eventBus;
    }

    @Override
    protected void initData() {
        super.initData();
        binding.setViewModel(viewModel);
        binding.setUser(App.getSelf());
        binding.setGame(mGame);
        // Treasure and spin entries finish the activity after navigating, so the result screen is
        // not left under the opened page.
        binding.dynamicContent.setActions(new ActivityNavigator() {
            @Override
            public void openTreasureWeb() {
                super.openTreasureWeb();
                activity.finish();
            }

            @Override
            public void openSpinWheel() {
                super.openSpinWheel();
                activity.finish();
            }

            @Override
            public void onEnter() {
                AnalyticsLogger.logEvent3("custom_home_event_click");
                // Banners are fetched on each tap; the dynamic activity dialog opens only once
                // they arrive.
                addDisposable(viewModel.getActivityBanners().a(this::openBanner, RxUtils.errorConsumer));
            }

            private void openBanner(ActivityBanner banner) throws Exception {
                DynamicActivityFragment dynamicFragment = (DynamicActivityFragment) ARouter.getInstance().build("/dynamic_activity/fragment")
                .withParcelable("activity_banner", banner)
                .navigation();

                dynamicFragment.setCallback(this::onInfoSelected);

                dynamicFragment.showAllowingStateLoss(getChildFragmentManager(), "DynamicActivityFragment");
            }

            // Picking any activity in the dialog finishes the whole match activity.
            private void onInfoSelected(DynamicActivityInfo info) {
                activity.finish();
            }

            @Override
            public void onExit() {
                AnalyticsLogger.logEvent3("custom_free_joy_click");
                // Plays a reward video under the "direct_joy" placement; the reward dialog shows
                // only when the video reports a reward.
                startJoyMatch();
            }
        });
    }

    /**
     * Consumes back every time; leaving goes through the result dialog, which resets match state
     * first.
     */
    @Override
    public boolean onBackPressed() {
        showResultDialog();
        return true;
    }

    @Override
    protected void setupViews(View root) {

        // Battle matches have no entry fee text and no complaint button; both keep their space
        // because they are only made invisible.
        if (viewModel.getMatchConfig().isBattleType()) {
            binding.nameText.setVisibility(View.INVISIBLE);
            binding.backIcon.setVisibility(View.INVISIBLE);
        } else {
            binding.nameText.setText(getString(viewModel.getMatchConfig().isCashType() ? R.string.cash_match_deduction : R.string.joy_match_deduction, viewModel.getMatchConfig().entrance_fee()));
        }

        bindClick(binding.backIcon, this::openComplaint);
        bindClick(binding.iconLeft, this::onExitClick);
        bindClick(binding.iconRight, this::onMatchAgainClick);
        bindClick(binding.matchAgainButton, this::onWaitClick);
        bindClick(binding.coinsText, this::onWalletClick);

        if (viewModel.opponentUid.get() == -1) {
            // no opponent to play again with
            binding.matchAgainButton.setText(R.string.cash_match_match_again);
            binding.addFriendButton.setVisibility(View.GONE);

        } else {
            // The add-friend button stays hidden until the opponent's user record arrives and
            // matches opponentUid.
            loadOpponentInfo(viewModel.opponentUid.get());
            bindClick(binding.addFriendButton, this::onQuitClick);
        }
        // Subscribed before results load so ready, leave and fight messages from the opponent are
        // not missed.
        subscribeMatchMessages();

        if (viewModel.getMatchConfig().isBattleType()) {
            loadBattleResult();
        } else {
            loadFightResult();
        }

        // Battle mode starts with match state reset, so matchStarted is true and the first new
        // match reconnects the socket.
        if (viewModel.isBattleMode()) {
            resetMatchState();
            subscribeNewbieGuide();
        }

        // A leave signal that arrived before this view existed is shown at once; otherwise later
        // signals are observed.
        if (viewModel.getLeaveSignal().getValue() != null && viewModel.getLeaveSignal().getValue()) {
            showQuitDialog();
        } else {
            viewModel.getLeaveSignal().observe(this, this::onQuitSignal);
        }

        loadUserProperty();
    }

    /**
     * Does nothing until both the fight data and the opponent are known, since the complaint URL
     * needs both.
     */
    private void openComplaint(ImageView view) throws Exception {
        if (viewModel.getFightData() == null || viewModel.getOpponent() == null) {
            return;
        }
        ARouter.getInstance().build("/web_view/activity")
                .withString("url", UrlBuilder.buildFightUrl("/complain/index.html", viewModel.getOpponent(), viewModel.getFightData().fight_id(), viewModel.getMatchConfig().type()))
                .navigation();
    }

    private void onExitClick(ImageView view) throws Exception {
        showResultDialog();
    }

    private void onMatchAgainClick(ImageView view) throws Exception {
        matchAgain();
    }

    private void onWaitClick(TextView view) throws Exception {
        requestRematch();
    }

    private void onWalletClick(TextView view) throws Exception {
        // The wallet opens only while the match button is enabled, that is, not while waiting for
        // a match or the opponent.
        if (binding.matchAgainButton.isEnabled()) {
            ARouter.getInstance().build("/web_view/activity").withString("url", UrlBuilder.buildWebUrl("/wallet/joy/mine.html")).navigation();
        }
    }

    private void onQuitClick(TextView view) throws Exception {
        addFriend();
    }

    /**
     * Null and false values are ignored; the signal is cleared after the dialog so it is handled
     * once.
     */
    private void onQuitSignal(Boolean aBoolean) {
        if (aBoolean != null && aBoolean) {
            showQuitDialog();
            viewModel.getLeaveSignal().clear();
        }
    }

    /**
     * Errors are ignored, so the joy amount keeps its last shown value if the stream fails.
     */
    private void loadUserProperty() {
        addDisposable(App.getInstance().getUserPropertyStream()
        .a(AndroidSchedulers.mainThread())
        .a(this::showJoyAmount, RxUtils.ignoreErrorConsumer));
    }

    private void showJoyAmount(UserProperty property) throws Exception {
        binding.coinsText.setText(NumberFormatter.formatCount(property.joy_amount()));
    }


    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
    }

    private void showQuitDialog() {
        new LifecycleMaterialDialog.Builder(activity)
        .b(R.string.im_contest_friend_quit)
        .d(R.string.im_contest_continue_match)
        .e(R.string.im_contest_quit_match)
        .a(this::onContinueMatch)
        .b(this::onQuitMatch)
        .a(false)
        .b(false)
        .c();
    }

    /**
     * Continuing starts a fresh match with a new opponent; quitting finishes the activity.
     */
    private void onContinueMatch(MaterialDialog materialDialog, DialogAction dialogAction) {
        matchAgain();
    }

    private void onQuitMatch(MaterialDialog materialDialog, DialogAction dialogAction) {
        activity.finish();
    }

    private void subscribeNewbieGuide() {
        addDisposable(viewModel.getNewbieGuideResult().a(this::showNewbieGuide, RxUtils.errorConsumer));
    }

    /**
     * Closing the guide opens the newbie wheel page; confirming just finishes the activity.
     */
    private void showNewbieGuide(BooleanResult booleanResult) throws Exception {
                    NewbieGuideDialog fragment = (NewbieGuideDialog) ARouter.getInstance().build("/newbie_guide/dialog")
                    .withString("description", getString(R.string.new_guide_contestd_end))
                    .withString("button_text", getString(R.string.joy_contest_return_spin_go))
                    .withString("content", getString(R.string.joy_formatter, 300))
                            .navigation();

                    fragment.setCloseCallback(this::openWheelWeb);
                    fragment.setConfirmCallback(this::closeActivity);
                    fragment.showAllowingStateLoss(getChildFragmentManager(), "TrainingGameGuideDialog");

    }


    /**
     * Full-screen wheel page with newbie=true and a white back icon; the activity finishes after
     * it is launched.
     */
    private void openWheelWeb() {
        String url = UrlBuilder.withCommonParams("https://webapp.example/wheel/joy")
                .addParam("newbie", true)
                .build()
                .toUrl();
        ARouter.getInstance().build("/web_view/activity").withString("url", url)
                .withString("screen_mode", "full_screen").withString("back_icon_color", "#FFFFFF")
                .navigation();
        activity.finish();
    }

    private void closeActivity() {
        activity.finish();
    }

    /**
     * Match state is reset first so any pending match or countdown is dropped before the dialog
     * appears.
     */
    private void showResultDialog() {
        resetMatchState();
        ScoreInfo scoreInfo = viewModel.getScoreInfo();

        // Equal scores give the draw dialog, a higher own score the win dialog, anything else the
        // lose dialog.
        if (scoreInfo.getSelf() == scoreInfo.getOpponent()) {
            DialogHelper.showJoyReturnDialog(activity, getChildFragmentManager(),
            getString(viewModel.getMatchConfig().isCashType() ? R.string.cash_contest_return_draw : R.string.joy_contest_return_draw),
            this::onDrawRematch, this::onDrawExit);

        } else if (scoreInfo.getSelf() > scoreInfo.getOpponent()) {
            // titles and buttons are parallel arrays indexed by dialogType; keep them the same
            // length and order, and keep both bounds within their length (4).
            int dialogType = RandomUtils.nextRandomBelow(viewModel.getMatchConfig().isCashType() ? 3 : 4);
            int[] titles = {
                R.string.joy_contest_return_grab,
                R.string.cash_contest_spin,
                R.string.content_return_championshi,
                R.string.joy_contest_return_cash};
            int[] buttons = {
                R.string.joy_contest_return_grab_go,
                R.string.joy_contest_return_spin_go,
                R.string.content_return_championship_go,
                R.string.friends_cash_match};

            DialogHelper.showGoodLuckHomeDialog(activity, getChildFragmentManager(),
            getString(titles[dialogType]), getString(buttons[dialogType]),
            view -> onWinRewardClick(dialogType, view), this::onWinExit);

        } else {
            DialogHelper.showGoodLuckDialog(activity,
            getChildFragmentManager(),
            this::onLoseRematch, this::onLoseExit);
        }
    }

    private void onDrawExit(View view) {
        activity.finish();
    }

    private void onDrawRematch(View view) {
        startJoyMatch();
    }

    /**
     * 0 opens grab treasure (lottery when grab is shown, otherwise the wheel), 1 the spin wheel, 2
     * championship, any other value the cash contest; every branch finishes the activity.
     */
    private void onWinRewardClick(int type, View view) {
        if (type == 0) {
            AnalyticsLogger.logEventWithContentType("custom_grab_treasure_click", "game_result");
            ARouter.getInstance().build("/web_view/activity")
            .withString("url", UrlBuilder.buildWebUrl(RemoteConfigUtils.isGrabShown() ? "/lottery" : "/wheel/last"))
            .withString("screen_mode", "full_screen")
            .withString("back_icon_color", "#FFFFFF")
            .navigation();
        } else if (type == 1) {
            AnalyticsLogger.logEventWithContentType("custom_joy_spin_click", "game_result");
            ARouter.getInstance().build("/web_view/activity")
            .withString("url", UrlBuilder.buildWebUrl("/wheel/last"))
            .withString("screen_mode", "full_screen")
            .withString("back_icon_color", "#FFFFFF")
            .navigation();

        } else if (type == 2) {
            ARouter.getInstance().build("/championship/activity").navigation();
        } else {
            AnalyticsLogger.logEvent3("custom_cash_contest_click");
            ARouter.getInstance().build("/cash_match/activity").navigation();
        }
        activity.finish();
    }

    private void onWinExit(View view) {
        activity.finish();
    }

    private void onLoseExit(View view) {
        activity.finish();
    }

    private void onLoseRematch(View view) {
        startJoyMatch();
    }

    private void startJoyMatch() {
        ((MatchActivity) activity).showRewardVideo("direct_joy", this::showAdRewardDialog);
    }

    private void showAdRewardDialog(AdRewardInfo info) throws Exception {
        DialogHelper.showJoyRewardDialog(activity, getChildFragmentManager(), info);
    }

    /**
     * Marks matchStarted so the next cancelMatchIfStarted reconnects, drops the view model's
     * subscription and re-enables the match button.
     */
    private void resetMatchState() {
        matchStarted = true;
        viewModel.disposeSubscription();
        viewModel.resetMatchState();

        resetMatchUi();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_result;
    }

    private void addFriend() {
        // The opponent comes from the tag set by updateFriendButton; with no tag yet the tap does
        // nothing.
        final User opponent = (User) binding.addFriendButton.getTag();
        if (opponent != null) {
            addDisposable(viewModel.sendUserRequest(opponent, "game")
            .a(request -> handleFriendRequest(opponent, request), RxUtils.errorConsumer));
        }
    }

    private void handleFriendRequest(User opponent, UserRequest request) throws Exception {
        // The status from the request response is written into the user so the button reflects it
        // without a refetch.
        opponent.setStatus(request.status());
        updateFriendButton(opponent);
    }

    private void loadOpponentInfo(long uid) {
        // Observes before refreshing so the refreshed user reaches this subscriber.
        addDisposable(viewModel.observeUser(uid).a(this::updateFriendButton, RxUtils.ignoreErrorConsumer));
        viewModel.refreshUser(uid);
    }

    private void updateFriendButton(User opponent) {
        // Records for any user other than the current opponent hide the button and are not stored
        // as its tag.
        if (viewModel.opponentUid.get() == -1 ||opponent.getUid() != viewModel.opponentUid.get()) {
            binding.addFriendButton.setVisibility(View.GONE);
            return;
        }

        binding.addFriendButton.setTag(opponent);
        binding.addFriendButton.setVisibility(View.VISIBLE);
        // 0 shows "add", 1 "pending" (disabled), 2 "accept", 3 "added" (disabled, no background,
        // grey text); other values leave the button unchanged.
        if (opponent.getStatus() == 0) {
            binding.addFriendButton.setText(R.string.add_add_add);
            binding.addFriendButton.setBackgroundResource(R.drawable.bt_accent_4_corner_selector);
            binding.addFriendButton.setEnabled(true);
            binding.addFriendButton.setTextColor(ContextCompat.getColor(activity, R.color.textColor_white));
        } else if (opponent.getStatus() == 1) {
            binding.addFriendButton.setText(R.string.add_add_pending);
            binding.addFriendButton.setBackgroundResource(R.drawable.bt_accent_4_corner_selector);
            binding.addFriendButton.setEnabled(false);
            binding.addFriendButton.setTextColor(ContextCompat.getColor(activity, R.color.textColor_white));
        } else if (opponent.getStatus() == 2) {
            binding.addFriendButton.setText(R.string.add_add_accept);
            binding.addFriendButton.setBackgroundResource(R.drawable.bt_accent_4_corner_selector);
            binding.addFriendButton.setEnabled(true);
            binding.addFriendButton.setTextColor(ContextCompat.getColor(activity, R.color.textColor_white));
        } else if (opponent.getStatus() == 3) {
            binding.addFriendButton.setText(R.string.add_add_added);
            binding.addFriendButton.setEnabled(false);
            binding.addFriendButton.setBackground(null);
            binding.addFriendButton.setTextColor(ContextCompat.getColor(activity, R.color.textColor_grey));
        }
    }

    private void subscribeMatchMessages() {
        addDisposable(viewModel.getMatchEvents().a(this::onMatchMessage, RxUtils.ignoreErrorConsumer));
    }

    private void onMatchMessage(MessageBody messageBody) throws Exception {
        // A successful match hides every control that could start another match and asks for a
        // balance refresh.
        if (messageBody.isMatchSuccess()) {
            eventBus.d(new BalanceEvent());
            binding.iconRight.setVisibility(View.GONE);
            binding.waitTimeoutView.setVisibility(View.GONE);
            binding.iconLeft.setVisibility(View.GONE);
            binding.progressLayout.setVisibility(View.GONE);

        } else if (messageBody.isReady()) {
            binding.bubbleSelf.setVisibility(View.VISIBLE);
            // The opponent answered in time, so the timeout countdown is stopped before it shows
            // the timeout view.
            removeDisposable(matchDisposable);

        } else if (messageBody.isLeave()) {
            // The opponent left, so the rematch state is undone and the match button is enabled
            // again.
            resetMatchUi();

        } else if (messageBody.isFight()) {
            openMatchingFragment((FightReceiveData) messageBody.getData());

        } else if (messageBody.isError()) {
            onMatchError((ErrorReceiveData) messageBody.getData());

        }
    }

    private void onMatchError(ErrorReceiveData errorData) {
        // Only "ready" and "match" errors with these four codes re-enable the match button; all
        // other errors are ignored.
        if (TextUtils.equals(errorData.errtype(), "ready") || TextUtils.equals(errorData.errtype(), "match")) {
            switch (errorData.errcode()) {
                case 2001:
                case 2002:
                case 3001:
                case 3002:
                    binding.bubbleOpponent.setVisibility(View.GONE);
                    if (!binding.matchAgainButton.isEnabled()) {
                        // With no opponent the button goes back to plain match again; otherwise it
                        // offers ready again.
                        if(viewModel.opponentUid.get()==-1){
                            binding.matchAgainButton.setText(R.string.cash_match_match_again);
                        }else {
                            binding.matchAgainButton.setText(R.string.cash_match_game_over_ready);
                        }

                        binding.matchAgainButton.setEnabled(true);
                    }

                    break;
            }
        }
    }

    private void openMatchingFragment(FightReceiveData fightData) {
        // The fight data from the socket is passed on so the matching screen starts with the
        // opponent already found.
        MatchingFragment fragment = (MatchingFragment) ARouter.getInstance().build("/matching/fragment")
        .withParcelable("fight_data", fightData)
        .withString("target_game_id", mGame.getId())
        .navigation();

        startFragment(fragment);
    }

    private void resetMatchUi() {
        binding.matchAgainButton.setEnabled(true);
        binding.matchAgainButton.setText(R.string.cash_match_match_again);

        binding.bubbleSelf.setVisibility(View.GONE);
        binding.waitTimeoutView.setVisibility(View.GONE);
        binding.addFriendButton.setVisibility(View.GONE);

        binding.dynamicContent.entryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Rematch with the same opponent sends ready and starts an 11-tick countdown; with no opponent
     * it requests a new match. Either way the button stays disabled until an error, a leave or a
     * reset enables it.
     */
    private void requestRematch() {
        if (showRewardDialogIfEligible()) {
            return;
        }

        if (viewModel.opponentUid.get() == -1) {
            // Reconnects the socket first if state was reset, so the new request goes out on a
            // fresh connection.
            cancelMatchIfStarted();
            requestNewMatch();

            binding.matchAgainButton.setText(R.string.cash_match_waiting_again);
            binding.progressLayout.setVisibility(View.VISIBLE);

        } else {
            binding.matchAgainButton.setText(R.string.cash_match_waiting_opponent);
            viewModel.sendReady(viewModel.opponentUid.get());

            binding.bubbleOpponent.setVisibility(View.VISIBLE);
            subscribeMatchCountdown();
            AnalyticsLogger.logEventWithContentType("custom_game_result_again", viewModel.getMatchConfig().type());
        }
        binding.matchAgainButton.setEnabled(false);
        binding.dynamicContent.entryLayout.setVisibility(View.INVISIBLE);
    }

    private boolean showRewardDialogIfEligible() {
        // Cash matches with a fee of 1 and a novice count of 10 or more show the level-up dialog
        // instead; a true return stops the caller.
        if (viewModel.getMatchConfig().isCashType() && viewModel.getMatchConfig().entrance_fee() == 1 && DialogHelper.getNoviceCount() >= 10) {
            RewardDialogFragment fragment = (RewardDialogFragment) ARouter.getInstance().build("/reward/fragment")
            .withString("description", activity.getString(R.string.contest_new_end_description))
            .withParcelable("icon", FrescoImageHelper.resourceUri(R.drawable.ic_dialog_level_up_header, activity.getPackageName()))
            .withCharSequence("content", activity.getString(R.string.contest_new_end))
            .withString("button_text", activity.getString(R.string.contest_junior_start))
            .withString("sub_button", activity.getString(R.string.contest_return_cash))
            .withBoolean("hide_close", true)
            .withBoolean("hide_anim", true)
            .withInt("content_color", Color.WHITE)
            .withBoolean("initiative_cancel", true)
            .navigation();

            fragment.setCloseListener(this::onCashLevel2Click);
            fragment.setSubButtonListener(this::onCashDialogClose);

            fragment.showAllowingStateLoss(getChildFragmentManager(), "RewardDialogFragment");
            return true;
        }

        return false;
    }

    private void onCashLevel2Click(View view) {

        // Balance is divided by 100 before comparing; for example, 150 gives less than 2 and is
        // rejected.
        if (App.getInstance().getUserProperty().cash_balance().balance() / 100 < 2) {
            ToastUtils.showNormal(R.string.content_cash_card_insufficient);
            activity.finish();
            return;
        }
        ARouter.getInstance().build("/match/activity")
        .withParcelable("match_config", MatchConfig.cashLevel_2())
        .navigation();
    }

    private void onCashDialogClose(View view) {
        activity.finish();
    }


    private void subscribeMatchCountdown() {
        // Any earlier countdown is removed so only one runs and its ticks are not doubled.
        removeDisposable(matchDisposable);
        matchDisposable = viewModel.countdown(11)
        .a(this::onCountdownTick, RxUtils.ignoreErrorConsumer);
        addDisposable(matchDisposable);
    }

    private void onCountdownTick(Long aLong) throws Exception {
        // At tick 10 of the 11-tick countdown the timeout view appears; the match button stays
        // disabled.
        if (aLong == 10) {
            binding.waitTimeoutView.setVisibility(View.VISIBLE);
        }
    }

    private void requestNewMatch() {
        // Requests a new match for the same game with the same config; null is passed for the
        // second argument.
        viewModel.sendMatchRequest(viewModel.getMatchConfig(), null, mGame.getId());
    }

    private void matchAgain() {
        if (showRewardDialogIfEligible()) {
            return;
        }

        // Cash fee is compared with balance divided by 100; for example, a fee of 6 against a
        // balance of 550 (5) opens the insufficient dialog.
        if (viewModel.getMatchConfig().isCashType() && viewModel.getMatchConfig().entrance_fee() > (App.getInstance().getUserProperty().cash_balance().balance() / 100)) {
            DialogHelper.showCashInsufficientDialog(getChildFragmentManager());
            return;
        }

        // Joy matches compare the fee directly with the joy amount; when it is short, the dialog
        // can lead to a reward video.
        if (viewModel.getMatchConfig().isJoyType() && viewModel.getMatchConfig().entrance_fee() > App.getInstance().getJoyAmount()) {
            DialogHelper.showJoyInsufficientDialog(activity, getChildFragmentManager(), this::onPrivilegeDialogClick);
            return;
        }

        AnalyticsLogger.logEventWithContentType("custom_game_result_change", viewModel.getMatchConfig().type());
        // Both view-model state and the socket are reset before the matching screen opens, which
        // gets no fight data and so starts a new search.
        viewModel.resetMatchState();
        cancelMatchIfStarted();

        MatchingFragment fragment = (MatchingFragment) ARouter.getInstance().build("/matching/fragment")
                .withString("target_game_id", mGame.getId()).navigation();
        startFragment(fragment);
    }

    private void onPrivilegeDialogClick(View view) {
        ((MatchActivity) activity).showRewardVideo("direct_joy", this::showAdRewardResult);
    }

    private void showAdRewardResult(AdRewardInfo info) throws Exception {
        DialogHelper.showJoyRewardDialog(activity, getChildFragmentManager(), info);
    }

    private void cancelMatchIfStarted() {
        // Only the first call after a reset reconnects; later calls do nothing until
        // resetMatchState runs again.
        if (matchStarted) {
            viewModel.connectMatchSocket();

            matchStarted = false;
        }
    }

    private void loadBattleResult() {
        addDisposable(viewModel.fetchBattleResult(mFightId)
        .a(this::onBattleResult, RxUtils.errorConsumer));
    }

    private void onBattleResult(FightResult fightResult) throws Exception {
        renderResult(fightResult);

        rewardWinnerIfEligible(fightResult);

    }

    private void rewardWinnerIfEligible(FightResult fightResult) {
        // The battle reward is fetched only for a non-draw won by the current user.
        if (TextUtils.equals(fightResult.result_type(), "not_draw") && App.isCurrentUser(fightResult.result_winner_uid())) {
            addDisposable(viewModel.fetchBattleReward(mFightId)
            .a(this::showJoyReward, RxUtils.errorConsumer));
        }
    }

    private void showJoyReward(JoyReward joyReward) throws Exception {
        binding.rewardText.setText(getString(R.string.joy_present_formatter, joyReward.joy_amount()));
        // The balance from the server replaces the locally stored joy amount.
        App.getInstance().updateJoyAmount(joyReward.joy_balance());
    }

    private void loadFightResult() {
        addDisposable(viewModel.fetchFightResult(mFightId, mExitEarlyFrom)
        .a(this::onFightResultLoaded, this::onFightError));
    }

    /**
     * The privilege card flag is cleared after success or failure, so it applies to one result
     * only.
     */
    private void onFightResultLoaded(FightResult fightResult) throws Exception {
        renderResult(fightResult);
        ((MatchActivity) activity).setPrivilegeCard(false);
    }

    private void onFightError(Throwable throwable) throws Exception {
        RxUtils.errorConsumer.accept(throwable);
        ((MatchActivity) activity).setPrivilegeCard(false);
    }

    private void renderResult(FightResult fightResult) {
        // "draw" records 0, a "not_draw" win 1 and a loss 2; any other result type is shown as a
        // draw with a failure tip.
        if (TextUtils.equals(fightResult.result_type(), "draw")) {
            renderDrawResult();
            binding.rewardTipText.setVisibility(View.GONE);

            reportResult(0);
        } else if (TextUtils.equals(fightResult.result_type(), "not_draw")) {
            boolean selfWinner = App.isCurrentUser(fightResult.result_winner_uid());
            if (selfWinner) {
                binding.resultHeader.setBackgroundResource(R.drawable.ic_game_win_header);
                binding.resultTitleText.setText(R.string.cash_match_game_over_win);
                if (viewModel.getMatchConfig().isCashType()) {
                    if (viewModel.getMatchConfig().win_joy() != null) {
                        binding.rewardText.setText(getString(R.string.cash_joy_add_formatter, viewModel.getMatchConfig().reward_cash(), viewModel.getMatchConfig().win_joy()));
                    } else {
                        binding.rewardText.setText(getString(R.string.cash_add_formatter, viewModel.getMatchConfig().reward_cash()));
                    }
                } else if (viewModel.getMatchConfig().isJoyType()) {
                    binding.rewardText.setText(getString(R.string.joy_present_formatter, viewModel.getMatchConfig().reward_joy()));
                }

                reportResult(1);
            } else {
                binding.resultHeader.setBackgroundResource(R.drawable.ic_game_lose_header);
                binding.resultTitleText.setText(R.string.cash_match_game_over_failure);
                // A loss always shows a reward of 0 in the match's currency.
                binding.rewardText.setText(getString(viewModel.getMatchConfig().isCashType() ? R.string.cash_add_formatter : R.string.joy_present_formatter, 0));

                reportResult(2);
                showPrivilegeCardDialog();
            }

            // Both winners and losers post the event: cash matches an AdEvent, joy matches an
            // InviteEvent.
            if (viewModel.getMatchConfig().isCashType()) {
                binding.rewardTipText.setVisibility(View.VISIBLE);
                binding.rewardTipText.setText(getString(R.string.cash_match_reward, viewModel.getMatchConfig().reward_joy()));
                eventBus.d(new AdEvent());
            } else if (viewModel.getMatchConfig().isJoyType()) {
                eventBus.d(new InviteEvent());
            }
        } else {
            reportResult(0);

            renderDrawResult();
            binding.rewardTipText.setVisibility(View.VISIBLE);
            binding.rewardTipText.setTextSize(16);
            binding.rewardTipText.setText(R.string.cash_match_game_over_failure_draw);
        }
    }

    private void reportResult(int type) {
        // Battle matches are never recorded here.
        if (!viewModel.getMatchConfig().isBattleType()) {
            viewModel.recordGame(type);
        }
    }

    private void showPrivilegeCardDialog() {
        // && binds tighter than ||, so the dialog needs a cash match with a fee of 6 or 60, at
        // least one privilege card and the activity's privilege flag set.
        if (!viewModel.getMatchConfig().isCashType()
            || viewModel.getMatchConfig().entrance_fee() != 6
                && viewModel.getMatchConfig().entrance_fee() != 60
                || App.getInstance().getUserProperty().privilege_card() <= 0
                || !((MatchActivity) activity).getPrivilegeCard()) {
            return;
        }
        // Also skipped when AttendanceTimeUtils reports a match for the
        // "give_up_using_privilege_card" key.
        if (AttendanceTimeUtils.isStoredDateMatchingMinuteBucket("give_up_using_privilege_card")) {
            return;
        }

        ContestPrivilegeDialog dialog = (ContestPrivilegeDialog) ARouter.getInstance().build("/contest_privilege/dialog").withLong("fight_id", mFightId).navigation();
        dialog.setRewardListener(this::showPrivilegeReward);
        dialog.showAllowingStateLoss(getChildFragmentManager(), "ContestPrivilegeDialog");
    }

    private void showPrivilegeReward(Integer integer) {
        // A granted privilege reward replaces the reward text with the cash amount it returned.
        binding.timeText.setText(getString(R.string.contest_end_privilege_reward, integer));
        binding.timeText.setVisibility(View.VISIBLE);
        binding.rewardText.setText(getString(R.string.cash_add_formatter, integer));
    }

    private void renderDrawResult() {
        binding.resultHeader.setBackgroundResource(R.drawable.ic_game_draw_header);
        binding.resultTitleText.setText(R.string.cash_match_game_over_draw);
        // A draw shows the entrance fee, as a cash card for cash matches and as joy otherwise.
        binding.rewardText.setText(getString(viewModel.getMatchConfig().isCashType() ? R.string.cash_contest_add_card : R.string.joy_present_formatter, viewModel.getMatchConfig().entrance_fee()));
    }
}
