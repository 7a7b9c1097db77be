/*
 * Binds a challenge row this user sent, using the same countdown-or-result pattern as the received
 * row but with a cancel button in place of accept. The countdown shows while seconds is at most
 * 30, the contest has no status and the send has not failed. While the message is still sending,
 * the text stays at 30 and no timer runs, so counting starts only on a later bind with another
 * status. When the countdown reaches zero or a check fails, bindFightResult shows the result and
 * takes the opponent's avatar from opponentUser rather than from the sender.
 */
package com.braletor.joy.controller.im_message.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.binding.BaseMatchItemBinding;
import com.braletor.joy.im.types.ContestExtra;
import com.braletor.joy.im.types.IMFightMessage;
import com.braletor.joy.im.types.IMMessage;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.time.TimeUtils;

import io.rong.imlib.model.Message;

import org.threeten.bp.ZonedDateTime;

class FightSendProvider extends BaseFightDelegate {
    private FightListener listener;

    FightSendProvider(FightListener listener) {
        super(listener);
        this.listener = listener;
    }

    @Override
    int getLayoutId() {
        return R.layout.ui_im_fight_send;
    }

    @Override
    public void bind(BaseViewHolder helper, IMMessage message) {
        super.bind(helper, message);
        BaseMatchItemBinding binding = (BaseMatchItemBinding) android.databinding.DataBindingUtil.bind(helper.itemView);
        if (binding == null) {
            return;
        }
        final IMFightMessage fightMessage = (IMFightMessage) message;
        binding.gameName.setText(fightMessage.game().getName());
        binding.gameIcon.setImageURI(ImageUrlUtils.toXLargeThumb(fightMessage.game().getIcon_url()));
        binding.againButton.setOnClickListener((v) -> onReplyClick(fightMessage, v));
        binding.cancelButton.setOnClickListener((v) -> onDetailClick(fightMessage, v));

        long seconds = TimeUtils.secondsBetween(ZonedDateTime.now(), fightMessage.messageTime());
        ContestExtra contestExtra = fightMessage.contestExtra();
        // The challenge stays open for 30 seconds unless sending failed
        if (seconds <= 30 && !hasContestStatus(contestExtra) && message.status() != Message.SentStatus.FAILED.getValue()) {
            // The reused root may carry a task from an earlier bind; clearTimer gets that root
            // before a new task is made.
            clearTimer(binding.getRoot());
            binding.gameIcon.setColorFilter(null);
            binding.cancelButton.setVisibility(View.VISIBLE);
            binding.countdownText.setVisibility(View.VISIBLE);
            binding.againButton.setVisibility(View.GONE);
            binding.avatarLayout.setVisibility(View.GONE);
            binding.resultType.setVisibility(View.GONE);

            // No task is added while the message is sending, so the text holds at 30 until the row
            // is bound again.
            if (message.status() == Message.SentStatus.SENDING.getValue()) {
                binding.countdownText.setText(String.valueOf(30));
            } else {
                // For example, seconds = 25 gives 5, and the fifth tick reaches 0 and shows the
                // result; negative seconds count as 0.
                long countdown = 30 - Math.max(seconds, 0);
                binding.countdownText.setText(String.valueOf(countdown));
                CountdownTask task = new CountdownTask(countdown) {
                    @Override
                    public void onTick(long remaining) {
                        if (remaining <= 0) {
                            bindFightResult(binding, fightMessage);
                        } else {
                            binding.countdownText.setText(String.valueOf(remaining));
                        }
                    }
                };

                // Stored on the root, the same view that clearTimer receives.
                binding.getRoot().setTag(task);
                CountdownScheduler.getInstance().addTask(task);
            }
        } else {
            bindFightResult(binding, fightMessage);
        }
        binding.executePendingBindings();
    }

    private void onReplyClick(IMFightMessage message, View v) {
        listener.onPrimaryAction(message);
    }

    private void onDetailClick(IMFightMessage message, View v) {
        // The cancel button forwards to onResend only for a message with a non-empty UID;
        // otherwise the tap is ignored.
        if (!TextUtils.isEmpty(message.messageUID())) {
            listener.onResend(message);
        }
    }

    /**
     * Greys the icon, hides the cancel button and countdown, shows the again button and clears the
     * timer. A result badge appears only when contestExtra exists with status 3.
     */
    private void bindFightResult(BaseMatchItemBinding binding, IMFightMessage fightMessage) {
        desaturate(binding.gameIcon);
        binding.cancelButton.setVisibility(View.GONE);
        binding.countdownText.setVisibility(View.GONE);
        binding.againButton.setVisibility(View.VISIBLE);
        clearTimer(binding.getRoot());

        if (fightMessage.contestExtra() != null && fightMessage.contestExtra().status() == 3) {
            if (fightMessage.contestExtra().self_score() > fightMessage.contestExtra().opponent_score()) {
                binding.avatarLayout.setVisibility(View.VISIBLE);
                binding.resultType.setVisibility(View.VISIBLE);
                binding.resultType.setBackgroundResource(R.drawable.ic_im_battle_win_bg);
                binding.resultType.setText(R.string.cash_match_game_over_win);
                binding.selfAvatar.setImageURI(ImageUrlUtils.toSmallThumb(App.getSelf().getAvatar_url()));
                binding.selfAvatar.setBackgroundResource(R.drawable.bg_win_avatar);
                binding.opponentAvatar.setVisibility(View.GONE);
            } else if (fightMessage.contestExtra().self_score() == fightMessage.contestExtra().opponent_score() && fightMessage.opponentUser() != null) {
                binding.avatarLayout.setVisibility(View.VISIBLE);
                binding.resultType.setVisibility(View.VISIBLE);
                binding.resultType.setBackgroundResource(R.drawable.ic_im_battle_draw_bg);
                binding.resultType.setText(R.string.cash_match_game_over_draw);
                binding.opponentAvatar.setVisibility(View.VISIBLE);
                binding.selfAvatar.setBackgroundResource(R.drawable.bg_draw_avatar);
                binding.opponentAvatar.setBackgroundResource(R.drawable.bg_draw_avatar);

                binding.selfAvatar.setImageURI(ImageUrlUtils.toSmallThumb(App.getSelf().getAvatar_url()));
                binding.opponentAvatar.setImageURI(ImageUrlUtils.toSmallThumb(fightMessage.opponentUser().getAvatar_url()));
            } else {
                // All remaining cases show the win badge with the opponent user's avatar in the
                // self slot.
                binding.avatarLayout.setVisibility(View.VISIBLE);
                binding.resultType.setVisibility(View.VISIBLE);
                binding.resultType.setBackgroundResource(R.drawable.ic_im_battle_win_bg);
                binding.resultType.setText(R.string.cash_match_game_over_win);
                binding.selfAvatar.setImageURI(ImageUrlUtils.toSmallThumb(fightMessage.opponentUser().getAvatar_url()));
                binding.selfAvatar.setBackgroundResource(R.drawable.bg_win_avatar);
                binding.opponentAvatar.setVisibility(View.GONE);
            }
        } else {
            // Hides a badge and avatars that a reused view may still show from an earlier result.
            binding.avatarLayout.setVisibility(View.GONE);
            binding.resultType.setVisibility(View.GONE);
        }
    }
}
