/*
 * Holds one immutable battle record: three long ids, a game id string, a voice room id and a
 * BattleRoom. All six are set once in the constructor and exposed through the BattleInfo
 * accessors. Equality and hashing cover every field, so two records with the same contents are
 * interchangeable as map keys. AutoValue_BattleInfo extends this class and adds the JSON adapter.
 */
package com.evlaza.model.contest.types;

abstract class $AutoValue_BattleInfo extends BattleInfo {

  private final long id;

  private final long uid;

  private final long with_uid;

  private final String game_id;

  private final long voice_room_id;

  private final BattleRoom room;

  $AutoValue_BattleInfo(
      long id,
      long uid,
      long with_uid,
      String game_id,
      long voice_room_id,
      BattleRoom room) {
    this.id = id;
    this.uid = uid;
    this.with_uid = with_uid;
    // game_id and room are the only reference fields, and a null for either is rejected here. That
    // lets equals, hashCode and toString dereference them without checks. The long fields accept
    // any value, including 0.
    if (game_id == null) {
      throw new NullPointerException("Null game_id");
    }
    this.game_id = game_id;
    this.voice_room_id = voice_room_id;
    if (room == null) {
      throw new NullPointerException("Null room");
    }
    this.room = room;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public long uid() {
    return uid;
  }

  @Override
  public long with_uid() {
    return with_uid;
  }

  @Override
  public String game_id() {
    return game_id;
  }

  @Override
  public long voice_room_id() {
    return voice_room_id;
  }

  @Override
  public BattleRoom room() {
    return room;
  }

  @Override
  public String toString() {
    return "BattleInfo{"
        + "id=" + id + ", "
        + "uid=" + uid + ", "
        + "with_uid=" + with_uid + ", "
        + "game_id=" + game_id + ", "
        + "voice_room_id=" + voice_room_id + ", "
        + "room=" + room
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The comparison is against any BattleInfo through its accessors, not only this class, so
    // another implementation with equal fields counts as equal.
    if (o instanceof BattleInfo) {
      BattleInfo that = (BattleInfo) o;
      return (this.id == that.id())
           && (this.uid == that.uid())
           && (this.with_uid == that.with_uid())
           && (this.game_id.equals(that.game_id()))
           && (this.voice_room_id == that.voice_room_id())
           && (this.room.equals(that.room()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each step multiplies the running hash by 1000003 and XORs in one field. Longs are folded to
    // 32 bits by XORing their high and low halves; for example, id = (1L << 32) + 7 folds to 1 ^ 7
    // = 6.
    h *= 1000003;
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (int) ((uid >>> 32) ^ uid);
    h *= 1000003;
    h ^= (int) ((with_uid >>> 32) ^ with_uid);
    h *= 1000003;
    h ^= game_id.hashCode();
    h *= 1000003;
    h ^= (int) ((voice_room_id >>> 32) ^ voice_room_id);
    h *= 1000003;
    h ^= room.hashCode();
    return h;
  }

}
