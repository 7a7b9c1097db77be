/*
 * A Timber tree that forwards only debug-level calls to Crashlytics; log() is empty, so every
 * other level is dropped.
 */
package com.braletor.joy.utils.logging;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.Tree {

  @Override
  protected void log(int priority, String tag, String message, Throwable t) {
  }

  @Override
  public void d(String message, Object... args) {
    // Null or empty messages are dropped before any formatting.
    if (TextUtils.isEmpty(message)) return;

    Crashlytics.log(args.length > 0 ? String.format(message, args) : message);
  }

  @Override
  public void d(Throwable e, String message, Object... args) {
    if (TextUtils.isEmpty(message)) return;

    if (args.length > 0) {
      message = String.format(message, args);
    }

    Crashlytics.log(message);

    if (e != null) {
      // Wraps the cause in a new Throwable that carries the formatted message, so the reported
      // exception shows both.
      Crashlytics.logException(new Throwable(message, e));
    }
  }
}
