/*
 * Parcelable AutoValue type pairing an int max_activity_id with a list of DynamicActivityInfo,
 * with a placeholder factory and a hook exposing its Gson adapter.
 */
package com.evlaza.model.common.types;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
@AutoValue
public abstract class ActivityBanner implements Parcelable {

    // Placeholder instance with id -1 and an empty list, so callers can iterate over it without a
    // null check.
    public static ActivityBanner fake() {
        return new AutoValue_ActivityBanner(-1, Collections.<DynamicActivityInfo>emptyList());
    }

    public static TypeAdapter<ActivityBanner> typeAdapter(Gson gson) {
        return new $AutoValue_ActivityBanner.GsonTypeAdapter(gson);
    }

    public abstract int max_activity_id();

    public abstract List<DynamicActivityInfo> activities();
}
