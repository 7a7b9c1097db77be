/*
 * Shows an amount and its unit as two single-line text views side by side, each styled separately
 * from XML attributes. The constructor reads the colors, sizes, styles, texts and the gap before
 * the unit. setupViews then builds the two children from those fields, and the setters change only
 * the texts afterwards.
 */
package com.braletor.joy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braletor.joy.R;
import com.evlaza.common.utils.ui.ScreenUtils;

public class UnitTextView extends LinearLayout {
  private TextView amountView, unitView;
  private int amountColor, unitColor;
  private int amountSize, unitSize;
  private int amountStyle, unitStyle;
  private String amountText, unitText;
  private int unitPadding;

  public UnitTextView(Context context) {
    this(context, null);
  }

  public UnitTextView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UnitTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray typedArray = null;
    try {
      typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnitTextView);

      // Both texts default to black at 16 sp converted to pixels in normal style, with a 4 dp gap
      // before the unit, and the texts are null when not set. If reading throws, the fields keep
      // Java defaults, so the sizes and colors are 0.
      amountColor = typedArray.getColor(1, 0xFF000000);
      unitColor = typedArray.getColor(6, 0xFF000000);
      amountSize = typedArray.getDimensionPixelSize(2, (int) ScreenUtils.spToPx(context, 16));
      unitSize = typedArray.getDimensionPixelSize(7, (int) ScreenUtils.spToPx(context, 16));
      amountStyle = typedArray.getInt(3, Typeface.NORMAL);
      unitStyle = typedArray.getInt(8, Typeface.NORMAL);
      amountText = typedArray.getString(0);
      unitText = typedArray.getString(5);
      unitPadding = typedArray.getDimensionPixelSize(4,
                                                     ScreenUtils.dpToPx(context, 4));

    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (typedArray != null) {
        typedArray.recycle();
      }
    }

    setupViews();
  }

  private void setupViews() {
    setOrientation(HORIZONTAL);
    // Baseline alignment keeps a large amount and a smaller unit on the same text baseline instead
    // of aligning their tops.
    setBaselineAligned(true);

    amountView = new TextView(getContext());
    amountView.setTextColor(amountColor);
    amountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, amountSize);
    amountView.setTypeface(Typeface.defaultFromStyle(amountStyle));
    amountView.setText(amountText);
    amountView.setSingleLine();
    addView(amountView);

    unitView = new TextView(getContext());
    unitView.setTextColor(unitColor);
    unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize);
    unitView.setTypeface(Typeface.defaultFromStyle(unitStyle));
    unitView.setText(unitText);
    // The gap is left padding inside the unit view, so it remains even when the unit text is
    // empty.
    unitView.setPadding(unitPadding, 0, 0, 0);
    unitView.setSingleLine();
    addView(unitView);
  }

  public void setAmountText(String amountText) {
    this.amountView.setText(amountText);
  }

  public void setUnitText(String unitText) {
    this.unitView.setText(unitText);
  }
}
