package com.evlaza.model.factory;

import com.google.gson.TypeAdapterFactory;

/**
 * Gson factory for the model's abstract value types. Register {@link #create()} with the Gson that
 * reads the server's answers, so each listed type is read through its own typeAdapter(Gson).
 */
public abstract class ModelAutoGsonAdapterFactory implements TypeAdapterFactory {

    public static TypeAdapterFactory create() {
        return new AutoValueGson_ModelAutoGsonAdapterFactory();
    }
}
