/*
 * Binds a sent contest invitation row. The countdown state, with the cancel button, shows while
 * the message is at most 30 seconds old, has no contest status and did not fail to send; otherwise
 * the row turns gray with the again button. While the message is still sending, the text shows a
 * fixed 30 and no timer runs. againButton reports a primary action and cancelButton asks for a
 * resend.
 */
package com.braletor.joy.controller.im_message.adapter;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.BaseContestMatchBinding;
import com.braletor.joy.im.types.ContestExtra;
import com.braletor.joy.im.types.IMContestMessage;
import com.braletor.joy.im.types.IMMessage;
import com.evlaza.common.utils.time.TimeUtils;

import io.rong.imlib.model.Message;

import org.threeten.bp.ZonedDateTime;

public class ContestSendDelegate extends BaseContestDelegate {

  ContestSendDelegate(ContestListener listener) {
    super(listener);
  }

  @Override public void bind(final BaseViewHolder helper, final IMMessage item) {
    super.bind(helper, item);

    BaseContestMatchBinding binding = (BaseContestMatchBinding) DataBindingUtil.bind(helper.itemView);
    if (binding != null) {
      IMContestMessage contestMessage = (IMContestMessage) item;

      binding.setMatchConfig(contestMessage.matchConfig());

      bindScore(binding.scoreView, contestMessage);
      binding.againButton.setOnClickListener(v -> onAcceptClick(contestMessage, v));
      binding.cancelButton.setOnClickListener(v -> onResendClick(contestMessage, v));

      long differSeconds = TimeUtils.secondsBetween(ZonedDateTime.now(), contestMessage.messageTime());
      ContestExtra contestExtra = contestMessage.contestExtra();
      // Unlike the receive row, the age test includes exactly 30 seconds, and a failed send goes
      // straight to the gray state.
      if (differSeconds <= 30 && !hasContestStatus(contestExtra)
          && item.status() != Message.SentStatus.FAILED.getValue()) {
        // 未超时、未处理且未发送失败：显示倒计时
        clearTimer(binding.getRoot());
        binding.contestBackground.setColorFilter(null);
        binding.contestIcon.setColorFilter(null);
        binding.coinIcon.setColorFilter(null);
        binding.cancelButton.setVisibility(View.VISIBLE);
        binding.countdownText.setVisibility(View.VISIBLE);
        binding.againButton.setVisibility(View.GONE);

        // clearTimer above has already removed any old task, so a sending row's text stays at 30
        // until the row is bound again.
        if (item.status() == Message.SentStatus.SENDING.getValue()) {
          binding.countdownText.setText(String.valueOf(30));
        } else {
          // A difference of 30 seconds passes the test above and starts the task at 0; a
          // difference of 10 starts it at 20.
          long counter = 30 - Math.max(differSeconds, 0);
          binding.countdownText.setText(String.valueOf(counter));

          CountdownTask task = new CountdownTask(counter) {
            @Override
            public void onTick(final long counterValue) {
              if (counterValue <= 0) {
                showSentState(binding);
              } else {
                binding.countdownText.setText(String.valueOf(counterValue));
              }
            }
          };
          binding.getRoot().setTag(task);
          CountdownScheduler.getInstance().addTask(task);
        }
      } else {
        // have status, dealt, expired or failed
        showSentState(binding);
      }

      binding.executePendingBindings();
    }
  }

  private void onAcceptClick(final IMContestMessage contestMessage, final View view) {
    listener.onPrimaryAction(contestMessage);
  }

  private void onResendClick(final IMContestMessage message, final View view) {
    // A message without a UID, whether null or empty, is not resent.
    if (!TextUtils.isEmpty(message.messageUID())) {
      listener.onResend(message);
    }
  }

  /**
   * Also removes the row's task, so this state stays until the next bind.
   */
  private void showSentState(final BaseContestMatchBinding binding) {
    desaturate(binding.contestBackground);
    desaturate(binding.contestIcon);
    desaturate(binding.coinIcon);
    binding.cancelButton.setVisibility(View.GONE);
    binding.countdownText.setVisibility(View.GONE);
    binding.againButton.setVisibility(View.VISIBLE);
    clearTimer(binding.getRoot());
  }

  @Override int getLayoutId() {
    return R.layout.ui_im_contest_send;
  }
}
