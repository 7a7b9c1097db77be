/*
 * Flexbox container that paints a vertical two-colour gradient shape with a curved top edge behind
 * its children. The paint and path are reused across draws, while the gradient is rebuilt on each
 * draw to match the current height.
 */
package com.braletor.joy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexboxLayout;
import com.evlaza.common.utils.ui.ScreenUtils;

/**
 * 顶部呈弧形、渐变填充的底部栏
 */
public class BottomShapedBar extends FlexboxLayout {

  private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Path path;
  private int cornerRadius;

  public BottomShapedBar(Context context) {
    this(context, null);
  }

  public BottomShapedBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BottomShapedBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(Color.parseColor("#9248FF"));
    path = new Path();
    cornerRadius = ScreenUtils.dpToPx(context, 10);
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    final int width = getWidth();
    final int height = getHeight();

    LinearGradient linearGradient = new LinearGradient(0, 0, 0, height,
        Color.parseColor("#9248FF"), Color.parseColor("#6549FF"), Shader.TileMode.CLAMP);
    paint.setShader(linearGradient);

    path.reset();
    path.moveTo(0, cornerRadius);
    // The control point lies cornerRadius above the top, so the curve runs from 10 dp down at each
    // side to exactly y = 0 at the centre; the corners above it stay unpainted.
    path.quadTo(width / 2, -cornerRadius, width, cornerRadius);
    path.lineTo(width, height);
    path.lineTo(0, height);
    path.close();
    canvas.drawPath(path, paint);

    // Drawn last so the children sit on top of the shape.
    super.dispatchDraw(canvas);
  }
}
