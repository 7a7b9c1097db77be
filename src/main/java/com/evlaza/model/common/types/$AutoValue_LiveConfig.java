package com.evlaza.model.common.types;

import android.support.annotation.Nullable;

/**
 * Immutable live-stream configuration holding four ints plus groupid, push, pull and log. groupid,
 * push and pull must not be null, and the constructor checks them in that order. log is optional.
 * equals and hashCode cover all seven fields, with null-safe handling only for log.
 */
abstract class $AutoValue_LiveConfig extends LiveConfig {

  private final int ndselect;

  private final String groupid;

  private final int rsport;

  private final int pisport;

  private final PushConfig push;

  private final PullConfig pull;

  private final LogConfig log;

  $AutoValue_LiveConfig(
      int ndselect,
      String groupid,
      int rsport,
      int pisport,
      PushConfig push,
      PullConfig pull,
      @Nullable LogConfig log) {
    this.ndselect = ndselect;
    // Only the three reference fields besides log are checked, so a null groupid, push or pull
    // fails here while the ints are already stored.
    if (groupid == null) {
      throw new NullPointerException("Null groupid");
    }
    this.groupid = groupid;
    this.rsport = rsport;
    this.pisport = pisport;
    if (push == null) {
      throw new NullPointerException("Null push");
    }
    this.push = push;
    if (pull == null) {
      throw new NullPointerException("Null pull");
    }
    this.pull = pull;
    // log is stored unchecked and may be null, matching its @Nullable accessor.
    this.log = log;
  }

  @Override
  public int ndselect() {
    return ndselect;
  }

  @Override
  public String groupid() {
    return groupid;
  }

  @Override
  public int rsport() {
    return rsport;
  }

  @Override
  public int pisport() {
    return pisport;
  }

  @Override
  public PushConfig push() {
    return push;
  }

  @Override
  public PullConfig pull() {
    return pull;
  }

  @Nullable
  @Override
  public LogConfig log() {
    return log;
  }

  @Override
  public String toString() {
    return "LiveConfig{"
        + "ndselect=" + ndselect + ", "
        + "groupid=" + groupid + ", "
        + "rsport=" + rsport + ", "
        + "pisport=" + pisport + ", "
        + "push=" + push + ", "
        + "pull=" + pull + ", "
        + "log=" + log
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LiveConfig) {
      LiveConfig that = (LiveConfig) o;
      // push and pull are compared with their own equals, so nested configurations count as equal
      // when those types say so.
      return (this.ndselect == that.ndselect())
           && (this.groupid.equals(that.groupid()))
           && (this.rsport == that.rsport())
           && (this.pisport == that.pisport())
           && (this.push.equals(that.push()))
           && (this.pull.equals(that.pull()))
           && ((this.log == null) ? (that.log() == null) : this.log.equals(that.log()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.ndselect;
    h *= 1000003;
    h ^= this.groupid.hashCode();
    h *= 1000003;
    h ^= this.rsport;
    h *= 1000003;
    h ^= this.pisport;
    h *= 1000003;
    h ^= this.push.hashCode();
    h *= 1000003;
    h ^= this.pull.hashCode();
    h *= 1000003;
    // A null log contributes 0 as the final step of the hash.
    h ^= (log == null) ? 0 : this.log.hashCode();
    return h;
  }

}
