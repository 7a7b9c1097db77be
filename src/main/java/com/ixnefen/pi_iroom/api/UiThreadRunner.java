/*
 * Runs tasks on the UI thread in three ways: posted, posted and waited on, or delayed. The delayed
 * form returns an Object handle that cancelDelayed accepts.
 */
package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 *  Runs tasks on the UI thread
 */
public interface UiThreadRunner {
  @ObjectiveCName("runOnUiThread:")
  void post(Runnable task);

  @ObjectiveCName("runOnUiThreadSync:")
  void postAndWait(final Runnable task);

  @ObjectiveCName("runOnUiThreadDelayed:delayMs:")
  Object postDelayed(Runnable task, long millis);

  @ObjectiveCName("cancelDelayedTask:")
  void cancelDelayed(Object handle);
}
