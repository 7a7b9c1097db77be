/*
 * Immutable partial-update payload for the signed-in user's profile, converted to JSON through
 * typeAdapter. Callers can only get one from the static factories, since builder() is private.
 * Each factory sets just the properties for one kind of edit. Every other property stays null, so
 * one value carries only the fields being changed.
 */
package com.evlaza.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class SelfUpdateParam {

    public static TypeAdapter<SelfUpdateParam> typeAdapter(Gson gson) {
        return new AutoValue_SelfUpdateParam.GsonTypeAdapter(gson);
    }

    /**
     * The int gender is autoboxed into the nullable Integer property.
     */
    public static SelfUpdateParam updateUsernameAndGender(String username, int gender) {
        return builder().username(username).gender(gender).build();
    }

    public static SelfUpdateParam updateAvatar(String url) {
        return builder().avatar_url(url).build();
    }

    public static SelfUpdateParam updateUsername(String newName) {
        return builder().username(newName).build();
    }

    public static SelfUpdateParam updateGender(int gender) {
        return builder().gender(gender).build();
    }

    public static SelfUpdateParam updateBirthday(String birthday) {
        return builder().birthday(birthday).build();
    }

    /**
     * Arguments map in order: c to country, p to province, ci to city.
     */
    public static SelfUpdateParam updateNativePlace(String c, String p, String ci) {
        return builder().country(c).province(p).city(ci).build();
    }

    private static Builder builder() {
        return new $AutoValue_SelfUpdateParam.Builder();
    }

    @Nullable
    public abstract String username();

    /**
     * An Integer, so an unset gender (null) can be told apart from a gender of 0.
     */
    @Nullable
    public abstract Integer gender();

    @Nullable
    public abstract String birthday();

    @Nullable
    public abstract String avatar_url();

    @Nullable
    public abstract String country();

    @Nullable
    public abstract String province();

    @Nullable
    public abstract String city();

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract SelfUpdateParam build();

        public abstract Builder username(String username);

        public abstract Builder gender(Integer gender);

        public abstract Builder birthday(String birthday);

        public abstract Builder avatar_url(String avatar_url);

        public abstract Builder country(String country);

        public abstract Builder province(String province);

        public abstract Builder city(String city);
    }
}
