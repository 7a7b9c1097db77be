package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * Controls AEC (Acoustic Echo Cancellation) when switching audio output devices.
 */
public interface AecControl {
  /**
   * Enable or disable Acoustic Echo Cancellation (AEC).
   *
   * @param enabled whether to enable AEC
   */
  @ObjectiveCName("toggleAec:")
  void toggleAec(boolean enabled);

  /**
   * Ask whether AEC is enabled.
   */
  boolean isAec();

  /**
   * AecManager switches AEC at runtime through toggleAec, always paired with a route change using
   * the same flag; this only takes the initial state.
   */
  @ObjectiveCName("setInitAecStatus:")
  void setInitAecStatus(boolean isAec);
}
