/*
 * Immutable uid, username and avatar triple converted by Gson through typeAdapter. fake() supplies
 * a placeholder value.
 */
package com.evlaza.model.user_info.types;

import timber.log.Timber;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UserInfo {

    public static TypeAdapter<UserInfo> typeAdapter(Gson gson) {
        return new AutoValue_UserInfo.GsonTypeAdapter(gson);
    }

    /**
     * Logs at debug level on every call, then returns a new placeholder with uid -1 and empty
     * strings.
     */
    public static UserInfo fake() {
        Timber.d("create UserInfo");
        return new AutoValue_UserInfo(-1, "", "");
    }

    public abstract long uid();

    public abstract String username();

    public abstract String avatar();
}
