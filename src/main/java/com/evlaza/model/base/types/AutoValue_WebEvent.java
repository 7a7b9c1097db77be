/*
 * Reads and writes WebEvent values as JSON objects with a string type and an optional Long
 * balance, through the nested Gson TypeAdapter. Writing emits type and then balance. Reading walks
 * the object's keys in any order, skips unknown keys and null values, and hands the collected
 * values to the constructor, which forwards them to $AutoValue_WebEvent.
 */
package com.evlaza.model.base.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_WebEvent extends $AutoValue_WebEvent {

  AutoValue_WebEvent(
      final String type,
      @Nullable final Long balance) {
    super(type, balance);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<WebEvent> {
    private final TypeAdapter<String> stringAdapter;
    /**
     * The boxed Long adapter lets balance stay null rather than becoming a number.
     */
    private final TypeAdapter<Long> longAdapter;

    public GsonTypeAdapter(final Gson gson) {
      this.stringAdapter = gson.getAdapter(String.class);
      this.longAdapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(final JsonWriter jsonWriter, final WebEvent object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("type");
      stringAdapter.write(jsonWriter, object.type());
      jsonWriter.name("balance");
      longAdapter.write(jsonWriter, object.balance());
      jsonWriter.endObject();
    }

    @Override
    public WebEvent read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String type = null;
      // Boxed so that a missing balance stays null instead of defaulting to 0, unlike the int
      // fields read by the bonus pool adapters.
      Long balance = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // Null values are consumed and ignored, which leaves the matching local at null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "type": {
            type = stringAdapter.read(jsonReader);
            break;
          }
          case "balance": {
            balance = longAdapter.read(jsonReader);
            break;
          }
          default: {
            // Consumes the value of an unrecognised key, including any nested object or array, so
            // the loop can read the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_WebEvent(
          type,
          balance);
    }
  }
}
