/*
 * Immutable value holding ten figures: the constructor copies them into public final fields in
 * parameter order, and toString prints each one by name for logs.
 */
package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * One push stream's figures at the time it was read: bit rates, delay, push status and counters.
 */
@ObjectiveCName("PITranscoderStatus")
public class TranscoderStatus {
  public final int dataBr;
  public final int netBr;
  public final int delayMs;
  public final int pushStatus;
  public final float measuredFrameRate;
  public final int expectBr;
  public final long totalSendFrames;
  public final long droppedFrames;
  public final long totalSentBytes;
  public final double plr;

  /**
   * Arguments are assigned strictly by position, and several of them share int or long types, so
   * two swapped arguments of the same type compile and go unnoticed.
   */
  public TranscoderStatus(int dataBr, int netBr, int delayMs, int pushStatus, float measuredFrameRate,
      int expectBr, long totalSendFrames, long droppedFrames, long totalSentBytes, double plr) {
    this.dataBr = dataBr;
    this.netBr = netBr;
    this.delayMs = delayMs;
    this.pushStatus = pushStatus;
    this.measuredFrameRate = measuredFrameRate;
    this.expectBr = expectBr;
    this.totalSendFrames = totalSendFrames;
    this.droppedFrames = droppedFrames;
    this.totalSentBytes = totalSentBytes;
    this.plr = plr;
  }

  @Override
  public String toString() {
    // Prints every field in declaration order as name=value, so one log line can be read back
    // field by field.
    return "TranscoderStatus{dataBr=" + dataBr + ", netBr=" + netBr + ", delayMs=" + delayMs
        + ", pushStatus=" + pushStatus + ", measuredFrameRate=" + measuredFrameRate
        + ", expectBr=" + expectBr + ", totalSendFrames=" + totalSendFrames
        + ", droppedFrames=" + droppedFrames + ", totalSentBytes=" + totalSentBytes + ", plr=" + plr + "}";
  }
}
