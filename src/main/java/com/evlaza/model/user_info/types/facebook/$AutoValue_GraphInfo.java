/*
 * Converts GraphInfo, a wrapper around a list of FacebookUser, to and from a JSON object with a
 * single "data" member. The nested Gson TypeAdapter handles only the wrapper and hands the array
 * to the list adapter Gson supplies, which in turn uses whatever adapter the same Gson instance
 * has for FacebookUser.
 */
package com.evlaza.model.user_info.types.facebook;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_GraphInfo extends $$AutoValue_GraphInfo {

  $AutoValue_GraphInfo(
      List<FacebookUser> data) {
    super(data);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<GraphInfo> {

    private final TypeAdapter<List<FacebookUser>> list__facebookUser_adapter;

    public GsonTypeAdapter(Gson gson) {
      // TypeToken.getParameterized keeps the element type so Gson builds a list adapter for
      // FacebookUser elements; the cast narrows the wildcard-typed adapter it returns.
      this.list__facebookUser_adapter = (TypeAdapter<List<FacebookUser>>) gson.getAdapter(TypeToken.getParameterized(List.class, FacebookUser.class));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, GraphInfo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("data");
      list__facebookUser_adapter.write(jsonWriter, object.data());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public GraphInfo read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<FacebookUser> data_ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null "data" is skipped, so both a missing key and "data":null produce a GraphInfo
        // built with a null list; unknown members are skipped too.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "data": {
            data_ = list__facebookUser_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_GraphInfo(data_);
    }
  }
}
