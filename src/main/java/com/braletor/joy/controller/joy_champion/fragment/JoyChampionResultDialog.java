/*
 * Shows the outcome of a championship round in a dialog 320dp wide whose height wraps its content.
 * The text and avatar depend on the result passed in by route: no result, a rank above 80, or a
 * winning rank with its reward, where the avatar is moved down according to the rank band. Tapping
 * the title runs the callback set by the owning fragment and then dismisses; tapping the frame
 * only dismisses.
 */
package com.braletor.joy.controller.joy_champion.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.R;
import com.braletor.joy.binding.DraweeBaseBinding;
import com.evlaza.common.base.BaseDialogFragment;
import com.evlaza.common.base.NoViewModel;
import com.evlaza.common.utils.rx.NoArgCallback;
import com.evlaza.common.utils.ui.ScreenUtils;
import com.evlaza.model.championship.types.JoyChampionResult;

@Route(path = "/joy_champion_result/dialog")
public class JoyChampionResultDialog extends BaseDialogFragment<NoViewModel, DraweeBaseBinding> {

    @Autowired(name = "joy_champion_result")
    JoyChampionResult mJoyChampionResult;

    /**
     * Set by JoyChampionFragment and cleared in unbind, so the dialog stops holding the fragment's
     * handler.
     */
    private NoArgCallback callback;

    @Override
    protected int getDialogWidth() {
        return ScreenUtils.dpToPx(320);
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_joy_champion_result;
    }

    @Override
    protected void initViews(View view) {
        bindClickListener(binding.mFrame, this::onLayoutReady);

        // Ranks up to 80 count as wins and show the reward; a null result uses the return-lost
        // text.
        if (mJoyChampionResult == null) {
            binding.hintView.setText(R.string.joy_content_return_lost);
            binding.avatarView.setVisibility(View.GONE);
        } else if (mJoyChampionResult.rank() > 80) {
            binding.hintView.setText(getString(R.string.joy_content_lost, mJoyChampionResult.rank()));
            binding.avatarView.setVisibility(View.GONE);
        } else {
            binding.hintView.setText(getString(R.string.joy_content_win, mJoyChampionResult.rank(), mJoyChampionResult.reward_joy_amount()));
            binding.avatarView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams avatarParams = (RelativeLayout.LayoutParams) binding.avatarView.getLayoutParams();
            avatarParams.topMargin = getTopMargin(mJoyChampionResult.rank());
            binding.avatarView.setLayoutParams(avatarParams);
        }

        bindClickListener(binding.titleView, this::onCloseClicked);
    }

    private void onLayoutReady(FrameLayout layout) throws Exception {
        dismissSafely();
    }

    private void onCloseClicked(TextView view) throws Exception {
        // The callback runs before dismissal, so the fragment can rejoin or show its toast while
        // the dialog closes.
        if (callback != null) {
            callback.call();
        }
        dismissSafely();
    }

    // 按名次区间决定头像的上边距
    private int getTopMargin(int rank) {
        // The top margin is (level × 34 + 20) dp: rank 1 → 20dp, ranks 2–10 → 54dp, 11–30 → 88dp,
        // 31–50 → 122dp, above 50 → 156dp. For example, rank 25 gives 2 × 34 + 20 = 88. Ranks of 0
        // or below also fall to level 1.
        int level = 1;
        if (rank == 1) {
            level = 0;
        } else if (rank > 10 && rank <= 30) {
            level = 2;
        } else if (rank > 30 && rank <= 50) {
            level = 3;
        } else if (rank > 50) {
            level = 4;
        }
        return ScreenUtils.dpToPx(level * 34 + 20);
    }

    @Override
    protected void unbind() {
        this.callback = null;
    }

    public void setCallback(NoArgCallback callback) {
        this.callback = callback;
    }
}
