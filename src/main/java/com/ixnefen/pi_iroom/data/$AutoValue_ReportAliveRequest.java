/*
 * Carries the values of a ReportAliveRequest: three required strings (group_id, device,
 * client_sdk_version) plus an optional uid and an optional list of srids. The constructor rejects
 * a null required string, which lets equals and hashCode call methods on those three fields
 * directly, while the two optional fields go through null checks. Every field is private and
 * final, and equals, hashCode and toString cover the same five values.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_ReportAliveRequest extends ReportAliveRequest {

  private final String group_id;

  private final String device;

  private final String client_sdk_version;

  private final String uid;

  private final List<String> srids;

  $AutoValue_ReportAliveRequest(
      String group_id,
      String device,
      String client_sdk_version,
      @Nullable String uid,
      @Nullable List<String> srids) {
    // The checks run in parameter order, so when several are null only the first is reported. For
    // example, a null group_id and a null device together give NullPointerException("Null
    // group_id").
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
    this.uid = uid;
    // The list reference is stored as passed, so later changes the caller makes to that list show
    // through srids() and alter the results of equals and hashCode.
    this.srids = srids;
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

  @Nullable
  @Override
  public String uid() {
    return uid;
  }

  @Nullable
  @Override
  public List<String> srids() {
    return srids;
  }

  @Override
  public String toString() {
    return "ReportAliveRequest{"
        + "group_id=" + group_id + ", "
        + "device=" + device + ", "
        + "client_sdk_version=" + client_sdk_version + ", "
        + "uid=" + uid + ", "
        + "srids=" + srids
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReportAliveRequest) {
      ReportAliveRequest that = (ReportAliveRequest) o;
      // srids equality follows List.equals, so the same ids in a different order make two requests
      // unequal.
      return (this.group_id.equals(that.group_id()))
           && (this.device.equals(that.device()))
           && (this.client_sdk_version.equals(that.client_sdk_version()))
           && ((this.uid == null) ? (that.uid() == null) : this.uid.equals(that.uid()))
           && ((this.srids == null) ? (that.srids() == null) : this.srids.equals(that.srids()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.group_id.hashCode();
    h *= 1000003;
    h ^= this.device.hashCode();
    h *= 1000003;
    h ^= this.client_sdk_version.hashCode();
    h *= 1000003;
    h ^= (uid == null) ? 0 : uid.hashCode();
    h *= 1000003;
    h ^= (srids == null) ? 0 : srids.hashCode();
    return h;
  }

}
