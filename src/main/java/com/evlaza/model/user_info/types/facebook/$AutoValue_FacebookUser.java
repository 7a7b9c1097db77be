/*
 * Converts FacebookUser values to and from JSON objects with "name" and "id" string members
 * through a nested Gson TypeAdapter; the class itself only forwards both values to its superclass
 * constructor. Reading builds an AutoValue_FacebookUser from whichever of the two keys were
 * present.
 */
package com.evlaza.model.user_info.types.facebook;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_FacebookUser extends $$AutoValue_FacebookUser {

  $AutoValue_FacebookUser(
      String name,
      String id) {
    super(name, id);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FacebookUser> {
    private final TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, FacebookUser object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("name");
      string_adapter.write(jsonWriter, object.name());
      jsonWriter.name("id");
      string_adapter.write(jsonWriter, object.id());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public FacebookUser read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the whole object yields a null FacebookUser rather than an empty
      // one.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String name_ = null;
      String id_ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Keys whose value is null are consumed and skipped, leaving the local at null; a repeated
        // key overwrites the earlier value.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "name": {
            name_ = string_adapter.read(jsonReader);
            break;
          }
          case "id": {
            id_ = string_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Absent keys reach the constructor as null: {"id":"7","extra":true} gives name null and id
      // "7", and the extra member is skipped.
      return new AutoValue_FacebookUser(name_, id_);
    }
  }
}
