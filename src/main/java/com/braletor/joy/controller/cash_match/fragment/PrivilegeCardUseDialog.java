/*
 * Dialog asking whether to use a privilege card for a match entry. Each of the two buttons reports
 * its choice through the callback, true for use and false for cancel, and then dismisses. Back
 * presses and outside touches are disabled, so the user leaves through one of the buttons.
 */
package com.braletor.joy.controller.cash_match.fragment;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braletor.joy.R;
import com.braletor.joy.binding.PrivilegeCardBaseBinding;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.utils.rx.OneArgCallback;
import com.evlaza.common.utils.ui.ScreenUtils;

public class PrivilegeCardUseDialog extends BaseDialogFragment<NoViewModel, PrivilegeCardBaseBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privilege_card_use;
    }

    @Override
    protected int getDialogWidth() {
        return ScreenUtils.dpToPx(320);
    }

    @Override
    protected int getDialogHeight() {
        return WRAP_CONTENT;
    }

    /**
     * With back and outside touches disabled, the dialog cannot close without reporting a choice
     * through the buttons.
     */
    @Override
    protected boolean isBackPressAllowed() {
        return false;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected void initViews(View view) {
        bindClickListener(binding.useCard, this::onUseCardClicked);
        bindClickListener(binding.cancel, this::onCancelClicked);
    }

    private void onUseCardClicked(FrameLayout view) throws Exception {
        // The callback is set by the caller after construction; if it is missing, the button only
        // dismisses.
        if (null != callback) callback.call(true);
        dismissSafely();
    }

    private void onCancelClicked(TextView view) throws Exception {
        if (null != callback) callback.call(false);
        dismissSafely();
    }

    @Override
    protected void unbind() {

    }

    /**
     * Receives true for use and false for cancel; CashMatchFragment sets it before showing the
     * dialog.
     */
    private OneArgCallback<Boolean> callback;

    public void setCallback(OneArgCallback<Boolean> callback) {
        this.callback = callback;
    }
}
