/*
 * Concrete UsedCodeResult plus a Gson adapter mapping it to and from {"has_used_code": bool}.
 * Reading starts the flag at false, overwrites it from the has_used_code key and skips other keys.
 * The result is built once the object closes.
 */
package com.evlaza.model.invite.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
final class AutoValue_UsedCodeResult extends $AutoValue_UsedCodeResult {
  AutoValue_UsedCodeResult(
      boolean has_used_code) {
    super(has_used_code);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UsedCodeResult> {
    private final TypeAdapter<Boolean> boolean__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.boolean__adapter = gson.getAdapter(Boolean.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, UsedCodeResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("has_used_code");
      boolean__adapter.write(jsonWriter, object.has_used_code());
      jsonWriter.endObject();
    }

    @Override
    public UsedCodeResult read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null reads as a null result.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // This default is used when the key is absent or null, so {} and {"has_used_code": null}
      // both read as false.
      boolean has_used_code = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "has_used_code": {
            // Unboxing cannot meet null here, because JSON nulls were consumed before the switch.
            has_used_code = boolean__adapter.read(jsonReader).booleanValue();
            break;
          }
          default: {
            // Skips the whole value of an unknown key, nested objects included.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_UsedCodeResult(has_used_code);
    }
  }
}
