/*
 * An immutable value class behind PIiRoomMessage. The constructor stores all ten fields once, each
 * accessor returns its stored field, and toString, equals and hashCode cover every field. Lists
 * are kept as the same references that were passed in, not copied, so changing a list after
 * construction changes this message's equality and hash.
 */
package com.ixnefen.pi_iroom.core;

import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.PushTargetSpec;
import com.ixnefen.pi_iroom.data.UsAct;

import java.util.List;

import javax.annotation.Nullable;

// Value-class created using AutoValue
abstract class AutoValueMessage extends PIiRoomMessage {
  /**
   * Nullable arguments are stored exactly as given. Null lists stay null here, and
   * PIiRoomMessage's get methods turn them into empty lists.
   */
  AutoValueMessage(
      int schema,
      long seq,
      long roomId,
      @Nullable String sroomId,
      int type,
      @Nullable String uid,
      @Nullable String veName,
      @Nullable List<PushTargetSpec> pushTargets,
      @Nullable List<PlayTargetSpec> playTargets,
      @Nullable List<UsAct> usActs) {
    this.schemaValue = schema;
    this.seqValue = seq;
    this.roomIdValue = roomId;
    this.sroomIdValue = sroomId;
    this.typeValue = type;
    this.uidValue = uid;
    this.veNameValue = veName;
    this.pushTargetList = pushTargets;
    this.playTargetList = playTargets;
    this.usActList = usActs;
  }

  private final int schemaValue;
  @Override
  public int schema() {
    return schemaValue;
  }

  private final long seqValue;
  @Override
  public long seq() {
    return seqValue;
  }

  private final long roomIdValue;
  @Deprecated
  @Override
  public long room_id() {
    return roomIdValue;
  }

  private final String sroomIdValue;
  @Nullable
  @Override
  public String sroom_id() {
    return sroomIdValue;
  }

  private final int typeValue;
  @Override
  public int type() {
    return typeValue;
  }

  private final String uidValue;
  @Nullable
  @Override
  public String uid() {
    return uidValue;
  }

  private final String veNameValue;
  @Nullable
  @Override
  public String ve_name() {
    return veNameValue;
  }

  private final List<PushTargetSpec> pushTargetList;
  @Nullable
  @Override
  public List<PushTargetSpec> push_targets() {
    return pushTargetList;
  }

  private final List<PlayTargetSpec> playTargetList;
  @Nullable
  @Override
  public List<PlayTargetSpec> play_targets() {
    return playTargetList;
  }

  private final List<UsAct> usActList;
  @Nullable
  @Override
  public List<UsAct> us_acts() {
    return usActList;
  }

  /**
   * The labels use the message field names such as room_id and ve_name, not the Java field names.
   */
  @Override
  public String toString() {
    return "PIiRoomMessage{"
        + "schema=" + schemaValue + ", "
        + "seq=" + seqValue + ", "
        + "room_id=" + roomIdValue + ", "
        + "sroom_id=" + sroomIdValue + ", "
        + "type=" + typeValue + ", "
        + "uid=" + uidValue + ", "
        + "ve_name=" + veNameValue + ", "
        + "push_targets=" + pushTargetList + ", "
        + "play_targets=" + playTargetList + ", "
        + "us_acts=" + usActList
        + "}";
  }

  /**
   * This accepts any PIiRoomMessage and reads the other side through its accessors, so a different
   * subclass with the same values compares equal. A null field matches only null, and lists
   * compare by List.equals, meaning order and elements.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PIiRoomMessage) {
      PIiRoomMessage that = (PIiRoomMessage) o;
      return (this.schemaValue == that.schema())
           && (this.seqValue == that.seq())
           && (this.roomIdValue == that.room_id())
           && ((this.sroomIdValue == null) ? (that.sroom_id() == null) : this.sroomIdValue.equals(that.sroom_id()))
           && (this.typeValue == that.type())
           && ((this.uidValue == null) ? (that.uid() == null) : this.uidValue.equals(that.uid()))
           && ((this.veNameValue == null) ? (that.ve_name() == null) : this.veNameValue.equals(that.ve_name()))
           && ((this.pushTargetList == null) ? (that.push_targets() == null) : this.pushTargetList.equals(that.push_targets()))
           && ((this.playTargetList == null) ? (that.play_targets() == null) : this.playTargetList.equals(that.play_targets()))
           && ((this.usActList == null) ? (that.us_acts() == null) : this.usActList.equals(that.us_acts()));
    }
    return false;
  }

  /**
   * Each step multiplies by 1000003 and XORs in one field, in the same order as equals, and null
   * fields add 0. Long fields fold their high 32 bits into the low ones, and the compound
   * assignment narrows the result to int. Every step maps distinct h values to distinct ones. So
   * two messages differing only in seq, 1 versus 2, already differ at the second step and end with
   * different hashes.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.schemaValue;
    h *= 1000003;
    h ^= (this.seqValue >>> 32) ^ this.seqValue;
    h *= 1000003;
    h ^= (this.roomIdValue >>> 32) ^ this.roomIdValue;
    h *= 1000003;
    h ^= (this.sroomIdValue == null) ? 0 : this.sroomIdValue.hashCode();
    h *= 1000003;
    h ^= this.typeValue;
    h *= 1000003;
    h ^= (this.uidValue == null) ? 0 : this.uidValue.hashCode();
    h *= 1000003;
    h ^= (this.veNameValue == null) ? 0 : this.veNameValue.hashCode();
    h *= 1000003;
    h ^= (this.pushTargetList == null) ? 0 : this.pushTargetList.hashCode();
    h *= 1000003;
    h ^= (this.playTargetList == null) ? 0 : this.playTargetList.hashCode();
    h *= 1000003;
    h ^= (this.usActList == null) ? 0 : this.usActList.hashCode();
    return h;
  }
}
