/*
 * Declares a whole geocoding response in which status is the only required property. typeAdapter
 * supplies the generated Gson adapter that builds it from JSON.
 */
package com.evlaza.model.geocoding.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class Geolocation {

    @Nullable
    public abstract PlusCode plus_code();

    @Nullable
    public abstract List<GeocodeResults> results();

    public abstract String status();

    @Nullable
    public abstract String error_message();

    public static TypeAdapter<Geolocation> typeAdapter(Gson gson) {
        return new AutoValue_Geolocation.GsonTypeAdapter(gson);
    }
}
