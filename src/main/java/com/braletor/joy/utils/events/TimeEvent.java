/*
 * Holds one long time value, set in the constructor and read through getTime.
 */
package com.braletor.joy.utils.events;

public class TimeEvent {
  private long time;

  public TimeEvent(long time) {
    this.time = time;
  }

  public long getTime() {
    return time;
  }
}
