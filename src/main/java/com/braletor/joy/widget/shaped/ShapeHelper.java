/*
 * Builds a GradientDrawable background for a view from ShapeView styled attributes and keeps the
 * values so colours can be changed later. The constructor reads every attribute once, then applies
 * a rectangle with per-corner radii, an optional stroke, a solid fill and gradient settings. A
 * colour of 0 or a size or type of -1 stands for "not set" and leaves the drawable's own default.
 * The setters update the stored field, and they update the live background only while it is still
 * a GradientDrawable.
 */
package com.braletor.joy.widget.shaped;

import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

import com.braletor.joy.R;

public final class ShapeHelper {

  public static ShapeHelper create(View view, AttributeSet attrs, int defStyle, int defStyle2) {
    return new ShapeHelper(view, attrs, defStyle, defStyle2);
  }

  private float cornerRadius;
  private int solidColor;
  private int strokeWidth;
  private int strokeColor;
  private float bottomLeftRadius;
  private float bottomRightRadius;
  private float topLeftRadius;
  private float topRightRadius;
  private int startColor;
  private int centerColor;
  private int endColor;
  private int gradientType;
  private int gradientOrientation;
  private float gradientCenterX;
  private float gradientCenterY;
  private float gradientRadius;
  private boolean useLevel;

  private ShapeHelper(View view, AttributeSet attrs, int defStyle, int defStyle2) {
    TypedArray a = null;
    // Attributes are read by index into the ShapeView styleable; any exception is printed, the
    // fields keep what was read so far, and the background is still applied.
    try {
      a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShapeView, defStyle, defStyle2);
      cornerRadius = a.getDimension(2, 0f);
      solidColor = a.getColor(14, 0);
      strokeWidth = a.getDimensionPixelSize(16, 0);
      strokeColor = a.getColor(15, 0);

      // Each corner falls back to the shared corner radius: with a radius of 8 and no top-left
      // value, topLeftRadius is 8.
      bottomLeftRadius = a.getDimension(1, cornerRadius);
      bottomRightRadius = a.getDimension(0, cornerRadius);
      topLeftRadius = a.getDimension(4, cornerRadius);
      topRightRadius = a.getDimension(3, cornerRadius);

      startColor = a.getColor(11, 0);
      centerColor = a.getColor(5, 0);
      endColor = a.getColor(8, 0);

      gradientType = a.getInteger(12, -1);

      gradientOrientation = a.getInteger(9, -1);

      gradientCenterX = a.getDimension(6, -1);
      gradientCenterY = a.getDimension(7, -1);

      gradientRadius = a.getDimension(10, -1);

      useLevel = a.getBoolean(13, false);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // recycle sits in finally so the TypedArray is returned even when reading fails.
      if (a != null) {
        a.recycle();
      }
    }
    applyBackground(view);
  }

  private void applyBackground(View view) {
    // The corner array further down holds x and y radius pairs going clockwise from top-left,
    // which is why each corner value appears twice.
    GradientDrawable gradientDrawable = new GradientDrawable();
    //------------------形状--------------------
    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
    //------------------颜色--------------------
    if(this.solidColor != 0) {
      gradientDrawable.setColor(solidColor);
    }
    //------------------圆角--------------------
    gradientDrawable.setCornerRadii(new float[]{
            topLeftRadius,topLeftRadius,
            topRightRadius,topRightRadius,
            bottomRightRadius,bottomRightRadius,
            bottomLeftRadius,bottomLeftRadius});
    //------------------描边--------------------
    if (strokeWidth > 0 && strokeColor != 0){
      gradientDrawable.setStroke(strokeWidth,strokeColor);
    }
    //------------------水平梯度填充--------------------
    gradientDrawable.setUseLevel(useLevel);
    //------------------渐变半径--------------------
    if (gradientRadius != -1) {
      gradientDrawable.setGradientRadius(gradientRadius);
    }
    //------------------渐变质点--------------------
    if (gradientCenterX != -1 && gradientCenterY != -1) {
      // The centre is applied only when both coordinates were given; one coordinate alone is
      // ignored.
      gradientDrawable.setGradientCenter(gradientCenterX,gradientCenterY);
    }
    //------------------渐变方向--------------------
    if (gradientOrientation != -1){
      gradientDrawable.setOrientation(toOrientation(gradientOrientation));
    }
    //------------------渐变类型--------------------
    if (gradientType != -1){
      gradientDrawable.setGradientType(gradientType);
    }
    //-------------------渐变色-------------------
    if (startColor != 0 && endColor != 0){
      // A gradient needs both start and end; a centre colour, if set, makes it three stops,
      // otherwise two.
      if (centerColor != 0){
        gradientDrawable.setColors(new int[]{startColor,centerColor,endColor});
      }else {
        gradientDrawable.setColors(new int[]{startColor,endColor});
      }
    }
    view.setBackground(gradientDrawable);
  }

  private GradientDrawable.Orientation toOrientation(int gradientOrientation) {
    // Any value outside 0 to 7 falls through to TOP_BOTTOM, the same result as 0.
    switch (gradientOrientation) {
      case 0:
        return GradientDrawable.Orientation.TOP_BOTTOM;
      case 1:
        return GradientDrawable.Orientation.TR_BL;
      case 2:
        return GradientDrawable.Orientation.RIGHT_LEFT;
      case 3:
        return GradientDrawable.Orientation.BR_TL;
      case 4:
        return GradientDrawable.Orientation.BOTTOM_TOP;
      case 5:
        return GradientDrawable.Orientation.BL_TR;
      case 6:
        return GradientDrawable.Orientation.LEFT_RIGHT;
      case 7:
        return GradientDrawable.Orientation.TL_BR;
    }
    return GradientDrawable.Orientation.TOP_BOTTOM;
  }

  public void setColors2(View view, @ColorInt int[] colors) {
    // At least two colours are required. With three or more, index 1 is stored as the centre and
    // index 2 as the end, while the drawable receives the whole array, so any extra entries reach
    // the drawable but not the fields.
    if (colors.length < 2){
      throw new RuntimeException("colors length < 2");
    }
    this.startColor = colors[0];
    if (colors.length == 2){
      this.endColor = colors[1];
    }else {
      this.centerColor = colors[1];
      this.endColor = colors[2];
    }
    // If the background is no longer a GradientDrawable, only the stored fields change.
    if (view.getBackground() instanceof GradientDrawable) {

      ((GradientDrawable) view.getBackground()).setColors(colors);
    }
  }

  public void setSolidColor(View view, @ColorInt int color) {
    this.solidColor = color;
    if (view.getBackground() instanceof GradientDrawable) {

      ((GradientDrawable) view.getBackground()).setColor(solidColor);
    }
  }

  public void setStrokeColor(View view, @ColorInt int color) {
    // The stroke is redrawn with the width read from attributes, which is 0 when none was given.
    this.strokeColor = color;
    if (view.getBackground() instanceof GradientDrawable) {

      ((GradientDrawable) view.getBackground()).setStroke(strokeWidth, strokeColor);
    }
  }

}
