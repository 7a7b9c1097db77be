/*
 * Adds a Gson TypeAdapter for DynamicActivityInfo that reads and writes a JSON object with the
 * keys id, image and url. The Integer and String adapters are looked up once, when the adapter is
 * built. read accepts the keys in any order, skips unknown ones and JSON nulls, and then builds an
 * AutoValue_DynamicActivityInfo.
 */
package com.evlaza.model.common.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_DynamicActivityInfo extends $$AutoValue_DynamicActivityInfo {

  $AutoValue_DynamicActivityInfo(
      final int id,
      final String image,
      final String url) {
    super(id, image, url);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<DynamicActivityInfo> {

    private final TypeAdapter<Integer> int__adapter;

    private final TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.int__adapter = gson.getAdapter(Integer.class);
      // One String adapter serves both image and url.
      this.string_adapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter out, DynamicActivityInfo value) throws IOException {
      // A null value is written as JSON null rather than as an empty object.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("id");
      int__adapter.write(out, value.id());
      out.name("image");
      string_adapter.write(out, value.image());
      out.name("url");
      string_adapter.write(out, value.url());
      out.endObject();
    }

    @Override
    public DynamicActivityInfo read(JsonReader in) throws IOException {
      // Return value can be null
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }

      in.beginObject();
      // Defaults to 0 when id is absent or null in the JSON.
      int id = 0;

      // Remains null when image is absent or null, and is handed to the constructor unchanged.
      String image = null;

      String url = null;

      while (in.hasNext()) {
        String _name = in.nextName();

        // Skipping JSON nulls here keeps the defaults and prevents the Integer read from unboxing
        // null into id.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }

        // A repeated key overwrites the earlier value, so the last occurrence wins.
        switch (_name) {
          case "id": {
            id = int__adapter.read(in);
            break;
          }
          case "image": {
            image = string_adapter.read(in);
            break;
          }
          case "url": {
            url = string_adapter.read(in);
            break;
          }
          default: {
            // Unrecognised keys are consumed with skipValue so the reader stays positioned on the
            // next name.
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      return new AutoValue_DynamicActivityInfo(id, image, url);
    }
  }

}
