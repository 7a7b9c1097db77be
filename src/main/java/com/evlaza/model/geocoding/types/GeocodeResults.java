/*
 * Declares one geocoding result whose four properties may all be absent. AutoValue generates the
 * fields, equals and hashCode, and typeAdapter returns the generated Gson adapter that parses it.
 */
package com.evlaza.model.geocoding.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class GeocodeResults {
    @Nullable
    public abstract List<AddressComponents> address_components();

    @Nullable
    public abstract String formatted_address();

    @Nullable
    public abstract String place_id();

    @Nullable
    public abstract List<String> types();

    /**
     * Returns a new adapter on every call, bound to the given Gson instance.
     */
    public static TypeAdapter<GeocodeResults> typeAdapter(Gson gson) {
        return new AutoValue_GeocodeResults.GsonTypeAdapter(gson);
    }
}
