/*
 * Parcelable short form of a user, where username is the only property not marked @Nullable. uid,
 * avatar, birthday and gender may be absent. Instances come from the two create overloads, and
 * Gson conversion goes through typeAdapter.
 */
package com.evlaza.model.user_info.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class SimpleUser implements Parcelable {

    public static SimpleUser create(Long uid, String username, String avatar_url, String birthday, Integer gender) {
        return new AutoValue_SimpleUser(uid, username, birthday, avatar_url, gender);
    }

    public static SimpleUser create(Long uid, String username, String birthday) {
        return new AutoValue_SimpleUser(uid, username, birthday, null, null);
    }

    public static TypeAdapter<SimpleUser> typeAdapter(Gson gson) {
        return new $AutoValue_SimpleUser.GsonTypeAdapter(gson);
    }

    @Nullable
    public abstract Long uid();

    public abstract String username();

    @Nullable
    public abstract String avatar_url();

    @Nullable
    public abstract String birthday();

    /**
     * An Integer, so a missing gender stays null instead of reading as 0.
     */
    @Nullable
    public abstract Integer gender();
}
