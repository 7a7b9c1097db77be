/*
 * Shows the challenge rules in a dialog 320 dp wide whose height follows its content; tapping the
 * frame bound in initViews closes it.
 */
package com.braletor.joy.controller.happy_challenge.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braletor.joy.R;
import com.braletor.joy.binding.FrameTextBaseBinding;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.utils.ui.ScreenUtils;

public class HappyChallengeRuleDialog
        extends BaseDialogFragment<NoViewModel, FrameTextBaseBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_happy_challenge_rule;
    }

    @Override
    protected int getDialogWidth() {
        return ScreenUtils.dpToPx(320);
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void unbind() {

    }

    private void onCloseClicked(FrameLayout frameLayout) throws Exception {
        dismissSafely();
    }

    @Override
    protected void initViews(View root) {
        // This is the only close action the dialog sets itself; outside taps and the back key keep
        // the base class behaviour.
        bindClickListener(binding.mFrame, this::onCloseClicked);
    }
}
