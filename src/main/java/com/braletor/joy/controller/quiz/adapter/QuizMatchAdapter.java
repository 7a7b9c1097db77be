package com.braletor.joy.controller.quiz.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.BonusCardBinding;
import com.braletor.joy.controller.im_message.adapter.CountdownScheduler;
import com.braletor.joy.controller.im_message.adapter.CountdownTask;
import com.evlaza.common.utils.NumberFormatter;
import com.evlaza.common.utils.time.TimeUtils;
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter;
import com.evlaza.model.quiz.types.QuizMatch;

import org.threeten.bp.s;

/**
 * Binds match cards and runs at most one countdown per row, cancelling it when the row is rebound
 * or the countdown ends.
 */
public class QuizMatchAdapter extends BaseRecyclerAdapter {
    public interface QuizMatchListener {
        void onMatchStart(QuizMatch match);
        void onMatchEnd(QuizMatch match);
    }

    private QuizMatchListener listener;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindMatch(holder, (QuizMatch) item);
    }

    public QuizMatchAdapter() {
        super(R.layout.ui_quiz_match);
    }

    protected void bindMatch(BaseViewHolder holder, final QuizMatch match) {
        final BonusCardBinding binding = DataBindingUtil.bind(holder.itemView);
        if (binding != null) {
            if (TextUtils.equals(match.reward_type(), "cash")) {
                binding.matchBackground.setColor(Color.parseColor("#D63379"));
                binding.solidBackground.setBackgroundResource(R.drawable.ic_quiz_cash_match_bg);
                binding.icon.setImageResource(R.drawable.ic_quiz_cash_bonus);
                binding.joyBonusLayout.setVisibility(View.INVISIBLE);
                binding.bonusLayout.setVisibility(View.VISIBLE);
                // Cash amounts are shown divided by 100, e.g. 500 is displayed as 5.
                binding.countdownText.setText(NumberFormatter.formatWhole(match.reward_amount() / 100));
            } else {
                binding.matchBackground.setColor(Color.parseColor("#FFCA48"));
                binding.solidBackground.setBackgroundResource(R.drawable.ic_quiz_joy_match_bg);
                binding.icon.setImageResource(R.drawable.ic_quiz_joy_bonus);
                binding.joyBonusLayout.setVisibility(View.VISIBLE);
                binding.bonusLayout.setVisibility(View.INVISIBLE);
                binding.joyAmountText.setText(NumberFormatter.formatWhole(match.reward_amount()));
            }

            // Button tag: 0 = can start, 1 = closing or ended, 2 = not started yet
            binding.button.setTag(null);
            // Rows are recycled, so a countdown left from the previous match must be stopped
            // first. Otherwise its ticks would overwrite this match's text.
            cancelCountdown(binding.getRoot());

            s now = s.a();
            if (match.start_at().c(now) && match.end_at().b(now)) {
                if (match.end_at().d(3L).c(now)) {
                    binding.button.setText(R.string.quiz_start_button_end);
                    binding.button.setColor(Color.parseColor("#808080"));
                    // Same closing state the end countdown applies when 180 seconds remain.
                    binding.button.setTag(1);
                } else {
                    binding.button.setColor(Color.parseColor("#004CFA"));
                    // A fee of zero or less, or of another type, falls through to the free label.
                    if (TextUtils.equals(match.entry_fee_type(), "cash") && match.entry_fee_amount() > 0) {
                        binding.button.setText(mContext.getString(R.string.quiz_start_button_cash, NumberFormatter.formatWhole(match.entry_fee_amount() / 100)));
                    } else if (TextUtils.equals(match.entry_fee_type(), "joy") && match.entry_fee_amount() > 0) {
                        binding.button.setText(mContext.getString(R.string.quiz_start_button_joy, match.entry_fee_amount()));
                    } else {
                        binding.button.setText(R.string.quiz_start_button_free);
                    }
                    binding.button.setTag(0);
                }

                binding.cashAmountText.setText(mContext.getString(R.string.quiz_time_to_end, TimeUtils.formatDuration(match.seconds_to_end())));
                // Runs in both the open and closing states, so the remaining time keeps updating.
                startEndCountdown(binding, match);
            } else {
                binding.button.setColor(Color.parseColor("#004CFA"));
                binding.button.setText(R.string.quiz_not_start);
                binding.cashAmountText.setText(mContext.getString(R.string.quiz_time_to_begin, TimeUtils.formatDuration(match.seconds_to_start())));
                // With nothing left to wait, no task is scheduled. The row stays "not started" and
                // onMatchStart is not fired from here.
                if (match.seconds_to_start() > 0) {
                    CountdownTask task = new CountdownTask(match.seconds_to_start()) {
                        @Override
                        public void onTick(long seconds) {
                            // The final tick cancels the task and notifies the listener instead of
                            // updating the text.
                            if (seconds <= 0) {
                                onStartCountdownFinished(binding, match);
                            } else {
                                binding.cashAmountText.setText(mContext.getString(R.string.quiz_time_to_begin, TimeUtils.formatDuration(seconds)));
                            }
                        }
                    };

                    // The running countdown is kept on the root view's tag
                    binding.getRoot().setTag(task);
                    CountdownScheduler.getInstance().addTask(task);
                }
                binding.button.setTag(2);
            }

            // Registered in every state. The button tag is what tells the states apart.
            holder.addOnClickListener(R.id.button);
            binding.executePendingBindings();
        }
    }

    private void startEndCountdown(final BonusCardBinding binding, final QuizMatch match) {
        if (match.seconds_to_end() > 0) {
            CountdownTask task = new CountdownTask(match.seconds_to_end()) {
                @Override
                public void onTick(long seconds) {
                    if (seconds <= 0) {
                        onEndCountdownFinished(binding, match);
                    } else {
                        binding.cashAmountText.setText(mContext.getString(R.string.quiz_time_to_end, TimeUtils.formatDuration(seconds)));
                        // Runs once, on the tick where exactly 180 seconds remain, and moves an
                        // open match to the closing state.
                        if (seconds == 180L) {
                            binding.button.setTag(1);
                            binding.button.setText(R.string.quiz_start_button_end);
                            binding.button.setColor(Color.parseColor("#808080"));
                        }
                    }
                }
            };

            binding.getRoot().setTag(task);
            CountdownScheduler.getInstance().addTask(task);
        }
    }

    private void onEndCountdownFinished(final BonusCardBinding binding, final QuizMatch match) {
        // Cancelled before notifying, so a listener that rebinds the row finds no stale task on
        // it.
        cancelCountdown(binding.getRoot());

        if (listener != null) {
            listener.onMatchEnd(match);
        }
    }

    private void onStartCountdownFinished(final BonusCardBinding binding, final QuizMatch match) {
        cancelCountdown(binding.getRoot());

        if (listener != null) {
            listener.onMatchStart(match);
        }
    }

    private void cancelCountdown(View view) {
        // The tag must hold only a CountdownTask or null. Any other value throws
        // ClassCastException.
        CountdownTask task = (CountdownTask) view.getTag();
        if (task != null) {
            CountdownScheduler.getInstance().removeTask(task);
            view.setTag(null);
        }
    }

    public void setListener(QuizMatchListener listener) {
        this.listener = listener;
    }
}
