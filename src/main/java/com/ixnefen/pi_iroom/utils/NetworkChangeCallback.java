/*
 * Callback that receives the new Reachability connection type when the network changes.
 */
package com.ixnefen.pi_iroom.utils;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.api.Reachability;

public interface NetworkChangeCallback {

  @ObjectiveCName("onNetworkChange:")
  void onNetworkChange(Reachability.ConnectionType connectionType);
}
