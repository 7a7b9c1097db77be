package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * Result of a screenshot scheduled with scheduleScreenshot, keyed by the id it returned.
 */
@ObjectiveCName("PIScheduledScreenshotCallback")
public interface ScheduledScreenshotCallback {
  @ObjectiveCName("onSuccess:url:")
  void onSuccess(int id, String url);

  @ObjectiveCName("onCancel:")
  void onCancel(int id);

  @ObjectiveCName("onFail:")
  void onFail(int id);
}
