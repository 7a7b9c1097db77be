package com.ixnefen.pi_iroom.utils;

import com.ixnefen.pi_iroom.api.ScheduledScreenshotCallback;

/**
 * Reports a single success to the delegate once the expected number of successes arrived;
 * cancel and fail are forwarded immediately and suppress any later success.
 */
public class AggregateScreenshotCallback implements ScheduledScreenshotCallback {
  private final int expectedCount;
  private final ScheduledScreenshotCallback delegate;
  private final int requestId;

  private int successCount = 0;
  private boolean cancelled;

  public AggregateScreenshotCallback(
      int expectedCount, ScheduledScreenshotCallback delegate, int requestId) {
    this.expectedCount = expectedCount;
    this.delegate = delegate;
    this.requestId = requestId;
  }

  @Override
  public void onSuccess(int id, String url) {
    // Successes are counted even after a cancel or fail, but they are not reported.
    successCount++;
    // Equality, not >=, so only the exact matching success reports. E.g. expectedCount 3 fires on
    // the third success only. With expectedCount 0 or below it never fires. The delegate receives
    // requestId, never the per-shot id.
    if (!cancelled && expectedCount == successCount) {
      delegate.onSuccess(requestId, url);
    }
  }

  @Override
  public void onCancel(int id) {
    cancelled = true;
    delegate.onCancel(requestId);
  }

  @Override
  public void onFail(int id) {
    cancelled = true;
    delegate.onFail(requestId);
  }
}
