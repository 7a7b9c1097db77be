/*
 * Concrete AddressComponents class plus a Gson TypeAdapter that reads and writes one address
 * component as a JSON object. read consumes the object key by key, keeps long_name, short_name and
 * types, and skips any other key and any key whose value is JSON null. It then passes what it
 * gathered to the constructor. Because that constructor rejects nulls, an object that lacks any of
 * the three keys, or sets one to null, makes read throw a NullPointerException instead of
 * returning a partial value.
 */
package com.evlaza.model.geocoding.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_AddressComponents extends $AutoValue_AddressComponents {

  AutoValue_AddressComponents(
      String long_name,
      String short_name,
      List<String> types) {
    super(long_name, short_name, types);
  }

  /**
   * Built with a Gson instance so that the nested String and List<String> values use that
   * instance's own adapters.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<AddressComponents> {

    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<List<String>> list__string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
      // The cast is unchecked: getParameterized yields an untyped TypeToken, but the adapter it
      // returns handles List<String>.
      this.list__string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, AddressComponents object) throws IOException {
      // A null component is written as JSON null rather than as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("long_name");
      string_adapter.write(jsonWriter, object.long_name());
      jsonWriter.name("short_name");
      string_adapter.write(jsonWriter, object.short_name());
      jsonWriter.name("types");
      list__string_adapter.write(jsonWriter, object.types());
      jsonWriter.endObject();
    }

    @Override
    public AddressComponents read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object reads back as a null AddressComponents, mirroring
      // write.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String long_name = null;
      String short_name = null;
      List<String> types = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and the local stays null, so a key given as null acts like a
        // missing key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "long_name": {
            long_name = string_adapter.read(jsonReader);
            break;
          }
          case "short_name": {
            short_name = string_adapter.read(jsonReader);
            break;
          }
          case "types": {
            types = list__string_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped whole, nested values included, so extra fields in the JSON
            // do not stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_AddressComponents(long_name, short_name, types);
    }
  }

}
