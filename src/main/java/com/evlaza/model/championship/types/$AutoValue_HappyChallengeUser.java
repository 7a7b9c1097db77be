/*
 * Holds one immutable challenge user: an optional uid, a required username and avatar_url, and an
 * int win_stage. The constructor enforces the two required strings. equals and hashCode combine
 * all four values, with uid handled through null-aware branches.
 */
package com.evlaza.model.championship.types;

import android.support.annotation.Nullable;

abstract class $AutoValue_HappyChallengeUser extends HappyChallengeUser {

  /**
   * Boxed Long so that uid can be absent, unlike the primitive win_stage.
   */
  private final Long uid;
  private final String username;
  private final String avatar_url;
  private final int win_stage;

  $AutoValue_HappyChallengeUser(
      @Nullable final Long uid,
      final String username,
      final String avatar_url,
      final int win_stage) {
    this.uid = uid;
    // Rejecting null username and avatar_url here lets equals and hashCode call methods on them
    // without null checks.
    if (username == null) {
      throw new NullPointerException("Null username");
    }
    this.username = username;
    if (avatar_url == null) {
      throw new NullPointerException("Null avatar_url");
    }
    this.avatar_url = avatar_url;
    this.win_stage = win_stage;
  }

  @Nullable
  @Override
  public Long uid() {
    return uid;
  }

  @Override
  public String username() {
    return username;
  }

  @Override
  public String avatar_url() {
    return avatar_url;
  }

  @Override
  public int win_stage() {
    return win_stage;
  }

  @Override
  public String toString() {
    return "HappyChallengeUser{"
        + "uid=" + uid + ", "
        + "username=" + username + ", "
        + "avatar_url=" + avatar_url + ", "
        + "win_stage=" + win_stage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HappyChallengeUser) {
      HappyChallengeUser that = (HappyChallengeUser) o;
      // uid is compared with Long.equals, which compares values, so two separate Long objects
      // holding 1000 are equal. Two null uids also compare equal.
      return ((this.uid == null) ? (that.uid() == null) : this.uid.equals(that.uid()))
           && (this.username.equals(that.username()))
           && (this.avatar_url.equals(that.avatar_url()))
           && (this.win_stage == that.win_stage());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null uid contributes 0, in line with equals treating two null uids as equal.
    h$ ^= (uid == null) ? 0 : uid.hashCode();
    h$ *= 1000003;
    h$ ^= username.hashCode();
    h$ *= 1000003;
    h$ ^= avatar_url.hashCode();
    h$ *= 1000003;
    h$ ^= win_stage;
    return h$;
  }

}
