/*
 * Callback that receives a push status change as an int code.
 */
package com.ixnefen.pi_iroom.utils;

import com.google.j2objc.annotations.ObjectiveCName;

public interface PushStatusChangeCallback {

  @ObjectiveCName("onPushStatusChange:")
  void onPushStatusChange(int status);
}
