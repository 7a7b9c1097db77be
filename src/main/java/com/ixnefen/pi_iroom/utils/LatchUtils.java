package com.ixnefen.pi_iroom.utils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Utility class for latch-related operations.
 */
public class LatchUtils {

  /**
   * Waits for the latch to be released, with a specified timeout.
   *
   * @param latch The CountDownLatch to be awaited.
   * @param millis The timeout value, in milliseconds.
   * @return True if the latch was released before the timeout, false otherwise.
   */
  public static boolean awaitLatch(CountDownLatch latch, long millis) {
    boolean result = false;
    boolean isInterrupted = false;
    long startNanos = System.nanoTime();
    long diffMs = millis;

    // An interrupt does not end the wait; it retries with the remaining time. For example, with
    // 1000 ms and an interrupt at 300 ms, it waits about 700 ms more. If no time remains, it
    // returns false.
    do {
      try {
        result = latch.await(diffMs, TimeUnit.MILLISECONDS);
        break;
      } catch (InterruptedException e) {
        isInterrupted = true;
        diffMs = millis - TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
      }
    } while (diffMs > 0);

    if (isInterrupted) {
      // Restores the interrupt status that the catch consumed.
      Thread.currentThread().interrupt();
    }

    return result;
  }
}
