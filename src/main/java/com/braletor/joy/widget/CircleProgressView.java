/*
 * Ring that fills clockwise from the top over what remains of one minute. setProgress turns a
 * percentage into a start angle and animates the sweep to a full circle, with each frame storing
 * the angle and redrawing; reset stops the animation.
 */
package com.braletor.joy.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evlaza.common.utils.ui.ScreenUtils;

public class CircleProgressView extends View {

  private ValueAnimator animator;
  private int sweepAngle;
  private int strokeWidth;
  private Paint paint;
  private boolean running;

  public CircleProgressView(Context context) {
    this(context, null);
  }

  public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 3dp描边宽度
    strokeWidth = ScreenUtils.dpToPx(context, 3);
    paint.setStrokeWidth(strokeWidth);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setColor(Color.parseColor("#FDBC0C"));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The oval is inset by the stroke width on every side so the stroke stays inside the view;
    // 270° is the top, and the sweep runs clockwise.
    canvas.drawArc(strokeWidth, strokeWidth,
        getWidth() - strokeWidth,
        getHeight() - strokeWidth, 270, sweepAngle, false, paint);
  }

  /**
   * 根据当前比赛进度设置progress
   *
   * @param progress 百分比进度
   */
  public void setProgress(int progress) {
    // This stays true after the animation finishes; only reset() clears it.
    running = true;
    if (animator != null) {
      cancelAnimator();
    }
    // 将百分比进度转换为角度
    int from = progress * 360 / 100;
    // A full ring needs no animation.
    if (from == 360) {
      sweepAngle = 360;
      invalidate();
    } else {
      // 将剩余进度在一分钟之内全部绘制完成
      long duration = 60 * 1000 * (360 - from) / 360;
      animator = ValueAnimator.ofInt(from, 360);
      animator.setInterpolator(new LinearInterpolator());
      animator.setDuration(duration);
      animator.addUpdateListener(animation -> updateSweep(animation));
      animator.start();
    }
  }

  private void updateSweep(ValueAnimator animation) {
    sweepAngle = (int) animation.getAnimatedValue();
    invalidate();
  }

  /**
   * 进度停止画圆
   */
  public void reset() {
    // sweepAngle is kept, so the arc stays at its last angle.
    running = false;
    cancelAnimator();
  }

  /**
   * 动画是否还在运行中
   */
  public boolean isRunning() {
    return running;
  }

  private void cancelAnimator() {
    if (animator != null) {
      animator.cancel();
      animator.removeAllUpdateListeners();
      animator = null;
    }
  }
}
