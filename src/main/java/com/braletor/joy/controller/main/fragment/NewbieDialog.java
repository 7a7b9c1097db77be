/*
 * Full-width dialog that offers the login screen. The open button navigates to the login route
 * with a fade-in animation and then dismisses the dialog, while the close button only dismisses
 * it. Back press and outside touches are both turned off, so neither of them closes the dialog.
 */
package com.braletor.joy.controller.main.fragment;

import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braletor.joy.R;
import com.braletor.joy.binding.LoginPacketBaseBinding;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;

public class NewbieDialog extends BaseDialogFragment<NoViewModel, LoginPacketBaseBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_newbie;
    }

    @Override
    protected void unbind() {
    }

    @Override
    protected void initViews(View rootView) {
        bindClickListener(binding.closeButton, this::onDismissClick);
        bindClickListener(binding.openButton, this::onStartLoginClick);
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private void onDismissClick(TextView view) throws Exception {
        dismissSafely();
    }

    /**
     * The animation options are built from getActivity before dismissSafely runs.
     */
    private void onStartLoginClick(ImageView view) throws Exception {
        ARouter.getInstance()
                .build("/login/activity")
                .withOptionsCompat(ActivityOptionsCompat.makeCustomAnimation(getActivity(), R.anim.fade_in, R.anim.base_hold))
                .navigation();
        dismissSafely();
    }

    /**
     * Together with isCanceledOnTouchOutside returning false, this leaves the two buttons as the
     * way to close the dialog.
     */
    @Override
    protected boolean isBackPressAllowed() {
        return false;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }
}
