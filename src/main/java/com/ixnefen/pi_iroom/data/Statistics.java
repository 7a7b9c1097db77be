/*
 * Keeps counts of sent requests and received responses, guarded by the object's lock. Each
 * response is paired with the time of the most recent request to get a round trip, and a summary
 * is logged after every response. Only the latest request time is kept, so overlapping requests
 * are timed against the last one sent.
 */
package com.ixnefen.pi_iroom.data;

import com.ixnefen.pi_iroom.api.Logger;

/**
 * Counts the room server requests of a peer and times them: put(REQUEST) when one is sent,
 * put(RESPONSE) when its answer or failure comes back.
 */
public class Statistics {
  public static final int REQUEST = 1;
  public static final int RESPONSE = 2;

  private static final String TAG = "Statistics";

  private final Logger logger;
  private int requests;
  private int responses;
  private long lastRequestTime;
  private long lastRoundTripMs;
  private long totalRoundTripMs;

  public Statistics(Logger logger) {
    this.logger = logger;
  }

  public synchronized void put(int event) {
    long now = System.currentTimeMillis();
    switch (event) {
      case REQUEST:
        requests++;
        lastRequestTime = now;
        break;
      case RESPONSE:
        responses++;
        // A response that comes before any request still counts, but it adds no round trip, so it
        // lowers the average.
        if (lastRequestTime != 0) {
          lastRoundTripMs = now - lastRequestTime;
          totalRoundTripMs += lastRoundTripMs;
        }
        logger.s(TAG, toString());
        break;
      default:
        logger.e(TAG, "unknown event " + event);
        break;
    }
  }

  @Override
  public synchronized String toString() {
    // Example: round trips of 100 and 301 ms over two responses give an average of 200, because
    // integer division drops the remainder.
    return "Statistics{requests=" + requests + ", responses=" + responses + ", lastRoundTripMs=" + lastRoundTripMs
        + ", averageRoundTripMs=" + (responses == 0 ? 0 : totalRoundTripMs / responses) + "}";
  }
}
