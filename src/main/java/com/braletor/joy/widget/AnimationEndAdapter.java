package com.braletor.joy.widget;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener whose callbacks do nothing; callers override the ones they need, mostly
 * onAnimationEnd.
 */
public abstract class AnimationEndAdapter extends AnimatorListenerAdapter {
}
