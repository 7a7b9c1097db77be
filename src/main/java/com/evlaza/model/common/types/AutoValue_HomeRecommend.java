/*
 * Concrete final class for HomeRecommend holding three Strings, an optional tag and an int
 * player_num, with a Gson TypeAdapter that maps them to JSON keys of the same names. write always
 * emits all five keys in declaration order. read accepts them in any order, ignores unknown keys
 * and falls back to defaults for missing ones.
 */
package com.evlaza.model.common.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_HomeRecommend extends $AutoValue_HomeRecommend {

  AutoValue_HomeRecommend(
      final String name,
      final String image_url,
      final String to_url,
      final @Nullable String tag,
      final int player_num) {
    super(
        name,
        image_url,
        to_url,
        tag,
        player_num);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<HomeRecommend> {
    /**
     * player_num goes through the boxed Integer adapter: it is autoboxed on write and unboxed on
     * read.
     */
    private final TypeAdapter<Integer> int__adapter;
    private final TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.int__adapter = gson.getAdapter(Integer.class);
      this.string_adapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, HomeRecommend object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("name");
      string_adapter.write(jsonWriter, object.name());
      jsonWriter.name("image_url");
      string_adapter.write(jsonWriter, object.image_url());
      jsonWriter.name("to_url");
      string_adapter.write(jsonWriter, object.to_url());
      jsonWriter.name("tag");
      // tag is @Nullable, so this call may receive null, which Gson's String adapter writes as a
      // JSON null.
      string_adapter.write(jsonWriter, object.tag());
      jsonWriter.name("player_num");
      int__adapter.write(jsonWriter, object.player_num());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public HomeRecommend read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String name = null;
      String image_url = null;
      String to_url = null;
      String tag = null;
      // player_num defaults to 0 when the key is missing or null. The null skip below is what
      // prevents unboxing a null Integer at the assignment.
      int player_num = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "name": {
            name = string_adapter.read(jsonReader);
            break;
          }
          case "image_url": {
            image_url = string_adapter.read(jsonReader);
            break;
          }
          case "to_url": {
            to_url = string_adapter.read(jsonReader);
            break;
          }
          case "tag": {
            tag = string_adapter.read(jsonReader);
            break;
          }
          case "player_num": {
            // A non-numeric value here makes the Integer adapter throw, which aborts the whole
            // read.
            player_num = int__adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // name, image_url and to_url carry no @Nullable, yet they are passed as null when their keys
      // are absent from the JSON.
      return new AutoValue_HomeRecommend(
          name,
          image_url,
          to_url,
          tag,
          player_num);
    }
  }
}
