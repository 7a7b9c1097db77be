/*
 * Dialog that reports the lock state of a higher contest tier. It is 320dp wide with wrapped
 * height and uses the dialog_proficient_lock layout. initViews picks its content from lock_type,
 * which ARouter autowiring fills in. For "cash_contest_beginner" the progress count comes from
 * DialogHelper, and for "happy_challenge_advanced" it comes from a preference. A count of 5 or
 * more shows the unlocked state; a lower count shows the count itself. The got-it button dismisses
 * the dialog.
 */
package com.braletor.joy.controller.cash_match.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.R;
import com.braletor.joy.binding.TaskStatusBaseBinding;
import com.braletor.joy.utils.DialogHelper;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.ui.ScreenUtils;

@Route(path = "/proficient_lock/dialog")
public class ProficientLockDialog extends BaseDialogFragment<NoViewModel, TaskStatusBaseBinding> {

    /**
     * Any value other than the two compared in initViews leaves the layout's default content in
     * place.
     */
    @Autowired(required = true)
    String lock_type;

    @Override
    protected int getDialogWidth() {
        // Converted from dp so the dialog keeps the same physical width across screen densities.
        return ScreenUtils.dpToPx(320);
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_proficient_lock;
    }
    @Override
    protected void unbind() {

    }
    private void onDismissClicked(TextView view) throws Exception {
        dismissSafely();
    }

    @Override
    protected void initViews(View parentView) {
        bindClickListener(binding.gotIt, this::onDismissClicked);

        if (TextUtils.equals(lock_type, "cash_contest_beginner")){
            int unlock = DialogHelper.getBeginnerCompetentCount();
            // Threshold of 5. For example, a count of 3 keeps the locked state and formats 3 into
            // the completion text, while 5 or more switches to the unlock icon and hides the
            // completion line.
            if (unlock >= 5){
                binding.icon.setImageResource(R.drawable.ic_contest_unlock);
                binding.status.setText(R.string.cash_content_high_lock);
                binding.description.setText(R.string.cash_content_high_lock_description);
                binding.completion.setVisibility(View.GONE);
            }else {
                binding.completion.setVisibility(View.VISIBLE);
                binding.completion.setText(getString(R.string.cash_content_high_unlock_description_ing, unlock));
            }
        }else if (TextUtils.equals(lock_type, "happy_challenge_advanced")){
            // Defaults to 0 when the key has never been written, so the dialog shows the locked
            // state with a count of 0.
            int unlock = DefaultPrefs.getInt("happy_challenge_advanced_unlock", 0);
            if (unlock >= 5){
                binding.icon.setImageResource(R.drawable.ic_contest_unlock);
                binding.status.setText(R.string.cash_content_high_lock);
                binding.description.setText(R.string.lock_high_happy_challenge);
                binding.completion.setVisibility(View.GONE);
            }else {
                binding.completion.setVisibility(View.VISIBLE);
                binding.completion.setText(getString(R.string.cash_content_high_unlock_description_ing, unlock));
                // Unlike the beginner branch, the locked branch here also replaces the description
                // text.
                binding.description.setText(R.string.unlock_high_happy_challenge);
            }
        }
    }
}
