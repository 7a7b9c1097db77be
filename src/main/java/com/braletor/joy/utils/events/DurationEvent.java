/*
 * Holds a single long duration value set once in the constructor.
 */
package com.braletor.joy.utils.events;

public class DurationEvent {
  private long duration;

  public DurationEvent(long duration) {
    this.duration = duration;
  }
}
