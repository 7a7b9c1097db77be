/*
 * Holds one user's profile and relation status, both as the user table's row type and as a
 * Parcelable. UserDao_Impl reads rows with the no-argument constructor and the setters, so level
 * stays 0 for loaded users. The ten-argument constructor leaves status at 0. writeToParcel and the
 * Parcel constructor must keep the same field order. equals checks every field, and hashCode mixes
 * a subset of them, so equal users still hash alike.
 */
package com.evlaza.model.db.user;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Room entity of the user table, also read by Gson from the server's user objects (JSON keys equal
 * the field names). status is the friendship code of FriendUtils: 0 none, 1 request sent by me,
 * 2 request sent to me, 3 friend. level comes from the server only and is not stored. Parcels
 * (e.g. inside a push notification's event) carry all eleven fields.
 */
@Entity(tableName = "user")
public class User implements Parcelable {

    /**
     * uid is the table key; UserDao_Impl's INSERT OR REPLACE makes a second user with the same uid
     * overwrite the first.
     */
    @PrimaryKey
    private long uid;

    private String id;

    private String username;

    private String avatar_url;

    private int gender;

    private String birthday;

    private String country;

    private String province;

    private String city;

    private int status;

    @Ignore
    private int level;

    /**
     * Used by UserDao_Impl.readList, which then fills each field through its setter.
     */
    public User() {
    }

    /**
     * Sets every field except status, which keeps its default 0.
     */
    @Ignore
    public User(long uid, String id, String username, String avatar_url, int gender, String birthday,
                String country, String province, String city, int level) {
        this.uid = uid;
        this.id = id;
        this.username = username;
        this.avatar_url = avatar_url;
        this.gender = gender;
        this.birthday = birthday;
        this.country = country;
        this.province = province;
        this.city = city;
        this.level = level;
    }

    /**
     * Reads the fields in writeToParcel's order.
     */
    @Ignore
    protected User(Parcel in) {
        uid = in.readLong();
        id = in.readString();
        username = in.readString();
        avatar_url = in.readString();
        gender = in.readInt();
        birthday = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        status = in.readInt();
        level = in.readInt();
    }

    /**
     * Required by Parcelable: createFromParcel rebuilds a User through the Parcel constructor, and
     * newArray returns a typed array holding size nulls.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format. Any field that is added, removed or moved must change
        // the Parcel constructor the same way, or every later field is read wrong.
        dest.writeLong(uid);
        dest.writeString(id);
        dest.writeString(username);
        dest.writeString(avatar_url);
        dest.writeInt(gender);
        dest.writeString(birthday);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeInt(status);
        dest.writeInt(level);
    }

    /**
     * Placeholder for "no user": uid -1, empty strings, no birthday.
     */
    public static User fake() {
        // Level and status are both 0 here.
        return new User(-1, "", "", "", 0, null, "", "", "", 0);
    }

    public boolean isFriend() {
        // 3 is the same status value that UserDao_Impl's friend queries filter on.
        return status == 3;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof User)) {
            return false;
        }
        User that = (User) o;
        // Compares all eleven fields, level included, so a user read back from the database (level
        // 0) does not equal a server copy with a different level.
        return uid == that.uid
                && gender == that.gender
                && status == that.status
                && level == that.level
                && equal(id, that.id)
                && equal(username, that.username)
                && equal(avatar_url, that.avatar_url)
                && equal(birthday, that.birthday)
                && equal(country, that.country)
                && equal(province, that.province)
                && equal(city, that.city);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit uid into 32 bits: uid 0x100000002 gives 2 ^ 1 = 3. id, username,
        // avatar_url, gender and status are then mixed in with factor 31. equals compares each of
        // them too, so equal users share a hash.
        int h = (int) (uid ^ (uid >>> 32));
        h = 31 * h + (id == null ? 0 : id.hashCode());
        h = 31 * h + (username == null ? 0 : username.hashCode());
        h = 31 * h + (avatar_url == null ? 0 : avatar_url.hashCode());
        h = 31 * h + gender;
        h = 31 * h + status;
        return h;
    }

    private static boolean equal(Object a, Object b) {
        // Null-safe comparison: two nulls are equal, while a null and a non-null are not.
        return a == null ? b == null : a.equals(b);
    }
}
