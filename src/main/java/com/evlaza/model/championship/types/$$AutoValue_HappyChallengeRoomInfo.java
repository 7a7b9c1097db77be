/*
 * Immutable pair of room id and server URL. Both are required, so the constructor throws
 * NullPointerException if either is null, and equals and hashCode can call String methods on them
 * without checks.
 */
package com.evlaza.model.championship.types;

abstract class $$AutoValue_HappyChallengeRoomInfo extends HappyChallengeRoomInfo {
  private final String room_id;
  private final String server_url;

  $$AutoValue_HappyChallengeRoomInfo(
      String room_id,
      String server_url) {
    if (room_id == null) {
      throw new NullPointerException("Null room_id");
    }
    this.room_id = room_id;
    if (server_url == null) {
      throw new NullPointerException("Null server_url");
    }
    this.server_url = server_url;
  }

  @Override
  public String room_id() {
    return room_id;
  }

  @Override
  public String server_url() {
    return server_url;
  }

  @Override
  public String toString() {
    return "HappyChallengeRoomInfo{"
        + "room_id=" + room_id
        + ", server_url=" + server_url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HappyChallengeRoomInfo) {
      HappyChallengeRoomInfo that = (HappyChallengeRoomInfo) o;
      // Matches any HappyChallengeRoomInfo whose two strings are equal by content, case included.
      return (this.room_id.equals(that.room_id()))
          && (this.server_url.equals(that.server_url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same 1000003 multiply-and-XOR mixing over both string hashes, so equal pairs always
    // hash alike.
    int h = 1;
    h *= 1000003;
    h ^= room_id.hashCode();
    h *= 1000003;
    h ^= server_url.hashCode();
    return h;
  }
}
