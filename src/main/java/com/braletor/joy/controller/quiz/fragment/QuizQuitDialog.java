/*
 * Confirmation dialog, reached through the /quiz_quit/dialog route, shown before leaving a quiz.
 * Confirming runs the caller's callback and closes the dialog, while cancelling only closes it.
 */
package com.braletor.joy.controller.quiz.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.R;
import com.braletor.joy.binding.ConfirmBaseBinding;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.utils.rx.NoArgCallback;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.model.quiz.types.QuizRecord;

@Route(path = "/quiz_quit/dialog")
public class QuizQuitDialog extends BaseDialogFragment<NoViewModel, ConfirmBaseBinding> {
    /**
     * Set by the injector from the quiz_record argument. initViews reads it directly, so injection
     * must happen before the views are set up.
     */
    @Autowired(name = "quiz_record")
    QuizRecord mQuizRecord;

    private NoArgCallback callback;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_quiz_quit;
    }

    @Override
    protected int getDialogWidth() {
        // The width is 320 dp converted to pixels, and the height follows the content.
        return ScreenUtils.dpToPx(320);
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void initViews(View view) {
        // Records with a match id of 0 show the dialog without the content view.
        if (mQuizRecord.quiz_match_id() == 0) {
            binding.content.setVisibility(View.GONE);
        }

        bindClickListener(binding.ok, this::onConfirmClicked);
        bindClickListener(binding.cancel, this::onCancelClicked);
    }

    private void onConfirmClicked(TextView view) throws Exception {
        // The callback is optional, and the dialog closes either way.
        if (callback != null) {
            callback.call();
        }
        dismissSafely();
    }

    private void onCancelClicked(TextView view) throws Exception {
        dismissSafely();
    }

    @Override
    protected void unbind() {
        // Releases the caller's callback, so a confirm after this only dismisses.
        callback = null;
    }

    public void setCallback(NoArgCallback callback) {
        this.callback = callback;
    }
}
