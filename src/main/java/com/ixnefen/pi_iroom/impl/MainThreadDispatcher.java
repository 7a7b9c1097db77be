/*
 * Runs work on the main thread through one Handler bound to the main Looper; post runs inline when
 * already on that thread.
 */
package com.ixnefen.pi_iroom.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ixnefen.pi_iroom.api.UiThreadRunner;
import com.ixnefen.third_party.ThreadUtils;

public class MainThreadDispatcher implements UiThreadRunner {

  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public void post(Runnable r) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      r.run();
    } else {
      mainHandler.post(r);
    }
  }

  @Override
  public void postAndWait(Runnable r) {
    ThreadUtils.invokeAtFrontUninterruptibly("", mainHandler, 10 * 1000, r);
  }

  @Override
  public Object postDelayed(Runnable r, long timeoutMs) {
    // The runnable is both callback and token, so cancelDelayed(r) removes every pending post of
    // that runnable.
    mainHandler.postAtTime(r, r, SystemClock.uptimeMillis() + timeoutMs);
    return r;
  }

  @Override
  public void cancelDelayed(Object token) {
    mainHandler.removeCallbacksAndMessages(token);
  }
}
