/*
 * Callback that creates a window container object for a window id, uid and veName.
 */
package com.ixnefen.pi_iroom.utils;

import com.google.j2objc.annotations.ObjectiveCName;

public interface LayoutController {

  @ObjectiveCName("createWindowContainer:uid:veName:")
  Object createWindowContainer(String windowId, String uid, String veName);
}
