/*
 * Dialog, routed by path, that CashMatchFragment shows after a successful newbie reward claim. It
 * is a fixed-width window with a light image that spins without end and a button that dismisses
 * it. The dismiss callback that the fragment sets outside this class is what chains the daily
 * privilege card dialog.
 */
package com.braletor.joy.controller.cash_match.fragment;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.R;
import com.braletor.joy.binding.CashRewardBaseBinding;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.utils.ui.ScreenUtils;

@Route(path = "/newbie_reward/dialog")
public class NewbieRewardDialog extends BaseDialogFragment<NoViewModel, CashRewardBaseBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_newbie_dialog;
    }

    @Override
    protected int getDialogWidth() {
        return ScreenUtils.dpToPx(320);
    }

    @Override
    protected int getDialogHeight() {
        return WRAP_CONTENT;
    }

    private void onDismissClicked(TextView view) throws Exception {
        dismissSafely();
    }

    @Override
    protected void initViews(View view) {
        bindClickListener(binding.button, this::onDismissClicked);
        // Rotates from 0 to 360 degrees about the view's own center over 5000 ms. With a linear
        // interpolator and infinite repeats this is a steady turn of 72 degrees per second.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // Posted to the view's queue, so the spin starts on a later pass of the main loop rather
        // than inside initViews.
        binding.lightAnim.post(() -> startSpin(rotateAnimation));
    }

    private void startSpin(RotateAnimation rotateAnimation) {
        binding.lightAnim.startAnimation(rotateAnimation);
    }

    @Override
    protected void unbind() {
        // The animation repeats without end, so it is cleared here when the view is unbound.
        binding.lightAnim.clearAnimation();
    }
}
