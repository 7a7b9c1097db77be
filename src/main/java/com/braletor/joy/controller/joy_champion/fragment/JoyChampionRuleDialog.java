/*
 * Shows the championship rules from a fixed layout in a dialog 320dp wide with wrapped height.
 * Tapping the frame dismisses it, and JoyChampionFragment opens it with state loss allowed.
 */
package com.braletor.joy.controller.joy_champion.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braletor.joy.R;
import com.braletor.joy.binding.CloseTextBaseBinding;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.utils.ui.ScreenUtils;

public class JoyChampionRuleDialog extends BaseDialogFragment<NoViewModel, CloseTextBaseBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_joy_champion_rule;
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
    protected void initViews(View view) {
        bindClickListener(binding.mFrame, this::onLayoutReady);
    }

    private void onLayoutReady(FrameLayout layout) throws Exception {
        dismissSafely();
    }

    /**
     * Nothing to release, since this dialog holds no callback or subscription.
     */
    @Override
    protected void unbind() {
    }
}
