package com.evlaza.model.multi_fight.types;

/**
 * Holds one multi fight. Only game_id is an object, and a null game_id is rejected.
 */
abstract class $AutoValue_MultiFightInfo extends MultiFightInfo {

  private final long id;

  private final long uid;

  private final String game_id;

  private final int amount;

  private final int win_expect;

  private final int win_result;

  $AutoValue_MultiFightInfo(
      long id,
      long uid,
      String game_id,
      int amount,
      int win_expect,
      int win_result) {
    this.id = id;
    this.uid = uid;
    // equals() and hashCode() call game_id directly, so it must be non-null.
    if (game_id == null) {
      throw new NullPointerException("Null game_id");
    }
    this.game_id = game_id;
    this.amount = amount;
    this.win_expect = win_expect;
    this.win_result = win_result;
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
  public String game_id() {
    return game_id;
  }

  @Override
  public int amount() {
    return amount;
  }

  @Override
  public int win_expect() {
    return win_expect;
  }

  @Override
  public int win_result() {
    return win_result;
  }

  @Override
  public String toString() {
    return "MultiFightInfo{"
        + "id=" + id + ", "
        + "uid=" + uid + ", "
        + "game_id=" + game_id + ", "
        + "amount=" + amount + ", "
        + "win_expect=" + win_expect + ", "
        + "win_result=" + win_result
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MultiFightInfo with equal fields is equal, compared through its accessors.
    if (o instanceof MultiFightInfo) {
      MultiFightInfo that = (MultiFightInfo) o;
      return (this.id == that.id())
           && (this.uid == that.uid())
           && (this.game_id.equals(that.game_id()))
           && (this.amount == that.amount())
           && (this.win_expect == that.win_expect())
           && (this.win_result == that.win_result());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the high 32 bits into the low, and the compound XOR narrows the result to int. For id
    // 0x100000001, 1 ^ 0x100000001 = 0x100000000, which adds 0.
    h ^= (id >>> 32) ^ id;
    h *= 1000003;
    h ^= (uid >>> 32) ^ uid;
    h *= 1000003;
    h ^= game_id.hashCode();
    h *= 1000003;
    h ^= amount;
    h *= 1000003;
    h ^= win_expect;
    h *= 1000003;
    h ^= win_result;
    return h;
  }

}
