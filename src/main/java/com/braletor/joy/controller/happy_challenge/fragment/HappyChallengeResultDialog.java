/*
 * Shows the end of a happy challenge round as a dialog the user cannot dismiss by tapping outside
 * or pressing back. Its look depends on the win flag and the stage read from route arguments. A
 * tap on either frame runs the caller's matching callback and then dismisses, which makes these
 * frames the only way out. unbind drops both listeners.
 */
package com.braletor.joy.controller.happy_challenge.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.R;
import com.braletor.joy.binding.DashLineBaseBinding;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.utils.rx.NoArgCallback;

@Route(path = "/happy_challenge/result_dialog")
public class HappyChallengeResultDialog
        extends BaseDialogFragment<NoViewModel, DashLineBaseBinding> {

    /**
     * HappyChallengeResultDialog$$ARouter$$Autowired assigns these fields directly from the
     * arguments, so they cannot be private.
     */
    @Autowired
    int stage;
    @Autowired
    int entrance_fee;
    @Autowired
    int reward;
    @Autowired
    boolean win;
    private NoArgCallback confirmListener;
    private NoArgCallback cancelListener;

    @Override
    @SuppressLint("SetTextI18n")
    protected void initViews(final View root) {
        bindClickListener(binding.closeFrame, this::onConfirmClicked);
        bindClickListener(binding.contentFrame, this::onCancelClicked);

        // A win shows the rotating light, the win header and the reward on the button, and the
        // title offers another round for entrance_fee.
        if (win) {

            binding.lightAnim.setVisibility(View.VISIBLE);
            // Makes one full turn around the view's centre every 5000 ms at constant speed,
            // repeating without end.
            final RotateAnimation rotateAnimation = new RotateAnimation(0,
                    360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(5000);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            // Started through post so the animation begins after the current layout pass rather
            // than during initViews.
            binding.lightAnim.post(() -> startSpin(rotateAnimation));
            binding.iconImage.setImageResource(R.drawable.ic_happy_challenge_win_header);
            binding.descriptionView.setTextColor(Color.parseColor("#F6EF22"));
            binding.descriptionView.setText(R.string.cash_match_game_over_win);
            binding.buttonText.setText(getString(R.string.happy_content_winner, reward));
            binding.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_contest_card_large, 0, 0, 0);
            binding.titleView.setText(getString(R.string.double_formatter, entrance_fee) + " " + getString(R.string.training_again));
        } else {
            binding.lightAnim.setVisibility(View.GONE);
            // A loss at stage 2 still gets the replay title; other losing stages keep the layout's
            // own title.
            if (stage == 2) {
                binding.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_contest_card_large, 0, 0, 0);
                binding.titleView.setText(getString(R.string.double_formatter, entrance_fee) + " " + getString(R.string.training_again));
            }
        }

    }

    /**
     * The listener runs before the dismissal; with no listener set, the tap only closes the
     * dialog.
     */
    private void onConfirmClicked(FrameLayout frame) throws Exception {
        if (confirmListener != null) {
            confirmListener.call();
        }
        dismissSafely();
    }

    private void onCancelClicked(FrameLayout frame) throws Exception {
        if (cancelListener != null) {
            cancelListener.call();
        }
        dismissSafely();
    }

    private void startSpin(RotateAnimation animation) {
        binding.lightAnim.startAnimation(animation);
    }

    @Override
    protected void unbind() {
        // Clearing the callbacks lets the caller's objects be collected after the dialog is gone.
        confirmListener = null;
        cancelListener = null;
    }

    public void setConfirmListener(NoArgCallback confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(NoArgCallback cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_happy_challenge_result;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean isBackPressAllowed() {
        return false;
    }
}
