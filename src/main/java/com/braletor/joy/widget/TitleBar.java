/*
 * Builds a horizontal title bar in code from XML attributes: a start icon, a centered single-line
 * title that takes the remaining width, and an end icon. The constructor reads every attribute
 * first and only then calls setupViews, which depends on those fields. Callers reach the child
 * views through the getters, or use the setters for the title, the end icon's visibility and the
 * start icon's click listener.
 */
package com.braletor.joy.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braletor.joy.R;
import com.evlaza.common.utils.ui.ScreenUtils;

public class TitleBar extends LinearLayout {
  private ImageView startView, endView;
  private TextView titleView;
  private int startIconRes, endIconRes;
  private int titleColor;
  private String titleText;
  private int titleSize, titleStyle;
  private int startIconTint, endIconTint;

  public TitleBar(Context context) {
    this(context, null);
  }

  public TitleBar(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray typedArray = null;
    try {
      typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

      // Without attributes, the start icon is ic_arrow_back tinted with the back-icon dark color,
      // and the end icon resource is 0, which sets no image. The title then defaults to black at
      // 18 sp converted to pixels. If reading throws, the fields keep Java defaults instead, such
      // as 0 for the colors and the size.
      startIconRes = typedArray.getResourceId(2, R.drawable.ic_arrow_back);
      endIconRes = typedArray.getResourceId(0, 0);

      titleColor = typedArray.getColor(5, 0xFF000000);
      titleText = typedArray.getString(4);
      titleSize = typedArray.getDimensionPixelSize(6, (int) ScreenUtils.spToPx(context, 18));
      titleStyle = typedArray.getInt(7, Typeface.NORMAL);
      startIconTint = typedArray.getColor(3,
                                          ContextCompat.getColor(context, R.color.backIconDarkColor));
      endIconTint = typedArray.getColor(1,
                                        ContextCompat.getColor(context, R.color.grey_light));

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
    setBaselineAligned(false);

    int horizontalPadding = ScreenUtils.dpToPx(getContext(), 12);
    setPadding(horizontalPadding, 0, horizontalPadding, 0);
    setGravity(Gravity.CENTER_VERTICAL);

    int imageViewSize = ScreenUtils.dpToPx(getContext(), 32);
    int imgViewPadding = ScreenUtils.dpToPx(getContext(), 4);
    // The same 32 dp square params object is passed to both icons, and each icon has 4 dp of
    // padding inside it.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageViewSize, imageViewSize);

    startView = new ImageView(getContext());
    startView.setPadding(imgViewPadding, imgViewPadding, imgViewPadding, imgViewPadding);
    startView.setImageResource(startIconRes);
    startView.setBackgroundResource(R.drawable.bg_circle_ripple);
    startView.setImageTintList(ColorStateList.valueOf(startIconTint));
    addView(startView, layoutParams);

    titleView = new TextView(getContext());
    titleView.setGravity(Gravity.CENTER);
    titleView.setPadding(imgViewPadding, 0, imgViewPadding, 0);
    titleView.setSingleLine();
    titleView.setTextColor(titleColor);
    // The size is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid scaling it a
    // second time.
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    titleView.setTypeface(Typeface.defaultFromStyle(titleStyle));
    titleView.setText(titleText);
    // A zero width with weight 1 lets the title fill whatever space the two fixed-size icons
    // leave, which keeps it between them.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
    params.weight = 1;
    addView(titleView, params);

    endView = new ImageView(getContext());
    endView.setPadding(imgViewPadding, imgViewPadding, imgViewPadding, imgViewPadding);
    // Unlike the start icon, the end icon gets no ripple background.
    endView.setImageResource(endIconRes);
    endView.setImageTintList(ColorStateList.valueOf(endIconTint));
    addView(endView, layoutParams);
  }

  public ImageView getStartView() {
    return startView;
  }

  public ImageView getEndView() {
    return endView;
  }

  public TextView getTitleView() {
    return titleView;
  }

  /**
   * Takes a View visibility constant such as VISIBLE or GONE.
   */
  public void setEndViewVisible(int visible) {
    endView.setVisibility(visible);
  }

  public void setTitle(CharSequence title) {
    titleView.setText(title);
  }

  public void setNavigationOnClickListener(OnClickListener listener) {
    startView.setOnClickListener(listener);
  }
}
