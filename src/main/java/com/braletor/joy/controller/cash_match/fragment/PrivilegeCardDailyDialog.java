/*
 * Fixed-width tip dialog about the daily privilege card, closed by its "got it" button. Opening it
 * stores the current epoch seconds under "privilege_card_daily_time", the key CashMatchFragment
 * checks before showing it again.
 */
package com.braletor.joy.controller.cash_match.fragment;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.View;
import android.widget.TextView;

import com.braletor.joy.R;
import com.braletor.joy.binding.TipDialogBaseBinding;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.ui.ScreenUtils;

public class PrivilegeCardDailyDialog extends BaseDialogFragment<NoViewModel, TipDialogBaseBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privilege_card_daily;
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
        bindClickListener(binding.gotIt, this::onDismissClicked);
        // Written on open, not on dismiss, so even a dialog closed without the button counts as
        // shown.
        DefaultPrefs.putLong("privilege_card_daily_time", org.threeten.bp.Instant.now().getEpochSecond());
    }

    @Override
    protected void unbind() {

    }
}
