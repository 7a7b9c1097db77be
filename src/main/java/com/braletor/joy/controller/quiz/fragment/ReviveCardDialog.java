/*
 * Dialog that gives the player 20 seconds to spend a revive card on the record passed in as
 * "quiz_record". It reports the outcome through resultCallback: the updated record after a
 * successful revive and its animation, or null when skipped or when time runs out. It cannot be
 * closed by tapping outside or pressing back, so only the two click targets or the countdown end
 * it. requestRevive stops the countdown before calling the view model, so the timeout cannot close
 * the dialog while the revive request or animation is running.
 */
package com.braletor.joy.controller.quiz.fragment;

import android.animation.Animator;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.R;
import com.braletor.joy.binding.QuizBinding;
import com.braletor.joy.app.App;
import com.braletor.joy.controller.quiz.viewmodel.QuizViewModel;
import com.braletor.joy.widget.AnimationEndAdapter;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.di.module.ViewModelFactory;
import com.evlaza.common.utils.rx.OneArgCallback;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.model.quiz.types.QuizRecord;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

@Route(path = "/revive_card/dialog")
public class ReviveCardDialog extends BaseDialogFragment<QuizViewModel, QuizBinding> {

    /**
     * Filled from the route arguments; requestRevive reads its quiz_match_id and id, so it must be
     * present before the revive click.
     */
    @Autowired(name = "quiz_record")
    QuizRecord mQuizRecord;
    private Disposable countdownDisposable;
    /**
     * Receives a record on a successful revive and null on skip or timeout. It is cleared in
     * unbind, so results after that point are dropped.
     */
    private OneArgCallback<QuizRecord> resultCallback;

    @Override
    protected int getDialogWidth() {
        return ScreenUtils.dpToPx(320);
    }

    @Override
    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_revive_card;
    }

    @Override
    protected void initViews(View view) {
        binding.setQuizViewModel(viewModel);
        disposeSubscriptions();
        // Shows the full 20 before the first tick arrives one second later.
        binding.timeView.setText(getString(R.string.quiz_contest_respawn_ornot, 20));

        // titleView triggers the revive and contentView the skip; the bindings go by these views,
        // not by the leftButton and rightButton fields.
        bindClickListener(binding.titleView, this::onReviveClicked);
        bindClickListener(binding.contentView, this::onSkipClicked);
    }

    private void onReviveClicked(TextView view) throws Exception {
        requestRevive();
    }

    private void onSkipClicked(TextView view) throws Exception {
        notifyAndDismiss();
    }

    @Override
    protected void unbind() {
        resultCallback = null;
    }

    @Override
    protected ViewModelFactory getViewModelFactory() {
        return App.getInstance().getComponent();
    }

    @Override
    protected boolean isInjectable() {
        return true;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean isBackPressAllowed() {
        return false;
    }

    // Starts the 20 second countdown; when it runs out the dialog closes without reviving.
    private void disposeSubscriptions() {
        // take(20) emits ticks 0 through 19, one per second.
        countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCountdownTick, RxUtils.ignoreErrorConsumer);
        addSubscription(countdownDisposable);
    }

    /**
     * Ticks 0 to 18 show 20 - number - 1, so the first tick shows 19 and tick 18 shows 1. Tick 19
     * arrives after 20 seconds and closes the dialog as a skip.
     */
    private void onCountdownTick(Long number) throws Exception {
        if (number == 19) {
            notifyAndDismiss();
        } else {
            binding.timeView.setText(getString(R.string.quiz_contest_respawn_ornot, 20 - number - 1));
        }
    }

    private void requestRevive() {
        // Removing the countdown first keeps the timeout from reporting null while the revive
        // request or its animation is still running.
        removeSubscription(countdownDisposable);
        addSubscription(viewModel.useResurrectionCard(mQuizRecord.quiz_match_id(), mQuizRecord.id())
                .subscribe(this::playReviveAnimation, RxUtils.errorConsumer));
    }

    /**
     * The local card count drops by one but never below zero; for example 1 becomes 0, and 0 stays
     * 0. The callback gets the server's record only when the animation ends, and the dialog
     * dismisses at that same point.
     */
    private void playReviveAnimation(QuizRecord record) {
        viewModel.reviveCardCount.set(Math.max(0, viewModel.reviveCardCount.get() - 1));

        binding.rightButton.setVisibility(View.INVISIBLE);
        binding.leftButton.setVisibility(View.VISIBLE);

        binding.lottieView.addAnimatorListener(new AnimationEndAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (resultCallback != null) {
                    resultCallback.call(record);
                }
                binding.lottieView.cancelAnimation();
                dismissSafely();
            }
        });
        binding.lottieView.playAnimation();
    }

    /**
     * Reports "no revive" with a null record before dismissing, for both the skip click and the
     * timeout.
     */
    private void notifyAndDismiss() {
        if (resultCallback != null) {
            resultCallback.call(null);
        }
        dismissSafely();
    }

    /**
     * Must be set before the dialog can finish for the caller to learn the outcome; passing null
     * discards it.
     */
    public void setResultCallback(OneArgCallback<QuizRecord> resultCallback) {
        this.resultCallback = resultCallback;
    }
}
