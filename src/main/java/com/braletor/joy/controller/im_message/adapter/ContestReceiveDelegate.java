/*
 * Binds a received contest invitation row. While the message is under 30 seconds old and the
 * contest has no status, the row shows its accept button and a countdown driven by a
 * CountdownTask. Otherwise, or once the countdown reaches 0, the row switches to a grayed state
 * with only the again button. againButton reports a primary action and acceptButton a secondary
 * one.
 */
package com.braletor.joy.controller.im_message.adapter;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.MatchConfigBinding;
import com.braletor.joy.im.types.ContestExtra;
import com.braletor.joy.im.types.IMContestMessage;
import com.braletor.joy.im.types.IMMessage;
import com.evlaza.common.utils.time.TimeUtils;

import org.threeten.bp.ZonedDateTime;

public class ContestReceiveDelegate extends BaseContestDelegate {

  ContestReceiveDelegate(ContestListener listener) {
    super(listener);
  }

  @Override public void bind(final BaseViewHolder helper, final IMMessage item) {
    super.bind(helper, item);

    // bind returns null when the item view is not a data-binding layout, and the row is then left
    // unbound.
    MatchConfigBinding binding = (MatchConfigBinding) DataBindingUtil.bind(helper.itemView);
    if (binding != null) {
      IMContestMessage contestMessage = (IMContestMessage) item;

      binding.setMatchConfig(contestMessage.matchConfig());
      binding.againButton.setOnClickListener(v -> onAcceptClick(contestMessage, v));
      binding.acceptButton.setOnClickListener(v -> onRejectClick(contestMessage, v));
      bindScore(binding.scoreBinding, contestMessage);

      // Worked example: a difference of 12 gives a counter of 18. Math.max stops a negative
      // difference from raising the counter above 30.
      long differSeconds = TimeUtils.secondsBetween(ZonedDateTime.now(), contestMessage.messageTime());
      ContestExtra contestExtra = contestMessage.contestExtra();
      if (differSeconds < 30 && !hasContestStatus(contestExtra)) {
        // 未超时且未处理：显示剩余秒数并倒计时
        clearTimer(binding.getRoot());
        // Null filters undo the grayscale a recycled row may still carry from showDefaultState.
        binding.background.setColorFilter(null);
        binding.contestIcon.setColorFilter(null);
        binding.coinIcon.setColorFilter(null);
        binding.acceptButton.setVisibility(View.VISIBLE);
        binding.countdownText.setVisibility(View.VISIBLE);
        binding.againButton.setVisibility(View.GONE);
        long counter = 30 - Math.max(differSeconds, 0);
        binding.countdownText.setText(String.valueOf(counter));

        CountdownTask task = new CountdownTask(counter) {
          @Override public void onTick(final long counterValue) {
            // At 0 the row turns gray, and showDefaultState also removes this task through
            // clearTimer.
            if (counterValue <= 0) {
              showDefaultState(binding);
            } else {
              binding.countdownText.setText(String.valueOf(counterValue));
            }
          }
        };
        binding.getRoot().setTag(task);
        CountdownScheduler.getInstance().addTask(task);
      } else {
        // 已超时或已处理
        showDefaultState(binding);
      }

      binding.executePendingBindings();
    }
  }

  private void onAcceptClick(final IMContestMessage contestMessage, final View view) {
    listener.onPrimaryAction(contestMessage);
  }

  private void onRejectClick(final IMContestMessage contestMessage, final View view) {
    listener.onSecondaryAction(contestMessage);
  }

  private void showDefaultState(final MatchConfigBinding binding) {
    desaturate(binding.background);
    desaturate(binding.contestIcon);
    desaturate(binding.coinIcon);
    binding.acceptButton.setVisibility(View.GONE);
    binding.countdownText.setVisibility(View.GONE);
    binding.againButton.setVisibility(View.VISIBLE);
    clearTimer(binding.getRoot());
  }

  @Override int getLayoutId() {
    return R.layout.ui_im_contest_receive;
  }
}
