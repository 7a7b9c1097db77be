/*
 * Shows a dialog with the player's avatar and the per-winner amount of a quiz match, which arrives
 * through the "quiz_match" route argument. A caller may register a no-argument callback that runs
 * when the confirm view is tapped, right before the dialog dismisses itself. unbind clears that
 * callback, so the dialog keeps no reference to the caller's handler after teardown.
 */
package com.braletor.joy.controller.quiz.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.binding.AvatarBinding;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.common.utils.rx.NoArgCallback;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.model.quiz.types.QuizMatch;

@Route(path = "/quiz_reward/dialog")
public class QuizRewardDialog extends BaseDialogFragment<NoViewModel, AvatarBinding> {

    @Autowired(name = "quiz_match")
    QuizMatch mQuizMatch;

    private NoArgCallback confirmCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_quiz_reward;
    }

    @Override
    protected int getDialogWidth() {
        // The width is 320 dp converted to pixels, and the height wraps its content.
        return ScreenUtils.dpToPx(320);
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void initViews(View view) {
        bindClickListener(binding.value, this::onConfirmClicked);

        // A cash reward uses formatAmount with the rupee formatter. Any other reward type uses
        // formatCount with the joy formatter.
        if (TextUtils.equals(mQuizMatch.reward_type(), "cash")) {
            binding.subtitle.setText(getString(R.string.rupee_string_formatter,
                    NumberFormatter.formatAmount(mQuizMatch.result_each_win_amount())));
        } else {
            binding.subtitle.setText(getString(R.string.joy_string_formatter,
                    NumberFormatter.formatCount(mQuizMatch.result_each_win_amount())));
        }
        binding.avatar.setImageURI(ImageUrlUtils.toLargeThumb(App.getSelf().getAvatar_url()));
    }

    /**
     * The callback runs before dismissal, and in QuizReadyFragment it starts the share flow. With
     * no callback set, a tap only dismisses.
     */
    private void onConfirmClicked(TextView view) throws Exception {
        if (confirmCallback != null) {
            confirmCallback.call();
        }

        dismissSafely();
    }

    @Override
    protected void unbind() {
        confirmCallback = null;
    }

    public void setConfirmCallback(NoArgCallback callback) {
        this.confirmCallback = callback;
    }
}
