/*
 * Immutable request description carrying four identity strings, an optional ve_name, the int arrc
 * and boolean append, and optional room, merge, split and capability data. The constructor
 * requires the four identity strings to be non-null and accepts null for the rest. equals,
 * hashCode and toString then cover all eleven fields in declaration order. The fields are
 * package-private rather than private, so other code in this package can read them without going
 * through the accessors.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_ChangeRefreshRequestSpec extends ChangeRefreshRequestSpec {

  /**
   * Package-private final fields. The first four are never null once construction succeeds;
   * ve_name, rooms, merge_info, split_info and us_caps may be null.
   */
  final String client_sdk_version;
  final String device;
  final String group_id;
  final String uid;
  final String ve_name;
  final int arrc;
  final boolean append;
  final List<CmdSpec> rooms;
  final String merge_info;
  final String split_info;
  final List<UsCapSpec> us_caps;

  $AutoValue_ChangeRefreshRequestSpec(
      String client_sdk_version,
      String device,
      String group_id,
      String uid,
      @Nullable String ve_name,
      int arrc,
      boolean append,
      @Nullable List<CmdSpec> rooms,
      @Nullable String merge_info,
      @Nullable String split_info,
      @Nullable List<UsCapSpec> us_caps) {
    // Required strings are checked one at a time in declaration order, so when several are null
    // the exception names the first. For example, with device and uid both null it reports Null
    // device.
    if (client_sdk_version == null) {
      throw new NullPointerException("Null client_sdk_version");
    }
    this.client_sdk_version = client_sdk_version;
    if (device == null) {
      throw new NullPointerException("Null device");
    }
    this.device = device;
    if (group_id == null) {
      throw new NullPointerException("Null group_id");
    }
    this.group_id = group_id;
    if (uid == null) {
      throw new NullPointerException("Null uid");
    }
    this.uid = uid;
    // The remaining references are stored as given, including null, so callers of their accessors
    // must handle null.
    this.ve_name = ve_name;
    this.arrc = arrc;
    this.append = append;
    this.rooms = rooms;
    this.merge_info = merge_info;
    this.split_info = split_info;
    this.us_caps = us_caps;
  }

  @Override
  public String client_sdk_version() {
    return client_sdk_version;
  }

  @Override
  public String device() {
    return device;
  }

  @Override
  public String group_id() {
    return group_id;
  }

  @Override
  public String uid() {
    return uid;
  }

  @Nullable
  @Override
  public String ve_name() {
    return ve_name;
  }

  @Override
  public int arrc() {
    return arrc;
  }

  @Override
  public boolean append() {
    return append;
  }

  @Nullable
  @Override
  public List<CmdSpec> rooms() {
    return rooms;
  }

  @Nullable
  @Override
  public String merge_info() {
    return merge_info;
  }

  @Nullable
  @Override
  public String split_info() {
    return split_info;
  }

  @Nullable
  @Override
  public List<UsCapSpec> us_caps() {
    return us_caps;
  }

  @Override
  public String toString() {
    return "ChangeRefreshRequestSpec{"
        + "client_sdk_version=" + client_sdk_version + ", "
        + "device=" + device + ", "
        + "group_id=" + group_id + ", "
        + "uid=" + uid + ", "
        + "ve_name=" + ve_name + ", "
        + "arrc=" + arrc + ", "
        + "append=" + append + ", "
        + "rooms=" + rooms + ", "
        + "merge_info=" + merge_info + ", "
        + "split_info=" + split_info + ", "
        + "us_caps=" + us_caps
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChangeRefreshRequestSpec) {
      ChangeRefreshRequestSpec that = (ChangeRefreshRequestSpec) o;
      // The four required strings are compared with equals directly, which relies on the
      // constructor's null checks. The optional fields use the null-safe form, and the lists
      // compare through List.equals, so the order of rooms and us_caps matters.
      return (this.client_sdk_version.equals(that.client_sdk_version()))
          && (this.device.equals(that.device()))
          && (this.group_id.equals(that.group_id()))
          && (this.uid.equals(that.uid()))
          && ((this.ve_name == null) ? (that.ve_name() == null) : this.ve_name.equals(that.ve_name()))
          && (this.arrc == that.arrc())
          && (this.append == that.append())
          && ((this.rooms == null) ? (that.rooms() == null) : this.rooms.equals(that.rooms()))
          && ((this.merge_info == null) ? (that.merge_info() == null) : this.merge_info.equals(that.merge_info()))
          && ((this.split_info == null) ? (that.split_info() == null) : this.split_info.equals(that.split_info()))
          && ((this.us_caps == null) ? (that.us_caps() == null) : this.us_caps.equals(that.us_caps()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= client_sdk_version.hashCode();
    h$ *= 1000003;
    h$ ^= device.hashCode();
    h$ *= 1000003;
    h$ ^= group_id.hashCode();
    h$ *= 1000003;
    h$ ^= uid.hashCode();
    h$ *= 1000003;
    h$ ^= (ve_name == null) ? 0 : ve_name.hashCode();
    h$ *= 1000003;
    h$ ^= arrc;
    h$ *= 1000003;
    // The boolean contributes 1231 for true and 1237 for false, the same constants
    // Boolean.hashCode uses, so append never adds 0.
    h$ ^= append ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (rooms == null) ? 0 : rooms.hashCode();
    h$ *= 1000003;
    h$ ^= (merge_info == null) ? 0 : merge_info.hashCode();
    h$ *= 1000003;
    h$ ^= (split_info == null) ? 0 : split_info.hashCode();
    h$ *= 1000003;
    h$ ^= (us_caps == null) ? 0 : us_caps.hashCode();
    return h$;
  }

}
