/*
 * Holds the three FightReceiveData values in final fields and gives them value semantics. The
 * constructor rejects a null game_id or server_url with NullPointerException. equals, hashCode and
 * toString all read the same three fields, so two instances with equal values compare equal and
 * hash alike. Subclasses layer JSON and Parcel handling on top of this state.
 */
package com.braletor.joy.ws.types;

abstract class $$AutoValue_FightReceiveData extends FightReceiveData {

  private final long fight_id;

  private final String game_id;

  private final String server_url;

  $$AutoValue_FightReceiveData(
      long fight_id,
      String game_id,
      String server_url) {
    this.fight_id = fight_id;
    if (game_id == null) {
      throw new NullPointerException("Null game_id");
    }
    this.game_id = game_id;
    if (server_url == null) {
      throw new NullPointerException("Null server_url");
    }
    this.server_url = server_url;
  }

  @Override
  public long fight_id() {
    return fight_id;
  }

  @Override
  public String game_id() {
    return game_id;
  }

  @Override
  public String server_url() {
    return server_url;
  }

  @Override
  public String toString() {
    return "FightReceiveData{"
        + "fight_id=" + fight_id + ", "
        + "game_id=" + game_id + ", "
        + "server_url=" + server_url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any FightReceiveData through its accessors, not only this class, so an
    // instance of another subclass with the same values is equal.
    if (o instanceof FightReceiveData) {
      FightReceiveData that = (FightReceiveData) o;
      return (this.fight_id == that.fight_id())
          && (this.game_id.equals(that.game_id()))
          && (this.server_url.equals(that.server_url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The compound ^= narrows the long result to int, so only the low 32 bits of (high half XOR
    // low half) count; e.g. fight_id 0x100000001 contributes 0.
    h ^= (fight_id >>> 32) ^ fight_id;
    h *= 1000003;
    h ^= game_id.hashCode();
    h *= 1000003;
    h ^= server_url.hashCode();
    return h;
  }

}
