/*
 * Holds one immutable fight record: numeric ids, a stage, a uid, game and room ids, an int result
 * and an optional HappyChallengeRoomInfo. The constructor rejects null game_id and room_id, which
 * lets equals and hashCode call methods on them directly. room is the one reference allowed to be
 * null, and both equals and hashCode treat it with an explicit null branch. toString lists all
 * eight fields in declaration order.
 */
package com.evlaza.model.championship.types;

import android.support.annotation.Nullable;

abstract class $AutoValue_HappyChallengeFightInfo extends HappyChallengeFightInfo {

  private final long id;
  private final long happy_challenge_id;
  private final int happy_challenge_stage;
  private final long uid;
  private final String game_id;
  private final String room_id;
  private final int result;
  private final HappyChallengeRoomInfo room;

  $AutoValue_HappyChallengeFightInfo(
      final long id,
      final long happy_challenge_id,
      final int happy_challenge_stage,
      final long uid,
      final String game_id,
      final String room_id,
      final int result,
      @Nullable final HappyChallengeRoomInfo room) {
    this.id = id;
    this.happy_challenge_id = happy_challenge_id;
    this.happy_challenge_stage = happy_challenge_stage;
    this.uid = uid;
    // A null here throws NullPointerException naming the field. Without this check, equals and
    // hashCode would fail later on the unchecked game_id.equals and game_id.hashCode calls.
    if (game_id == null) {
      throw new NullPointerException("Null game_id");
    }
    this.game_id = game_id;
    if (room_id == null) {
      throw new NullPointerException("Null room_id");
    }
    this.room_id = room_id;
    this.result = result;
    this.room = room;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public long happy_challenge_id() {
    return happy_challenge_id;
  }

  @Override
  public int happy_challenge_stage() {
    return happy_challenge_stage;
  }

  @Override
  public long uid() {
    return uid;
  }

  @Override
  public String game_id() {
    return game_id;
  }

  @Override
  public String room_id() {
    return room_id;
  }

  @Override
  public int result() {
    return result;
  }

  @Nullable
  @Override
  public HappyChallengeRoomInfo room() {
    return room;
  }

  @Override
  public String toString() {
    return "HappyChallengeFightInfo{"
        + "id=" + id + ", "
        + "happy_challenge_id=" + happy_challenge_id + ", "
        + "happy_challenge_stage=" + happy_challenge_stage + ", "
        + "uid=" + uid + ", "
        + "game_id=" + game_id + ", "
        + "room_id=" + room_id + ", "
        + "result=" + result + ", "
        + "room=" + room
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's accessors rather than its fields, so any
    // HappyChallengeFightInfo with the same values is equal. instanceof is also false for null, so
    // equals(null) returns false.
    if (o instanceof HappyChallengeFightInfo) {
      HappyChallengeFightInfo that = (HappyChallengeFightInfo) o;
      return (this.id == that.id())
           && (this.happy_challenge_id == that.happy_challenge_id())
           && (this.happy_challenge_stage == that.happy_challenge_stage())
           && (this.uid == that.uid())
           && (this.game_id.equals(that.game_id()))
           && (this.room_id.equals(that.room_id()))
           && (this.result == that.result())
           && ((this.room == null) ? (that.room() == null) : this.room.equals(that.room()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XOR-ing. A long is reduced to int by
    // XOR-ing its high 32 bits into its low 32. For example, id = (1L << 32) | 5 gives
    // 0x1_00000005 ^ 1 = 0x1_00000004, and the int cast keeps 4.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (int) ((id >>> 32) ^ id);
    h$ *= 1000003;
    h$ ^= (int) ((happy_challenge_id >>> 32) ^ happy_challenge_id);
    h$ *= 1000003;
    h$ ^= happy_challenge_stage;
    h$ *= 1000003;
    h$ ^= (int) ((uid >>> 32) ^ uid);
    h$ *= 1000003;
    h$ ^= game_id.hashCode();
    h$ *= 1000003;
    h$ ^= room_id.hashCode();
    h$ *= 1000003;
    h$ ^= result;
    h$ *= 1000003;
    // A null room adds 0, which keeps hashCode consistent with equals treating two null rooms as
    // equal.
    h$ ^= (room == null) ? 0 : room.hashCode();
    return h$;
  }

}
