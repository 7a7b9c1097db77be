/*
 * Mutable profile of the signed-in user: User's profile fields plus phone, login ids, token,
 * mac_key, a new-account flag and timestamps. Instances come from the constructors, fake(), or
 * createWithUser, and NOT_LOGIN is one shared instance meaning no login. updateBasic and
 * updateCredentialInfo copy separate subsets of fields from another Self into this one in place.
 * Each returns this, so calls can be chained.
 */
package com.evlaza.model.user_info.types;

import android.support.annotation.Nullable;

import com.evlaza.model.db.user.User;

import org.threeten.bp.ZonedDateTime;

public class Self extends User {
    @Nullable
    private String phone;
    @Nullable
    private String country_code;
    @Nullable
    private String token;
    @Nullable
    private String mac_key;
    @Nullable
    private String facebook_id;
    @Nullable
    private String google_id;
    /**
     * Primitive, so it is false unless set, never null.
     */
    private boolean is_new;
    @Nullable
    private ZonedDateTime created_at;
    @Nullable
    private ZonedDateTime updated_at;

    /**
     * Leaves every field declared here null and is_new false.
     */
    public Self() {
    }

    /**
     * The first ten arguments go to User. created_at and updated_at come right after level, ahead
     * of phone, which differs from the order the fields are declared.
     */
    public Self(long uid, String id, String username, String avatar_url, int gender, String birthday, String country, String province, String city, int level, @Nullable ZonedDateTime created_at, @Nullable ZonedDateTime updated_at,
                @Nullable String phone,
                @Nullable String country_code, @Nullable String token, @Nullable String mac_key, @Nullable String facebook_id, @Nullable String google_id, boolean is_new) {
        super(uid, id, username, avatar_url, gender, birthday, country, province, city, level);
        this.phone = phone;
        this.country_code = country_code;
        this.token = token;
        this.mac_key = mac_key;
        this.facebook_id = facebook_id;
        this.google_id = google_id;
        this.is_new = is_new;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    @Nullable
    public String getPhone() {
        return phone;
    }

    public void setPhone(@Nullable String phone) {
        this.phone = phone;
    }

    @Nullable
    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(@Nullable String country_code) {
        this.country_code = country_code;
    }

    @Nullable
    public String getToken() {
        return token;
    }

    public void setToken(@Nullable String token) {
        this.token = token;
    }

    @Nullable
    public String getMac_key() {
        return mac_key;
    }

    public void setMac_key(@Nullable String mac_key) {
        this.mac_key = mac_key;
    }

    @Nullable
    public String getFacebook_id() {
        return facebook_id;
    }

    public void setFacebook_id(@Nullable String facebook_id) {
        this.facebook_id = facebook_id;
    }

    @Nullable
    public String getGoogle_id() {
        return google_id;
    }

    public void setGoogle_id(@Nullable String google_id) {
        this.google_id = google_id;
    }

    public boolean isIs_new() {
        return is_new;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    @Nullable
    public ZonedDateTime getCreated_at() {
        return created_at;
    }

    public void setCreated_at(@Nullable ZonedDateTime created_at) {
        this.created_at = created_at;
    }

    @Nullable
    public ZonedDateTime getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(@Nullable ZonedDateTime updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * A single shared mutable instance, so calling a setter on it changes it for every holder.
     */
    public static final Self NOT_LOGIN = fake();

    /**
     * Builds uid -1, empty strings, a null birthday, level 0, and null or false for the rest. Each
     * call returns a new object, unlike NOT_LOGIN.
     */
    public static Self fake() {
        return new Self(-1, "", "", "", 0, null, "", "", "", 0, null, null, null, null, null, null, null, null, false);
    }

    /**
     * Copies the public profile fields from self. uid, level, token, mac_key, is_new, credentials
     * and timestamps are left as they are.
     */
    public Self updateBasic(Self self) {
        setId(self.getId());
        setUsername(self.getUsername());
        setAvatar_url(self.getAvatar_url());
        setGender(self.getGender());
        setBirthday(self.getBirthday());
        setCountry(self.getCountry());
        setProvince(self.getProvince());
        setCity(self.getCity());
        return this;
    }

    /**
     * Copies phone, country code and social ids. A null in self clears the matching field here.
     * token, mac_key and is_new are not copied.
     */
    public Self updateCredentialInfo(Self self) {
        setPhone(self.getPhone());
        setCountry_code(self.getCountry_code());
        setFacebook_id(self.getFacebook_id());
        setGoogle_id(self.getGoogle_id());
        return this;
    }

    /**
     * Copies User's profile fields, but sets level to 0 instead of copying it. Credentials and
     * timestamps are null and is_new is false.
     */
    public static Self createWithUser(User user) {
        return new Self(user.getUid(),
                user.getId(),
                user.getUsername(),
                user.getAvatar_url(),
                user.getGender(),
                user.getBirthday(),
                user.getCountry(),
                user.getProvince(),
                user.getCity(),
                0, null, null, null, null, null, null, null, null, false);
    }
}
