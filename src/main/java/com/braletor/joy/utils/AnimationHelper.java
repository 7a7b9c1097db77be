/*
 * Static helpers for view animation: two property fades on a View, a random pick of a timing
 * curve, and two ready-built AnimationSet objects for entering and leaving, each combining a slide
 * across the full screen width with a fade and a scale.
 */
package com.braletor.joy.utils;

import android.animation.TimeInterpolator;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.evlaza.common.utils.ui.ScreenUtils;

public final class AnimationHelper {
  /**
   * Makes the view visible at alpha 0 first, so the 250 ms property animation always runs from
   * fully clear to opaque, whatever alpha the view had before.
   */
  public static void fadeIn(View view) {
    view.setVisibility(View.VISIBLE);
    view.setAlpha(0f);
    view.animate()
        .alpha(1f)
        .setDuration(250)
        .start();
  }

  /**
   * Resets alpha to 1 and fades to 0 over 250 ms; start() returns at once, so the given visibility
   * is applied as soon as the fade begins, not when it ends.
   */
  public static void fadeOut(View view, int visibility) {
    view.setAlpha(1f);
    view.animate()
        .alpha(0f)
        .setDuration(250)
        .start();
    view.setVisibility(visibility);
  }

  public static TimeInterpolator randomInterpolator() {
    // Cases 0 to 5 map to fixed curves, and any other result from nextRandomBelow(7) falls to the
    // default, giving a linear curve; each call makes a new interpolator.
    switch (RandomUtils.nextRandomBelow(7)) {
      case 0:
        return new AccelerateDecelerateInterpolator();
      case 1:
        return new AccelerateInterpolator();
      case 2:
        return new DecelerateInterpolator();
      case 3:
        return new LinearOutSlowInInterpolator();
      case 4:
        return new FastOutLinearInInterpolator();
      case 5:
        return new FastOutSlowInInterpolator();
      default:
        return new LinearInterpolator();
    }
  }

  /**
   * Slides in from one screen width to the right (x offset from getScreenWidth() down to 0),
   * fading from 0 to 1 and growing from 30% to full size around the view's centre.
   */
  public static Animation getEnterAnimation() {
    TranslateAnimation translateAnimation = new TranslateAnimation(ScreenUtils.getScreenWidth(), 0, 0, 0);
    AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
    ScaleAnimation scaleAnimation = new ScaleAnimation(0.3f, 1, 0.3f, 1, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);

    // Passing true makes the set's own interpolator drive all three children, so the single
    // FastOutSlowIn curve and the 300 ms duration set below move the slide, fade and scale
    // together.
    AnimationSet animationSet = new AnimationSet(true);
    animationSet.addAnimation(translateAnimation);
    animationSet.addAnimation(alphaAnimation);
    animationSet.addAnimation(scaleAnimation);

    animationSet.setDuration(300);
    animationSet.setInterpolator(new FastOutSlowInInterpolator());

    return animationSet;
  }

  /**
   * Mirrors the enter set: moves from 0 to minus one screen width (to the left), fades from 1 to 0
   * and shrinks to 30% around the centre, on the same 300 ms curve.
   */
  public static Animation getExitAnimation() {
    TranslateAnimation translateAnimation = new TranslateAnimation(0, -ScreenUtils.getScreenWidth(), 0, 0);
    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
    ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.3f, 1, 0.3f, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);

    AnimationSet animationSet = new AnimationSet(true);
    animationSet.addAnimation(translateAnimation);
    animationSet.addAnimation(alphaAnimation);
    animationSet.addAnimation(scaleAnimation);

    animationSet.setDuration(300);
    animationSet.setInterpolator(new FastOutSlowInInterpolator());

    return animationSet;
  }
}
