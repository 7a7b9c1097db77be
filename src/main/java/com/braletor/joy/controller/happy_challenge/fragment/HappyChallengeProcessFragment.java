/*
 * Runs a happy challenge from start to finish. It loads the challenge for the configured entrance
 * fee and seats the user among AI players in the binary tree. It then counts down, spins the slot
 * machine, requests a fight from the server and launches the game with request code 11. When the
 * game returns, the fight result decides the next step: the next stage, the win dialog after a win
 * at stage 2, or the lose dialog. challengeInfo and fightInfo hold the live round and are cleared
 * by resetChallenge, and every subscription is passed to addDisposable.
 */
package com.braletor.joy.controller.happy_challenge.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.braletor.joy.binding.BinaryTreeGameBinding;
import com.braletor.joy.controller.happy_challenge.HappyChallengeListener;
import com.braletor.joy.controller.happy_challenge.viewmodel.HappyChallengeViewModel;
import com.braletor.joy.utils.AnimationHelper;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.RandomUtils;
import com.braletor.joy.utils.events.AdEvent;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.net.ErrorUtils;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.championship.types.HappyChallengeConfig;
import com.evlaza.model.championship.types.HappyChallengeFightInfo;
import com.evlaza.model.championship.types.HappyChallengeInfo;
import com.evlaza.model.championship.types.HappyChallengeRoomInfo;
import com.evlaza.model.championship.types.HappyChallengeUser;
import com.evlaza.model.db.game.Game;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/happy_challenge/process_fragment")
public class HappyChallengeProcessFragment extends BaseAppFragment<HappyChallengeViewModel, BinaryTreeGameBinding> {

    @Inject EventBus eventBus;
    /**
     * Filled from the "config" argument by the Autowired injector. initView, both dialogs and
     * resetChallenge read entrance_fee and top_reward from it.
     */
    @Autowired(name = "config", required = true) HappyChallengeConfig mChallengeConfig;

    /**
     * Set when a challenge loads and cleared by resetChallenge. Quitting, fight requests and stage
     * display all depend on it, and most callbacks return early while it is null.
     */
    private HappyChallengeInfo challengeInfo;
    /**
     * Holds the latest fight from startFight or getFightResult. Its stage feeds the lose dialog,
     * including after a failed result request.
     */
    private HappyChallengeFightInfo fightInfo;

    @Override protected EventBus getEventBus() {
        return eventBus;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_happy_challenge_process;
    }

    @Override protected void bindViewModel() {
        super.bindViewModel();
        binding.setViewModel(viewModel);
    }

    @Override protected void initView(View root) {
        StatusBarUtils.adjustStatusBar(activity, 0, binding.topBarLayout);

        bindClick(binding.popImageView, v -> onBackClicked(v));

        // An entrance fee of 1 gives the primary title, and any other value gives the advance
        // title; resetChallenge repeats this choice.
        binding.titleView.setText(mChallengeConfig.entrance_fee() == 1 ?
            R.string.challenge_primary_challenge_space : R.string.challenge_advance_challenge_space);
        binding.forTopView.setText(getString(R.string.happy_content_eight_win, mChallengeConfig.top_reward()));

        // Runs first so the countdown switcher has its text views before startCountdown sets any
        // text.
        setupSwitcher();
        loadChallengeInfo();
        // Bound after the load starts; its state callbacks return early until challengeInfo
        // arrives.
        bindChallengeListener();
        // Fills the slot machine with the game list from loadDoubleGames.
        loadParticipants();
    }

    private void onBackClicked(ImageView v) throws Exception {
        showReturnDialog();
    }

    /**
     * The tree and the slot machine are released with the fragment's views.
     */
    @Override protected void onViewDestroyed() {
        super.onViewDestroyed();
        binding.binaryTreeLayout.release();
        binding.slotMachineGame.clearGames();
    }

    /**
     * Returning true consumes the back press, so the screen is left only through the dialog's
     * positive button.
     */
    @Override public boolean onBackPressed() {
        showReturnDialog();
        return true;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the request code launchGame uses to start the game, so only the game's return
        // triggers the result request.
        if (requestCode == 11) {
            requestFightResult();
        }
    }

    private void showReturnDialog() {
        new LifecycleMaterialDialog.Builder(activity)
            .content(R.string.happy_content_return)
            .positiveText(R.string.happy_content_return_lost)
            .negativeText(R.string.happy_content_return_continue)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .onPositive((dialog, action) -> onQuitConfirmed(dialog, action))
            .show();
    }

    private void onQuitConfirmed(MaterialDialog dialog, DialogAction action) {
        quitChallenge();
    }

    private void quitChallenge() {
        // With no loaded challenge there is nothing to give up, so the screen closes at once.
        if (challengeInfo == null) {
            navigateBack();
        } else {
            addDisposable(viewModel.giveUp(challengeInfo.id())
                .subscribe(result -> onQuitResult(result), e -> onQuitError(e)));
        }
    }

    private void onQuitResult(BooleanResult result) throws Exception {
        navigateBack();
    }

    private void onQuitError(Throwable e) throws Exception {
        // The screen closes even when giving up fails, and the error is reported afterwards.
        navigateBack();
        RxUtils.errorConsumer.accept(e);
    }

    private void requestFightResult() {
        // Both ids are needed; if either is missing, the game's return is ignored.
        if (challengeInfo != null && fightInfo != null) {
            addDisposable(viewModel.getFightResult(challengeInfo.id(), fightInfo.id())
                .subscribe(info -> onFightResult(info), e -> onFightResultError(e)));
        }
    }

    private void onFightResult(HappyChallengeFightInfo fightResult) throws Exception {
        this.fightInfo = fightResult;
        if (fightResult.result() == 1) { // 闯关成功
            // Stages count from 0, so a win at stage 1 shows stage 2 and moves the tree to 2.
            showStage(fightResult.happy_challenge_stage() + 1);
            binding.binaryTreeLayout.setFightResult(fightResult.happy_challenge_stage() + 1);
        } else {
            showLoseDialog(fightInfo.happy_challenge_stage());
        }
    }

    private void onFightResultError(Throwable e) throws Exception {
        RxUtils.errorConsumer.accept(e);
        // The lose dialog uses the stage of the last known fight; with no fight, only the error is
        // reported.
        if (fightInfo != null) {
            showLoseDialog(fightInfo.happy_challenge_stage());
        }
    }

    private void showStage(int stage) {
        if (challengeInfo == null) {
            return;
        }
        // Stages 0 to 2 each load the game at that index of game_ids; for example, showStage(1)
        // loads game_ids().get(1). Stage 3, reached by winning stage 2, shows the win dialog
        // instead.
        if (stage < 3) {
            addDisposable(viewModel.loadDoubleGameById(challengeInfo.game_ids().get(stage))
                .subscribe(game -> showStageGame(stage, game), RxUtils.ignoreErrorConsumer));
        } else {
            binding.winCountView.setText(getString(R.string.happy_content_win_two_one, stage));
            showWinDialog();
        }
    }

    private void showStageGame(int stage, Game game) throws Exception {
        binding.gameLayout.setVisibility(View.VISIBLE);
        binding.gameIconView.setImageURI(ImageUrlUtils.toXLargeThumb(game.getIcon_url()));
        binding.winCountView.setText(getString(R.string.happy_content_win_two_one, stage));
        // The ultimate battle marker appears only for stage 2, the last stage.
        binding.ultimateBattleView.setVisibility(stage == 2 ? View.VISIBLE : View.GONE);
    }

    private void showLoseDialog(int stage) {
        HappyChallengeResultDialog resultDialog = (HappyChallengeResultDialog)
            ARouter.getInstance().build("/happy_challenge/result_dialog")
                .withInt("stage", stage)
                .withInt("entrance_fee", mChallengeConfig.entrance_fee())
                .withBoolean("win", false)
                .navigation();
        // Confirming after losing at stage 2 starts a new challenge, while at any other stage it
        // closes the screen.
        resultDialog.setConfirmListener(() -> onStageResult(stage));
        resultDialog.setCancelListener(this::navigateBack);
        resultDialog.showAllowingStateLoss(getChildFragmentManager(),
            "HappyChallengeResultDialog");
    }

    private void onStageResult(int stage) {
        if (stage == 2) {
            resetChallenge();
        } else {
            navigateBack();
        }
    }

    private void showWinDialog() {
        // The ad event is posted before the win dialog is built.
        eventBus.post(new AdEvent());
        HappyChallengeResultDialog resultDialog = (HappyChallengeResultDialog)
            ARouter.getInstance().build("/happy_challenge/result_dialog")
                .withInt("entrance_fee", mChallengeConfig.entrance_fee())
                .withBoolean("win", true)
                .withInt("reward", mChallengeConfig.top_reward())
                .navigation();
        // Confirming the win starts a new challenge with the same config.
        resultDialog.setConfirmListener(() -> resetChallenge());
        resultDialog.setCancelListener(this::navigateBack);
        resultDialog.showAllowingStateLoss(getChildFragmentManager(),
            "HappyChallengeResultDialog");
    }

    private void resetChallenge() {
        // The tree and reels are reset and both infos cleared before the views return to their
        // loading state, so callbacks that arrive late see no challenge.
        binding.binaryTreeLayout.reset();
        binding.slotMachineGame.resetReels();
        challengeInfo = null;
        fightInfo = null;

        binding.titleView.setText(mChallengeConfig.entrance_fee() == 1 ?
            R.string.challenge_primary_challenge_space : R.string.challenge_advance_challenge_space);
        binding.forTopView.setText(getString(R.string.happy_content_eight_win, mChallengeConfig.top_reward()));
        binding.titleView.setVisibility(View.VISIBLE);
        binding.forTopView.setVisibility(View.VISIBLE);
        binding.binaryTreeLayout.setVisibility(View.VISIBLE);
        binding.contentNumberView.setVisibility(View.VISIBLE);
        // The counter restarts at 0 joined and 8 free, the same two values onPlayersJoined fills
        // in.
        binding.contentNumberView.setText(getString(R.string.happy_content_number, 0, 8));
        binding.gameLayout.setVisibility(View.GONE);
        binding.buttonTextView.setVisibility(View.VISIBLE);
        binding.buttonTextView.setText(R.string.happy_content_loading);
        binding.countdownSwitcher.setVisibility(View.INVISIBLE);

        // A fresh challenge is loaded with the same entrance fee.
        loadChallengeInfo();
    }

    private void setupSwitcher() {
        // The factory supplies the large centred text views that show each countdown digit.
        binding.countdownSwitcher.setFactory(this::makeSwitcherView);
        binding.countdownSwitcher.setInAnimation(AnimationHelper.getEnterAnimation());
        binding.countdownSwitcher.setOutAnimation(AnimationHelper.getExitAnimation());
    }

    private View makeSwitcherView() {
        TextView textView = new TextView(activity);
        textView.setTextSize(77f);
        textView.setTextColor(Color.parseColor("#FFDB18"));
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
        textView.setLayoutParams(new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    private void bindChallengeListener() {
        binding.binaryTreeLayout.setHappyChallengeListener(new HappyChallengeListener() {
            @Override public void onMatchStateChanged(int state, HappyChallengeUser user) {
                if (challengeInfo == null) return;
                // State 1 first shows all 8 seats filled, then runs a countdown that opens the
                // slot machine on tick 0 and starts the fight countdown on tick 2. Any other state
                // goes straight to the fight countdown.
                if (state == 1) {
                    binding.contentNumberView.setText(getString(R.string.happy_content_number, 8, 0));
                    addDisposable(
                        viewModel.countdown(3)
                            .subscribe(l -> updateCountdownState(user, l),
                                RxUtils.ignoreErrorConsumer));
                } else {
                    startCountdown(user);
                }
            }

            private void updateCountdownState(HappyChallengeUser user, Long l)
                throws Exception {
                if (challengeInfo == null) return;
                // Tick 0 swaps the tree for the slot machine and spins it over the challenge's
                // game ids, and tick 2 hands over to startCountdown.
                if (l == 0) {
                    binding.buttonTextView.setText(R.string.happy_content_choose);
                    binding.titleView.setText(R.string.happy_content_choose_game);
                    binding.forTopView.setVisibility(View.INVISIBLE);
                    binding.binaryTreeLayout.setVisibility(View.INVISIBLE);
                    binding.gameSlotLayout.setVisibility(View.VISIBLE);
                    binding.contentNumberView.setVisibility(View.INVISIBLE);
                    binding.slotMachineGame.spin(challengeInfo.game_ids());
                } else if (l == 2) {
                    binding.buttonTextView.setText(R.string.happy_content_game_start);
                    startCountdown(user);
                }
            }

            @Override public void onPlayersJoined(int count) {
                // count is the number of players joined and 8 - count the free seats; for example,
                // 5 joined leaves 3.
                binding.contentNumberView.setText(getString(R.string.happy_content_number, count, (8 - count)));
            }
        });
    }

    private void startCountdown(HappyChallengeUser user) {
        binding.titleView.setVisibility(View.INVISIBLE);
        binding.titleView.setText(R.string.challenge_primary_challenge_space);
        // "3" shows before the first tick, and onCountdownTick then replaces it.
        binding.countdownSwitcher.setText("3");
        binding.countdownSwitcher.setVisibility(View.VISIBLE);
        addDisposable(
            viewModel.countdown(3)
                .subscribe(l -> onCountdownTick(user, l), RxUtils.ignoreErrorConsumer));
    }

    private void onCountdownTick(HappyChallengeUser user, Long l) throws Exception {
        if (challengeInfo != null) {
            // Ticks 0, 1 and 2 display 2, 1 and 0, and the fight is requested on tick 2.
            binding.countdownSwitcher.setText(String.valueOf(2 - l));
            if (l == 2) {
                requestFight(user);
            }
        }
    }

    private void requestFight(HappyChallengeUser user) {
        addDisposable(viewModel.startFight(challengeInfo.id(), user)
            .subscribe(info -> onFightInfo(info), e -> onRequestFightError(e)));
    }

    private void onRequestFightError(Throwable e) throws Exception {
        // Error code 21701 closes the screen before the error is reported, while other codes are
        // only reported.
        if (ErrorUtils.getErrorCode(e) == 21701) {
            navigateBack();
        }
        RxUtils.errorConsumer.accept(e);
    }

    private void onFightInfo(HappyChallengeFightInfo fightResult) {
        // A fight that arrives after a reset is dropped without being stored.
        if (challengeInfo == null) return;
        this.fightInfo = fightResult;
        addDisposable(viewModel.loadDoubleGameById(fightResult.game_id())
            .subscribe(game -> startFight(fightResult, game), RxUtils.ignoreErrorConsumer));
    }

    private void startFight(HappyChallengeFightInfo fightResult, Game game) throws Exception {
        launchGame(game, fightResult.room());
        // Only stage 0 fills the game panel here, because showStageGame fills it after each later
        // win.
        if (fightInfo.happy_challenge_stage() == 0) {
            binding.gameLayout.setVisibility(View.VISIBLE);
            binding.gameIconView.setImageURI(ImageUrlUtils.toXLargeThumb(game.getIcon_url()));
            binding.winCountView.setText(getString(R.string.happy_content_win_two_one, 0));
            binding.ultimateBattleView.setVisibility(View.GONE);
        }

        binding.countdownSwitcher.setVisibility(View.INVISIBLE);
        binding.buttonTextView.setVisibility(View.INVISIBLE);
        binding.gameSlotLayout.setVisibility(View.INVISIBLE);
        binding.binaryTreeLayout.setVisibility(View.VISIBLE);
    }

    private void launchGame(Game game, HappyChallengeRoomInfo room) {
        Map<String, Object> param = new HashMap<>();
        // The room's server URL is the only entry passed to the game screen.
        param.put("serverUrl", room.server_url());
        // The game is started from the activity with request code 11, so its result reaches
        // HappyChallengeActivity.onActivityResult, which forwards it to onActivityResult here.
        ARouter.getInstance().build("/play_game/activity")
            .withParcelable("game", game)
            .withString("play_type", "happy_challenge")
            .withSerializable("extra_param", (Serializable) param)
            .navigation(activity, 11);
    }

    private void loadChallengeInfo() {
        addDisposable(viewModel.loadHappyChallenge(mChallengeConfig.entrance_fee())
            .subscribe(info -> onChallengeInfoLoaded(info), e -> onLoadError(e)));
    }

    private void onLoadError(Throwable e) throws Exception {
        // Error code 20602 opens the cash-insufficient dialog instead of the generic error
        // handling.
        if (ErrorUtils.getErrorCode(e) == 20602) {
            DialogHelper.showCashInsufficientDialog(getChildFragmentManager());
        } else {
            RxUtils.errorConsumer.accept(e);
        }
    }

    private void onChallengeInfoLoaded(HappyChallengeInfo info) {
        challengeInfo = info;
        List<HappyChallengeUser> participants = info.ai_users();
        // The current user takes a random seat among the AI opponents
        int insertIndex = RandomUtils.nextRandomBelow(participants.size() + 1);
        participants.add(insertIndex, HappyChallengeUser.create(
            App.getUid2(),
            App.getSelf().getUsername(),
            App.getSelf().getAvatar_url()));
        // showRound gets the list with the user included and the index where the user was added.
        binding.binaryTreeLayout.showRound(participants, insertIndex);
    }

    private void loadParticipants() {
        addDisposable(viewModel.loadDoubleGames()
            .subscribe(list -> onParticipantsLoaded(list), RxUtils.ignoreErrorConsumer));
    }

    private void onParticipantsLoaded(List list) throws Exception {
        // The list is passed to the slot machine as received; spin later uses the challenge's game
        // ids.
        binding.slotMachineGame.setGames(list);
    }
}
