/*
 * Holds a user's profile fields as a data-binding source, so that bound views update when the
 * profile changes. It is filled from a User in one of two ways: at construction, which sets the
 * fields silently, or through setUser, which sends each field through its setter. Each setter
 * stores the new value and calls notifyPropertyChanged with the matching BR id only when the value
 * differs, so applying an unchanged User again raises no notifications.
 */
package com.braletor.joy.utils.observable;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.braletor.joy.BR;
import com.evlaza.model.db.user.User;

public class UserObservable extends BaseObservable {

    private long uid;

    private String userId;
    @Nullable
    private String username;
    @Nullable
    private String avatarUrl;
    private int gender;


    @Nullable
    private String birthday;

    @Nullable
    private String country;

    @Nullable
    private String province;

    @Nullable
    private String city;


    /**
     * Leaves every field at its default (0 for uid and gender, null for the strings) until setUser
     * is called.
     */
    public UserObservable() {}

    /**
     * Assigns the fields directly without notifying, since no listener can be registered before
     * construction ends; a null user throws NullPointerException.
     */
    public UserObservable(User user) {
        this.uid = user.getUid();
        this.userId = user.getId();
        this.username = user.getUsername();
        this.avatarUrl = user.getAvatar_url();
        this.gender = user.getGender();
        this.birthday = user.getBirthday();
        this.country = user.getCountry();
        this.province = user.getProvince();
        this.city = user.getCity();
    }

    /**
     * Copies every field through its setter, so only fields whose values changed fire an event.
     * Listeners see one event per changed field, in the order listed here.
     */
    public void setUser(User user) {
        setUid(user.getUid());
        setUserId(user.getId());
        setUsername(user.getUsername());
        setAvatarUrl(user.getAvatar_url());
        setGender(user.getGender());
        setBirthday(user.getBirthday());
        setCountry(user.getCountry());
        setProvince(user.getProvince());
        setCity(user.getCity());
    }


    @Bindable
    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        // Compares primitives, so setting the same uid again is a no-op and fires no event.
        if (this.uid != uid) {
            this.uid = uid;
            notifyPropertyChanged(BR.uid);
        }
    }

    @Bindable
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        // TextUtils.equals treats two nulls as equal and otherwise compares contents, so replacing
        // null with null, or "a" with an equal "a", fires nothing.
        if (!TextUtils.equals(this.userId, userId)) {
            this.userId = userId;
            notifyPropertyChanged(BR.userId);
        }
    }

    @Bindable
    @Nullable
    public String getUsername() {
        return username;
    }

    public void setUsername(@Nullable String username) {
        if (!TextUtils.equals(this.username, username)) {
            this.username = username;
            notifyPropertyChanged(BR.username);
        }
    }

    @Bindable
    @Nullable
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(@Nullable String avatarUrl) {
        if (!TextUtils.equals(this.avatarUrl, avatarUrl)) {
            this.avatarUrl = avatarUrl;
            notifyPropertyChanged(BR.avatarUrl);
        }
    }

    @Bindable
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        if (this.gender != gender) {
            this.gender = gender;
            notifyPropertyChanged(BR.gender);
        }
    }

    @Bindable
    @Nullable
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(@Nullable String birthday) {
        if (!TextUtils.equals(this.birthday, birthday)) {
            this.birthday = birthday;
            notifyPropertyChanged(BR.birthday);
        }
    }

    public void setCountry(@Nullable String country) {
        if (!TextUtils.equals(this.country, country)) {
            this.country = country;
            notifyPropertyChanged(BR.country);
        }
    }

    public void setProvince(@Nullable String province) {
        if (!TextUtils.equals(this.province, province)) {
            this.province = province;
            notifyPropertyChanged(BR.province);
        }
    }

    public void setCity(@Nullable String city) {
        if (!TextUtils.equals(this.city, city)) {
            this.city = city;
            notifyPropertyChanged(BR.city);
        }
    }
}
