/*
 * Drives the screen shown while a match is found and a game is started. initView either sends a
 * match request or, when a fight was passed in, goes straight to starting it. While waiting, a
 * 30-step countdown runs and match events are watched. A fight message leads one of two ways:
 * battle-type configs look up one game and show a 3-2-1 countdown, and other configs load a game
 * carousel, scroll it to the fight's game, then count down. Both ways end in delayStartGame, which
 * swaps in GamePlayFragment on the third tick. Tips rotate on their own 4-second stream the whole
 * time.
 */
package com.braletor.joy.controller.match.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearSnapHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import timber.log.Timber;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.MatchContentBinding;
import com.braletor.joy.controller.match.adapter.RandomGameAdapter;
import com.braletor.joy.controller.match.viewmodel.MatchViewModel;
import com.braletor.joy.utils.AnimationHelper;
import com.braletor.joy.ws.types.FightReceiveData;
import com.braletor.joy.ws.types.MatchSuccessData;
import com.braletor.joy.ws.types.MessageBody;
import com.evlaza.common.events.PhoneStateEvent;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.common.utils.ui.ToastUtils;
import com.evlaza.model.db.game.Game;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/matching/fragment")
public class MatchingFragment extends BaseAppFragment<MatchViewModel, MatchContentBinding> {

    @Inject
    EventBus eventBus;

    /**
     * Non-null only when the route already carries an assigned fight; initView then skips the
     * request and waiting stage.
     */
    @Autowired(name = "fight_data")
    FightReceiveData mFightData;

    /**
     * Zero means no friend target: it is sent as null in the request and picks the stranger
     * branches in updateWaitTime.
     */
    @Autowired(name = "friend_uid")
    long mUid;

    /**
     * Read only when the wait times out on a friend match; false adds a refusal toast before
     * closing.
     */
    @Autowired(name = "accept")
    boolean mAccept;

    @Autowired(name = "target_game_id")
    String mTargetGameId;

    /**
     * Created only for "cash" and "joy" configs; the carousel flow in onRandomGamesLoaded and
     * onDoubleGamesRefreshed fills it.
     */
    private RandomGameAdapter randomGameAdapter;
    /**
     * Kept apart from the other disposables so it can be stopped alone, both on restart and on
     * match success.
     */
    private Disposable waitTimer;
    private String[] tipMessages;

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_matching;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();

        binding.setViewModel(viewModel);
    }

    @Override
    protected void initView(View root) {
        binding.avatarView.setImageURI(ImageUrlUtils.toLargeThumb(App.getSelf().getAvatar_url()));
        binding.selfNameText.setText(App.getSelf().getUsername());

        // The config type picks the layout: cash and joy show the game carousel plus a formatted
        // entry fee. Any other type gets the big battle countdown switcher and an invisible fee
        // line, which still keeps its space in the layout.
        if (TextUtils.equals(viewModel.getMatchConfig().type(), "cash")) {
            initAdapter();
            binding.entranceFeeText.setText(getString(R.string.cash_match_deduction, viewModel.getMatchConfig().entrance_fee()));
        } else if (TextUtils.equals(viewModel.getMatchConfig().type(), "joy")) {
            initAdapter();
            binding.entranceFeeText.setText(getString(R.string.joy_match_deduction, viewModel.getMatchConfig().entrance_fee()));
        } else {
            setupTextSwitcher();
            binding.entranceFeeText.setVisibility(View.INVISIBLE);
        }

        if (mFightData == null) {
            binding.randomGameLayout.setVisibility(View.VISIBLE);
            bindClick(binding.cancelButton, this::onCancelClick);
            startWaitTimer();
            observeMatchMessages();

            // The boxed null stands for "no friend"; a nonzero uid is passed as a Long.
            viewModel.sendMatchRequest(viewModel.getMatchConfig(), mUid == 0 ? null : mUid, mTargetGameId);
        } else {
            // These views belong to the waiting stage, which is skipped here, so they are hidden
            // before the fight starts.
            hideAllViews();
            handleFight(mFightData);
        }

        // The training link and tip rotation are set up on both paths.
        bindClick(binding.trainingText, this::onTrainingClick);

        startTipRotation();
    }

    private void onCancelClick(TextView textView) throws Exception {
        activity.finish();
    }

    private void onTrainingClick(TextView textView) throws Exception {
        // CLEAR_TOP brings an existing training activity forward instead of stacking a copy. The
        // finish call then also removes this matching screen.
        ARouter.getInstance().build("/training/activity")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
        activity.finish();
    }

    private void initAdapter() {
        randomGameAdapter = new RandomGameAdapter();
        binding.recyclerView.setAdapter(randomGameAdapter);
        // The snap helper makes the carousel settle with one game centred after
        // smoothScrollToPosition.
        new LinearSnapHelper().attachToRecyclerView(binding.recyclerView);
    }

    private void setupTextSwitcher() {
        binding.battleCountdown.setFactory(()->createCountdownView());
        binding.battleCountdown.setInAnimation(AnimationHelper.getEnterAnimation());
        binding.battleCountdown.setOutAnimation(AnimationHelper.getExitAnimation());
    }

    private View createCountdownView() {
        TextView textView = new TextView(activity);
        textView.setTextSize(77);
        textView.setTextColor(Color.parseColor("#FFDB18"));
        textView.setGravity(Gravity.CENTER);

        Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC);
        textView.setTypeface(boldTypeface);
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
    }

    private void startTipRotation() {
        tipMessages = getResources().getStringArray(R.array.contest_match_tip);
        binding.textSwitcher.setFactory(()->createTipView());
        binding.textSwitcher.setInAnimation(activity, R.anim.text_switcher_in);
        binding.textSwitcher.setOutAnimation(activity, R.anim.text_switcher_out);

        // interval(0, 4s) shows the first tip at once, then one every 4 seconds.
        // onBackpressureDrop drops ticks if the main thread falls behind, so tips never queue up.
        final long interval = 4;
        addDisposable(Flowable.interval(0L, interval, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> showNextTip(i), RxUtils.ignoreErrorConsumer));
    }

    private View createTipView() {
        TextView textView = new TextView(activity);
        textView.setTextSize(14);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);

        textView.setPadding(ScreenUtils.dpToPx(16), 0, ScreenUtils.dpToPx(16), 0);
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    private void showNextTip(Long integer) throws Exception {
        // The tick wraps around the array. For example, with 5 tips, tick 7 shows index 2. An
        // empty array would divide by zero, and that error ends the stream through its error
        // consumer.
        int index = (int) (integer % tipMessages.length);
        binding.textSwitcher.setText(tipMessages[index]);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true no matter what state the flow is in.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneStateEvent(PhoneStateEvent event) {
        // Only states 1 and 2 close the screen; any other state value is ignored.
        if (event.getState() == 1 || event.getState() == 2) {
            activity.finish();
        }
    }

    private void startWaitTimer() {
        binding.countdownText.setVisibility(View.VISIBLE);
        // Removing the old timer first stops two countdowns from both calling updateWaitTime.
        if (waitTimer != null) {
            removeDisposable(waitTimer);
        }

        waitTimer = viewModel.countdown(31)
                .subscribe(this::updateWaitTime, RxUtils.ignoreErrorConsumer);
        addDisposable(waitTimer);
    }

    private void updateWaitTime(Long value) throws Exception {
        // The displayed remaining time is 30 minus the tick: tick 10 shows 20, and tick 30 shows
        // 0.
        binding.countdownText.setText(getString(R.string.cash_match_waiting, 30L - value));

        if (value == 30L) {
            // At tick 30 a friend match gives up and closes the screen, adding a toast if the
            // friend never accepted. A stranger match instead keeps waiting with a final message.
            if (mUid != 0) {
                if (!mAccept) {
                    ToastUtils.showNormal(R.string.friends_refuse_battle);
                }

                activity.finish();
            } else {
                binding.countdownText.setText(R.string.training_match_thirty);
            }
        } else if (value == 20L) {
            // At tick 20 the tips and the training escape appear, but only for stranger matches
            // that are not battle type.
            if (mUid == 0 && !viewModel.getMatchConfig().isBattleType()) {
                binding.tipsText.setVisibility(View.VISIBLE);
                binding.trainingText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void observeMatchMessages() {
        addDisposable(viewModel.getMatchEvents()
                .subscribe(this::handleMessage, RxUtils.ignoreErrorConsumer));
    }

    private void handleMessage(MessageBody message) throws Exception {
        // Only match-success and fight messages are handled; every other message type falls
        // through and is ignored.
        if (message.isMatchSuccess()) {
            onMatchSuccess((MatchSuccessData) message.getData());
        } else if (message.isFight()) {
            handleFight((FightReceiveData) message.getData());
        }
    }

    private void onMatchSuccess(MatchSuccessData data) {
        // Stopping the wait timer stops the 30- and 20-tick actions from firing after a match is
        // found.
        if (waitTimer != null) {
            removeDisposable(waitTimer);
        }

        hideAllViews();
    }

    private void hideAllViews() {
        binding.countdownText.setVisibility(View.GONE);
        binding.cancelButton.setVisibility(View.GONE);
        binding.entranceFeeText.setVisibility(View.GONE);
        binding.randomGameLayout.setVisibility(View.GONE);
        binding.tipsText.setVisibility(View.GONE);
        binding.trainingText.setVisibility(View.GONE);
    }

    private void handleFight(FightReceiveData data) {
        // Battle-type configs go straight to a known game. Other configs show progress and need
        // the carousel list before they can start.
        if (viewModel.getMatchConfig().isBattleType()) {
            loadGameForFight(data);
        } else {
            binding.progressLayout.setVisibility(View.VISIBLE);

            loadRandomGames(data);
        }
    }

    //对战模式：直接显示3,2,1，然后进入游戏
    private void loadGameForFight(FightReceiveData data) {
        addDisposable(viewModel.queryGameById(data.game_id())
                .subscribe(game -> showCountdown(data, game), this::handleCountdownError));
    }

    private void showCountdown(FightReceiveData data, Game game) throws Exception {
        binding.battleCountdown.setVisibility(View.VISIBLE);
        // Sets "3" right away so the number shows before the first countdown tick arrives.
        binding.battleCountdown.setText("3");

        delayStartGame(data, game);
    }

    private void handleCountdownError(Throwable throwable) throws Exception {
        // A failed game lookup is reported, then the screen closes, because there is no game to
        // start.
        RxUtils.errorConsumer.accept(throwable);
        activity.finish();
    }

    //匹配模式：开始游戏前加载
    private void loadRandomGames(FightReceiveData data) {
        Timber.d("start loadRandomGame, fight game id : %s", data.game_id());
        addDisposable(viewModel.loadDoubleGames()
                .subscribe(list -> onRandomGamesLoaded(data, list),
                        error -> onRandomGamesError(data, error)));
    }

    private void onRandomGamesLoaded(FightReceiveData data, List<Game> list) throws Exception {
        Timber.d("loadRandomGame, size = %d", list.size());

        // The list is shown before the search, so the carousel fills even when the fight's game is
        // missing.
        randomGameAdapter.replaceData(list);
        Game game = findGameById(list, data.game_id());
        if (game != null) {
            binding.recyclerView.smoothScrollToPosition(calculateGamePosition(list, game));
            delayStartGame(data, game);
            return;
        }

        //Game 不在其中，重新获取两个
        Timber.d("can not find double game %s", data.game_id());
        // Only one refresh is tried. If the game is still missing after it, onDoubleGamesRefreshed
        // gives up.
        refreshDoubleGames(data);
    }

    private void onRandomGamesError(FightReceiveData data, Throwable throwable) throws Exception {
        // A load failure goes down the same refresh path as a missing game.
        RxUtils.ignoreErrorConsumer.accept(throwable);
        refreshDoubleGames(data);
    }

    private void refreshDoubleGames(FightReceiveData data) {
        Timber.d("refreshDoubleGame，fight game id : %s", data.game_id());
        addDisposable(viewModel.refreshDoubleGames()
                .subscribe(list -> onDoubleGamesRefreshed(data, list), this::handleRefreshError));
    }

    private void onDoubleGamesRefreshed(FightReceiveData data, List<Game> list) throws Exception {
        Timber.d("refreshDoubleGame, size : %d", list.size());

        randomGameAdapter.replaceData(list);
        Game game = findGameById(list, data.game_id());
        if (game != null) {
            binding.recyclerView.smoothScrollToPosition(calculateGamePosition(list, game));
            delayStartGame(data, game);
            return;
        }

        //还是找不到Game，早退
        ToastUtils.showError(R.string.error_default);
        activity.finish();
    }

    private void handleRefreshError(Throwable throwable) throws Exception {
        RxUtils.errorConsumer.accept(throwable);
        activity.finish();
    }

    private Game findGameById(List<Game> list, String id) {
        for (Game game : list) {
            // TextUtils.equals treats two nulls as equal, and it returns the first matching game
            // in list order.
            if (TextUtils.equals(id, game.getId())) {
                return game;
            }
        }

        return null;
    }

    private int calculateGamePosition(List<Game> list, Game game) {
        int index = list.indexOf(game);
        // Integer division gives each item a share of 100, and the result is that share times the
        // size plus the index. For example, size 3 and index 1 give 33, then 99 + 1 = 100; size 2
        // and index 0 give 50, then 100. The list is never empty here, because the game was found
        // in it.
        int itemWidth = 100 / list.size();
        int percent = list.size() * itemWidth + index;
        return percent;
    }

    private void delayStartGame(FightReceiveData data, Game game) {
        Timber.d("delayStartGame: %s", game.getName());
        // The same countdown as the battle screen, with three ticks ending in the game start.
        addDisposable(viewModel.countdown(3)
                .subscribe(i -> onCountdownTick(data, game, i), e -> onDelayStartError(e)));
    }

    private void onCountdownTick(FightReceiveData data, Game game, Long i) throws Exception {
        // The number is updated only when the battle switcher is visible. In carousel mode the
        // countdown runs silently, just as a delay.
        if (binding.battleCountdown.getVisibility() == View.VISIBLE) {
            // Tick 0 shows 3, tick 1 shows 2, and tick 2 shows 1; the game opens on that same tick
            // 2.
            binding.battleCountdown.setText(String.valueOf(3L - i));
        }

        if (i == 2) {
            openGamePlay(data, game);
        }
    }

    private void onDelayStartError(Throwable throwable) throws Exception {
        activity.finish();
        ToastUtils.showError(R.string.error_default);
    }

    private void openGamePlay(FightReceiveData data, Game game) {
        // For a fragment route, ARouter's navigation() returns a new fragment instance with the
        // given arguments attached; it does not open an activity.
        GamePlayFragment fragment = (GamePlayFragment) ARouter.getInstance().build("/game_play/fragment").withParcelable("game", game)
                .withParcelable("fight_data", data)
                .navigation();
        // startWithPop takes the new game fragment and is called once this screen's countdown has
        // finished.
        startWithPop(fragment);
    }
}
