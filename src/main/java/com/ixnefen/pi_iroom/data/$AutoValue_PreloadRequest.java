/*
 * Holds five required values describing a preload request: identifying strings and a list of
 * rooms, where each room is itself a list of CmdSpec entries. The constructor rejects a null in
 * any field with a NullPointerException naming that field. Because nulls can never be stored,
 * equals and hashCode call the fields' own methods directly without null guards.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

 abstract class $AutoValue_PreloadRequest extends PreloadRequest {

  private final String group_id;

  private final String device;

  private final String client_sdk_version;

  private final String uid;

  private final List<List<CmdSpec>> rooms;

  /**
   * Checks run in parameter order, so when several arguments are null the exception names the
   * first of them, for example "Null group_id". The rooms list is stored by reference, not copied.
   */
  $AutoValue_PreloadRequest(
      String group_id,
      String device,
      String client_sdk_version,
      String uid,
      List<List<CmdSpec>> rooms) {
    if (group_id == null) {
      throw new NullPointerException("Null group_id");
    }
    this.group_id = group_id;
    if (device == null) {
      throw new NullPointerException("Null device");
    }
    this.device = device;
    if (client_sdk_version == null) {
      throw new NullPointerException("Null client_sdk_version");
    }
    this.client_sdk_version = client_sdk_version;
    if (uid == null) {
      throw new NullPointerException("Null uid");
    }
    this.uid = uid;
    if (rooms == null) {
      throw new NullPointerException("Null rooms");
    }
    this.rooms = rooms;
  }

  @Override
  public String group_id() {
    return group_id;
  }

  @Override
  public String device() {
    return device;
  }

  @Override
  public String client_sdk_version() {
    return client_sdk_version;
  }

  @Override
  public String uid() {
    return uid;
  }

  @Override
  public List<List<CmdSpec>> rooms() {
    return rooms;
  }

  @Override
  public String toString() {
    return "PreloadRequest{"
        + "group_id=" + group_id + ", "
        + "device=" + device + ", "
        + "client_sdk_version=" + client_sdk_version + ", "
        + "uid=" + uid + ", "
        + "rooms=" + rooms
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PreloadRequest) {
      PreloadRequest that = (PreloadRequest) o;
      // Compares through the other object's accessors, so it matches any PreloadRequest with equal
      // values, and the nested rooms lists compare element by element in order.
      return (this.group_id.equals(that.group_id()))
           && (this.device.equals(that.device()))
           && (this.client_sdk_version.equals(that.client_sdk_version()))
           && (this.uid.equals(that.uid()))
           && (this.rooms.equals(that.rooms()));
    }
    return false;
  }

  /**
   * Uses the same multiply-by-1000003-then-XOR scheme over the five fields, in the order that
   * equals compares them.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= group_id.hashCode();
    h$ *= 1000003;
    h$ ^= device.hashCode();
    h$ *= 1000003;
    h$ ^= client_sdk_version.hashCode();
    h$ *= 1000003;
    h$ ^= uid.hashCode();
    h$ *= 1000003;
    h$ ^= rooms.hashCode();
    return h$;
  }
}
