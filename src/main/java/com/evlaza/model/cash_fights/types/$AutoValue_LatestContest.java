/*
 * Immutable value behind LatestContest: a required User and type string, a long timestamp and an
 * unread flag, with field-by-field equals, hashCode and toString.
 */
package com.evlaza.model.cash_fights.types;

import com.evlaza.model.db.user.User;

abstract class $AutoValue_LatestContest extends LatestContest {

  private final User user;
  private final long timestamp;
  private final String type;
  private final boolean unread;

  $AutoValue_LatestContest(
      User user,
      long timestamp,
      String type,
      boolean unread) {
    // user and type are required; a null in either one throws NullPointerException before the
    // object exists.
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
    this.timestamp = timestamp;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.unread = unread;
  }

  @Override
  public User user() {
    return user;
  }

  @Override
  public long timestamp() {
    return timestamp;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public boolean unread() {
    return unread;
  }

  @Override
  public String toString() {
    return "LatestContest{"
        + "user=" + user + ", "
        + "timestamp=" + timestamp + ", "
        + "type=" + type + ", "
        + "unread=" + unread
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LatestContest) {
      LatestContest that = (LatestContest) o;
      return (this.user.equals(that.user()))
           && (this.timestamp == that.timestamp())
           && (this.type.equals(that.type()))
           && (this.unread == that.unread());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= user.hashCode();
    h *= 1000003;
    // The long timestamp is folded to 32 bits by XOR-ing its high half into its low half, and the
    // compound assignment narrows the result to int. Example: 0x100000002 gives 0x100000003, whose
    // low 32 bits are 3.
    h ^= (timestamp >>> 32) ^ timestamp;
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    // Booleans hash as 1231 or 1237, the same values Boolean.hashCode uses.
    h ^= unread ? 1231 : 1237;
    return h;
  }

}
