/*
 * The callback for a psAddTask timer task, which receives the task's tag.
 */
package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * psAddTask和psRemoveTask
 */
public interface TimerCallback {

  @ObjectiveCName("onFired:")
  void onFired(String tag);

}
