/*
 * Renders each answer option of a quiz as a styled text row and recolours the rows once a result
 * is known. setAnswers stores the wrong answer and the correct one and redraws every row.
 * bindAnswer then compares each row's text with those two values to pick one of four styles.
 */
package com.braletor.joy.controller.quiz.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braletor.joy.R;
import com.braletor.joy.binding.ShapeTextBinding;
import com.evlaza.common.widget.recyclerview.BaseRecyclerAdapter;

public class QuizAnswerAdapter extends BaseRecyclerAdapter {
    /**
     * When both fields are null or empty there is no result yet. They are read on every bind, so
     * they decide the style of every row.
     */
    private String wrongAnswer;

    private String correctAnswer;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindAnswer(holder, (String) item);
    }

    public QuizAnswerAdapter() {
        super(R.layout.ui_quiz_answer);
    }

    protected void bindAnswer(BaseViewHolder holder, String answer) {
        ShapeTextBinding binding = DataBindingUtil.bind(holder.itemView);
        if (binding != null) {
            binding.shapeText.setText(answer);

            // Before a result, every row gets the default style: a transparent fill (colour 0),
            // the default stroke and white text.
            if (TextUtils.isEmpty(wrongAnswer) && TextUtils.isEmpty(correctAnswer)) {
                binding.shapeText.setColor(0);
                binding.shapeText.setStrokeColor(Color.parseColor("#4F18FE"));
                binding.shapeText.setTextColor(Color.WHITE);
            } else if (TextUtils.equals(correctAnswer, answer)) {
                // The correct answer is checked before the wrong one, so if both values equal this
                // row's text, the row gets the correct style.
                binding.shapeText.setColor(Color.parseColor("#9900CF3E"));
                binding.shapeText.setStrokeColor(Color.parseColor("#00CF3E"));
                binding.shapeText.setTextColor(Color.WHITE);
            } else if (TextUtils.equals(wrongAnswer, answer)) {
                binding.shapeText.setColor(Color.parseColor("#99FE1D1D"));
                binding.shapeText.setStrokeColor(Color.parseColor("#FE1D1D"));
                binding.shapeText.setTextColor(Color.WHITE);
            } else {
                // Options that are neither the wrong choice nor correct get the same colour for
                // text and stroke, with no fill.
                binding.shapeText.setColor(0);
                binding.shapeText.setStrokeColor(Color.parseColor("#646464"));
                binding.shapeText.setTextColor(Color.parseColor("#646464"));
            }
            binding.executePendingBindings();
        }
    }

    public void setAnswers(String wrong, String correct) {
        this.wrongAnswer = wrong;
        this.correctAnswer = correct;
        // Rebinds all rows so items already on screen pick up the new styles.
        notifyDataSetChanged();
    }

    /**
     * Only resets the fields. Rows keep their current look until they are bound again, and then
     * take the no-result style.
     */
    public void clearAnswers() {
        this.wrongAnswer = null;
        this.correctAnswer = null;
    }
}
