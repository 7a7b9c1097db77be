/*
 * Bundles a PIiRoomMessage, a list of SigDst entries and two ints (retry and retry_interval) as a
 * value object. Both references may be null. equals and hashCode treat null as its own value and
 * otherwise delegate to the message's and the list's equals and hashCode. As a result, SigCmd
 * equality is only as fine-grained as that of PIiRoomMessage and SigDst.
 */
package com.ixnefen.pi_iroom.data;

import com.ixnefen.pi_iroom.core.PIiRoomMessage;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_SigCmd extends SigCmd {

  private final PIiRoomMessage cmsg;

  private final List<SigDst> dst;

  private final int retry;

  private final int retry_interval;

  $AutoValue_SigCmd(
      @Nullable PIiRoomMessage cmsg,
      @Nullable List<SigDst> dst,
      int retry,
      int retry_interval) {
    this.cmsg = cmsg;
    this.dst = dst;
    this.retry = retry;
    this.retry_interval = retry_interval;
  }

  @Nullable
  @Override
  public PIiRoomMessage cmsg() {
    return cmsg;
  }

  @Nullable
  @Override
  public List<SigDst> dst() {
    return dst;
  }

  @Override
  public int retry() {
    return retry;
  }

  @Override
  public int retry_interval() {
    return retry_interval;
  }

  @Override
  public String toString() {
    return "SigCmd{"
        + "cmsg=" + cmsg + ", "
        + "dst=" + dst + ", "
        + "retry=" + retry + ", "
        + "retry_interval=" + retry_interval
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SigCmd) {
      SigCmd that = (SigCmd) o;
      // Two commands with null cmsg, null dst and equal ints are equal, while a null on only one
      // side makes them unequal. The dst lists must also match element by element in order.
      return ((this.cmsg == null) ? (that.cmsg() == null) : this.cmsg.equals(that.cmsg()))
           && ((this.dst == null) ? (that.dst() == null) : this.dst.equals(that.dst()))
           && (this.retry == that.retry())
           && (this.retry_interval == that.retry_interval());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Follows the same multiply-then-XOR scheme as equals' field order, with a null cmsg or dst
    // contributing 0.
    int h = 1;
    h *= 1000003;
    h ^= (cmsg == null) ? 0 : cmsg.hashCode();
    h *= 1000003;
    h ^= (dst == null) ? 0 : dst.hashCode();
    h *= 1000003;
    h ^= this.retry;
    h *= 1000003;
    h ^= this.retry_interval;
    return h;
  }

}
