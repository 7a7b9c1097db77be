package com.braletor.joy.controller.quiz.adapter;

import android.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.ChipItemBinding;
import com.braletor.joy.utils.ResourceUtils;
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter;
import com.evlaza.model.quiz.types.QuizPractice;

public class QuizPracticeAdapter extends BaseRecyclerAdapter {

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindPractice(holder, (QuizPractice) item);
    }

    public QuizPracticeAdapter() {
        super(R.layout.ui_quiz_practice);
    }

    protected void bindPractice(BaseViewHolder holder, QuizPractice practice) {
        ChipItemBinding binding = DataBindingUtil.bind(holder.itemView);
        if (binding != null) {
            // The drawable name is built from the streak, e.g. a streak of 3 looks up
            // "ic_quiz_practice_3". Each streak value needs a matching drawable.
            binding.icon.setImageResource(ResourceUtils.getDrawableId("ic_quiz_practice_" + practice.winning_streak_amount()));
            // A streak of 0 gets the instant label instead of a win count.
            if (practice.winning_streak_amount() == 0) {
                binding.content.setText(R.string.quiz_practice_instant);
            } else {
                binding.content.setText(mContext.getString(R.string.quiz_num_continuous_win_game, practice.winning_streak_amount()));
            }
            // Rewards of zero or less show the generic label without a number.
            if (practice.joy_reward_amount() > 0) {
                binding.button.setText(mContext.getString(R.string.quiz_num_win_joy, practice.joy_reward_amount()));
            } else {
                binding.button.setText(mContext.getString(R.string.quiz_win_joy_label));
            }
            binding.executePendingBindings();
        }
    }
}
