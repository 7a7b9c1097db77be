/*
 * Holds the int cocos_play flag of ExtraFeatures and converts it to and from a JSON object with
 * that single key. GsonTypeAdapter caches the Integer adapter from the shared Gson on first use.
 * write maps a null value to JSON null and otherwise always writes cocos_play; read maps JSON null
 * back to null and builds the value from the object's keys.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete ExtraFeatures, with a Gson adapter that reads and writes each property under its own name.
 */
final class AutoValue_ExtraFeatures extends $AutoValue_ExtraFeatures {

  AutoValue_ExtraFeatures(
      int cocos_play) {
    super(cocos_play);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ExtraFeatures> {

    private final Gson gson;
    /**
     * Null until integer_adapter first runs; volatile lets other threads see the cached adapter
     * once set.
     */
    private volatile TypeAdapter<Integer> integer_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    private TypeAdapter<Integer> integer_adapter() {
      TypeAdapter<Integer> adapter = this.integer_adapter;
      if (adapter == null) {
        this.integer_adapter = adapter = gson.getAdapter(Integer.class);
      }
      return adapter;
    }

    @Override
    public void write(JsonWriter jsonWriter, ExtraFeatures object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("cocos_play");
      // cocos_play is a primitive, so it is written even when 0.
      integer_adapter().write(jsonWriter, object.cocos_play());
      jsonWriter.endObject();
    }

    @Override
    public ExtraFeatures read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Stays 0 when cocos_play is missing or null, so an absent flag reads the same as an
      // explicit 0.
      int cocos_play = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // The JSON null is consumed here so the Integer adapter never yields null into the int.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "cocos_play": {
            cocos_play = integer_adapter().read(jsonReader);
            break;
          }
          // Any other key is skipped with its whole value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ExtraFeatures(
          cocos_play);
    }
  }
}
