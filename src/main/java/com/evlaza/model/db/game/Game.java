/*
 * Represents one row of the game table and can also be sent between Android components as a
 * Parcelable. Room builds instances through the public constructor, while the Parcel constructor
 * restores a copy written by writeToParcel. The field order in those two methods must match. The
 * is* helpers classify a game by exact string matches on type and screen_orientation.
 */
package com.evlaza.model.db.game;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

@Entity(tableName = "game")
public class Game implements Parcelable {

  /**
   * The id is the primary key, which the table declares as TEXT NOT NULL, so a null id cannot be
   * stored.
   */
  @PrimaryKey
  @NonNull
  private String id;

  private String name;

  private String type;

  private String icon_url;

  private String screen_orientation;

  private String html_url;

  private String zip_url;

  /**
   * Primitive fields such as this one and player_num are stored as INTEGER NOT NULL. A missing
   * value is kept as 0 rather than null.
   */
  private long update_timestamp;

  @Nullable
  private String background_url;

  private int player_num;

  @Nullable
  private String tag;

  public Game(
      @NonNull String id, String name, String type, String icon_url, String screen_orientation, String html_url,
      String zip_url, long update_timestamp, @Nullable String background_url, int player_num, String tag
  ) {
    this.id = id;
    this.name = name;
    this.type = type;
    this.icon_url = icon_url;
    this.screen_orientation = screen_orientation;
    this.html_url = html_url;
    this.zip_url = zip_url;
    this.update_timestamp = update_timestamp;
    this.background_url = background_url;
    this.player_num = player_num;
    this.tag = tag;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them: seven strings, a long, a string,
   * an int, then a string. Reordering either side alone shifts every later value.
   */
  @Ignore
  protected Game(Parcel in) {
    id = in.readString();
    name = in.readString();
    type = in.readString();
    icon_url = in.readString();
    screen_orientation = in.readString();
    html_url = in.readString();
    zip_url = in.readString();
    update_timestamp = in.readLong();
    background_url = in.readString();
    player_num = in.readInt();
    tag = in.readString();
  }

  /**
   * Returns a placeholder built from empty strings and zero numbers, so none of the is* checks
   * below return true for it.
   */
  public static Game fake() {
    return new Game("", "", "", "", "", "", "", 0, "", 0, "");
  }

  /**
   * Parcelable requires this CREATOR to rebuild a Game, and arrays of Game, from a Parcel.
   */
  public static final Creator<Game> CREATOR = new Creator<Game>() {
    @Override
    public Game createFromParcel(Parcel in) {
      return new Game(in);
    }

    @Override
    public Game[] newArray(int size) {
      return new Game[size];
    }
  };

  @NonNull
  public String getId() {
    return id;
  }

  public void setId(@NonNull String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getIcon_url() {
    return icon_url;
  }

  public void setIcon_url(String icon_url) {
    this.icon_url = icon_url;
  }

  public String getScreen_orientation() {
    return screen_orientation;
  }

  public void setScreen_orientation(String screen_orientation) {
    this.screen_orientation = screen_orientation;
  }

  public String getHtml_url() {
    return html_url;
  }

  public void setHtml_url(String html_url) {
    this.html_url = html_url;
  }

  public String getZip_url() {
    return zip_url;
  }

  public void setZip_url(String zip_url) {
    this.zip_url = zip_url;
  }

  public long getUpdate_timestamp() {
    return update_timestamp;
  }

  public void setUpdate_timestamp(long update_timestamp) {
    this.update_timestamp = update_timestamp;
  }

  @Nullable
  public String getBackground_url() {
    return background_url;
  }

  public void setBackground_url(@Nullable String background_url) {
    this.background_url = background_url;
  }

  public int getPlayer_num() {
    return player_num;
  }

  public void setPlayer_num(int player_num) {
    this.player_num = player_num;
  }

  @Nullable
  public String getTag() {
    return tag;
  }

  public void setTag(@Nullable String tag) {
    this.tag = tag;
  }

  /**
   * TextUtils.equals treats null safely, so a null screen_orientation gives false. The match is
   * exact and case-sensitive.
   */
  public boolean isPortrait() {
    return TextUtils.equals(screen_orientation, "portrait");
  }

  /**
   * With one type string, at most one of isDouble, isSingle and isMulti can be true. Any other
   * type, or null, makes all three false.
   */
  public boolean isDouble() {
    return TextUtils.equals(type, "double");
  }

  public boolean isSingle() {
    return TextUtils.equals(type, "single");
  }

  public boolean isMulti() {
    return TextUtils.equals(type, "multi");
  }

  /**
   * Returns 0 because the parcel holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(name);
    dest.writeString(type);
    dest.writeString(icon_url);
    dest.writeString(screen_orientation);
    dest.writeString(html_url);
    dest.writeString(zip_url);
    dest.writeLong(update_timestamp);
    dest.writeString(background_url);
    dest.writeInt(player_num);
    dest.writeString(tag);
  }
}
