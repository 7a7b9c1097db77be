/*
 * Draws expanding, fading circles, like sound waves, inside a frame layout. Each pulse call adds
 * one circle child, up to maxPulses at a time. The circle's scale is animated up to full size and
 * its alpha down to zero over pulseDuration, and the circle is removed when the animation ends or
 * is cancelled. onMeasure computes a shared center and radius that every circle draws with the
 * same paint, so circles differ only by scale and alpha.
 */
package com.braletor.joy.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.braletor.joy.R;

import java.util.ArrayList;
import java.util.List;

public class SonicView extends FrameLayout {

  private Paint paint;
  private int pulseDuration;
  private int maxPulses;
  private int minRadius;
  private float centerX;
  private float centerY;
  private float radius;

  public SonicView(@NonNull Context context) {
    this(context, null);
  }

  public SonicView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SonicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray typedArray = null;
    try {
      typedArray = context.obtainStyledAttributes(attrs, R.styleable.SonicView);

      // Missing attributes fall back to one pulse, 1000 ms and no minimum radius. If reading
      // throws, the fields keep Java defaults, which leaves maxPulses at 0 so pulse never adds a
      // circle.
      maxPulses = typedArray.getInteger(0, 1);
      pulseDuration = typedArray.getInteger(1, 1000);
      minRadius = typedArray.getDimensionPixelSize(2, 0);

    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (typedArray != null) {
        typedArray.recycle();
      }
    }

    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(ContextCompat.getColor(context, R.color.green_light));
  }

  /**
   * 添加声波
   */
  private void addPulse() {
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    List<Animator> animators = new ArrayList<>();
    final CircleView pulseView = new CircleView(getContext());
    // 设置声波宽高
    float scale = 0;
    // The starting scale makes the circle's initial radius equal minRadius: with a 200 by 100
    // content area, min is 50, so a minRadius of 20 gives 0.4. When minRadius is 0, is not below
    // half the smaller side, or the view is not yet laid out, scale stays 0 and the circle grows
    // from a point.
    if (minRadius > 0) {
      int min = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
          getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
      if (min > minRadius) {
        scale = minRadius / (float) min;
      }
    }
    pulseView.setScaleX(scale);
    pulseView.setScaleY(scale);
    pulseView.setAlpha(0.8f);

    addView(pulseView, layoutParams);

    animators.add(ObjectAnimator.ofFloat(pulseView, "ScaleX", scale, 1.0f));
    animators.add(ObjectAnimator.ofFloat(pulseView, "ScaleY", scale, 1.0f));
    animators.add(ObjectAnimator.ofFloat(pulseView, "Alpha", 0.8f, 0f));

    final AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(animators);
    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    animatorSet.setDuration(pulseDuration);
    animatorSet.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // On both end and cancel the listeners are dropped and the circle is removed, which frees
        // a slot under maxPulses for the next pulse.
        animatorSet.removeAllListeners();
        removeView(pulseView);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        animatorSet.removeAllListeners();
        removeView(pulseView);
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });

    animatorSet.start();
  }


  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

    centerX = width * 0.5f;
    centerY = height * 0.5f;
    // Computed from the measured size minus padding. Circles read these fields when they draw, so
    // they follow the latest measure pass.
    radius = Math.min(width, height) * 0.5f;

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }


  public void pulse() {
    // Calls made while maxPulses circles are still animating are ignored, not queued.
    if (getChildCount() < maxPulses) {
      addPulse();
    }
  }

  public void clearPulses() {
    removeAllViews();
  }

  public class CircleView extends View {

    public CircleView(Context context) {
      super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
      canvas.drawCircle(centerX, centerY, radius, paint);
    }
  }
}
