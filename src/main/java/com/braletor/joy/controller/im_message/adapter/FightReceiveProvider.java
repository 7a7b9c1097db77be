/*
 * Binds a received game challenge row: the game name and icon, then either a live countdown with
 * an accept button or the final result. The countdown shows while seconds is under 30 and the
 * contest has no status yet. In that case a CountdownTask registered with CountdownScheduler
 * updates the text once a second and switches the row to the result layout at zero. Otherwise the
 * result is bound at once, with a win or draw badge when the contest status is 3. The accept and
 * again buttons forward to the listener's secondary and primary actions.
 */
package com.braletor.joy.controller.im_message.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.binding.BaseMatchResultBinding;
import com.braletor.joy.im.types.ContestExtra;
import com.braletor.joy.im.types.IMFightMessage;
import com.braletor.joy.im.types.IMMessage;
import com.evlaza.common.utils.ImageUrlUtils;
import com.evlaza.common.utils.time.TimeUtils;

import org.threeten.bp.ZonedDateTime;

class FightReceiveProvider extends BaseFightDelegate {
    private FightListener listener;

    FightReceiveProvider(FightListener listener) {
        super(listener);
        this.listener = listener;
    }

    @Override
    int getLayoutId() {
        return R.layout.ui_im_fight_receive;
    }

    @Override
    public void bind(BaseViewHolder helper, IMMessage message) {
        super.bind(helper, message);
        BaseMatchResultBinding binding = (BaseMatchResultBinding) android.databinding.DataBindingUtil.bind(helper.itemView);
        if (binding == null) {
            return;
        }
        final IMFightMessage fightMessage = (IMFightMessage) message;
        binding.gameName.setText(fightMessage.game().getName());
        binding.gameIcon.setImageURI(ImageUrlUtils.toXLargeThumb(fightMessage.game().getIcon_url()));
        binding.againButton.setOnClickListener((v) -> onReplyClick(fightMessage, v));
        binding.acceptButton.setOnClickListener((v) -> onDetailClick(fightMessage, v));

        // A value of 30 or more goes straight to the result; anything lower shows the countdown.
        long seconds = TimeUtils.secondsBetween(ZonedDateTime.now(), fightMessage.messageTime());
        ContestExtra contestExtra = fightMessage.contestExtra();
        // The challenge stays open for 30 seconds; show the countdown until then
        if (seconds < 30 && !hasContestStatus(contestExtra)) {
            // The reused row may still carry a task from an earlier bind on its root. clearTimer
            // is given that same root before a new task is made.
            clearTimer(binding.getRoot());
            // Clears any color filter left on this reused icon by an earlier result bind.
            binding.gameIcon.setColorFilter(null);
            binding.acceptButton.setVisibility(View.VISIBLE);
            binding.countdownText.setVisibility(View.VISIBLE);
            binding.againButton.setVisibility(View.GONE);
            binding.avatarLayout.setVisibility(View.GONE);
            binding.resultType.setVisibility(View.GONE);

            // For example, seconds = 12 gives 18; a negative value is treated as 0 and gives the
            // full 30.
            long countdown = 30 - Math.max(seconds, 0);
            binding.countdownText.setText(String.valueOf(countdown));
            CountdownTask task = new CountdownTask(countdown) {
                @Override
                public void onTick(long remaining) {
                    // Uses <= so any tick at or past zero lands on the result layout; with a
                    // countdown of 18, the 18th tick reaches 0.
                    if (remaining <= 0) {
                        bindFightResult(binding, fightMessage);
                    } else {
                        binding.countdownText.setText(String.valueOf(remaining));
                    }
                }
            };

            // The task is stored on the root view, the same view that clearTimer receives.
            binding.getRoot().setTag(task);
            CountdownScheduler.getInstance().addTask(task);
        } else {
            bindFightResult(binding, fightMessage);
        }
        binding.executePendingBindings();
    }

    private void onReplyClick(IMFightMessage message, View v) {
        listener.onPrimaryAction(message);
    }

    private void onDetailClick(IMFightMessage message, View v) {
        listener.onSecondaryAction(message);
    }

    /**
     * Ends the challenge view by greying the icon, swapping the accept button and countdown for
     * the again button, and clearing the timer. A result is shown only when contestExtra exists
     * with status 3.
     */
    private void bindFightResult(BaseMatchResultBinding binding, IMFightMessage fightMessage) {
        desaturate(binding.gameIcon);
        binding.countdownText.setVisibility(View.GONE);
        binding.acceptButton.setVisibility(View.GONE);
        binding.againButton.setVisibility(View.VISIBLE);
        clearTimer(binding.getRoot());

        if (fightMessage.contestExtra() != null && fightMessage.contestExtra().status() == 3) {
            // A higher own score shows the win badge with only this user's avatar.
            if (fightMessage.contestExtra().self_score() > fightMessage.contestExtra().opponent_score()) {
                binding.avatarLayout.setVisibility(View.VISIBLE);
                binding.resultType.setVisibility(View.VISIBLE);
                binding.resultType.setBackgroundResource(R.drawable.ic_im_battle_win_bg);
                binding.resultType.setText(R.string.cash_match_game_over_win);
                binding.selfAvatar.setImageURI(ImageUrlUtils.toSmallThumb(App.getSelf().getAvatar_url()));
                binding.selfAvatar.setBackgroundResource(R.drawable.bg_win_avatar);
                binding.opponentAvatar.setVisibility(View.GONE);
            } else if (fightMessage.contestExtra().self_score() == fightMessage.contestExtra().opponent_score()) {
                binding.avatarLayout.setVisibility(View.VISIBLE);
                binding.resultType.setVisibility(View.VISIBLE);
                binding.resultType.setBackgroundResource(R.drawable.ic_im_battle_draw_bg);
                binding.resultType.setText(R.string.cash_match_game_over_draw);
                binding.opponentAvatar.setVisibility(View.VISIBLE);
                binding.selfAvatar.setBackgroundResource(R.drawable.bg_draw_avatar);
                binding.opponentAvatar.setBackgroundResource(R.drawable.bg_draw_avatar);

                binding.selfAvatar.setImageURI(ImageUrlUtils.toSmallThumb(App.getSelf().getAvatar_url()));
                binding.opponentAvatar.setImageURI(ImageUrlUtils.toSmallThumb(fightMessage.sender().getAvatar_url()));
            } else {
                // Here the sender scored more, so the win badge shows the sender's avatar in the
                // self slot.
                binding.avatarLayout.setVisibility(View.VISIBLE);
                binding.resultType.setVisibility(View.VISIBLE);
                binding.resultType.setBackgroundResource(R.drawable.ic_im_battle_win_bg);
                binding.resultType.setText(R.string.cash_match_game_over_win);
                binding.selfAvatar.setImageURI(ImageUrlUtils.toSmallThumb(fightMessage.sender().getAvatar_url()));
                binding.selfAvatar.setBackgroundResource(R.drawable.bg_win_avatar);
                binding.opponentAvatar.setVisibility(View.GONE);
            }
        } else {
            // Without a finished contest, the badge and avatars are hidden, since a reused view
            // may still show them.
            binding.avatarLayout.setVisibility(View.GONE);
            binding.resultType.setVisibility(View.GONE);
        }
    }

}
