/*
 * Concrete HintInfo together with its Gson adapter. The write method emits all five keys every
 * time and writes JSON null for any absent optional field. The read method collects the known keys
 * into locals, skips unknown and null-valued keys, then builds the hint through the constructor,
 * which enforces a non-null content.
 */
package com.evlaza.model.base.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_HintInfo extends $AutoValue_HintInfo {

  AutoValue_HintInfo(
      String content,
      @Nullable String description,
      @Nullable String title,
      @Nullable Integer type,
      @Nullable String icon_url) {
    super(content, description, title, type, icon_url);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<HintInfo> {
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<Integer> integer_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
      this.integer_adapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, HintInfo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("content");
      string_adapter.write(jsonWriter, object.content());
      jsonWriter.name("description");
      string_adapter.write(jsonWriter, object.description());
      jsonWriter.name("title");
      string_adapter.write(jsonWriter, object.title());
      jsonWriter.name("type");
      integer_adapter.write(jsonWriter, object.type());
      jsonWriter.name("icon_url");
      string_adapter.write(jsonWriter, object.icon_url());
      jsonWriter.endObject();
    }

    @Override
    public HintInfo read(JsonReader jsonReader) throws IOException {
      // A JSON null where the object belongs reads as a null HintInfo, not as an error.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // All the locals start as null. A missing content stays null, and the constructor then
      // throws NullPointerException, so {"title":"x"} fails to parse while {"content":"x"}
      // succeeds with the four other fields null.
      String content = null;
      String description = null;
      String title = null;
      Integer type = null;
      String icon_url = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Explicit JSON nulls are consumed and ignored, so {"content": null} behaves like a
        // missing content and also fails in the constructor.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "content": {
            content = string_adapter.read(jsonReader);
            break;
          }
          case "description": {
            description = string_adapter.read(jsonReader);
            break;
          }
          case "title": {
            title = string_adapter.read(jsonReader);
            break;
          }
          case "type": {
            // Type is a boxed Integer, so it stays null when the key is absent instead of falling
            // back to 0.
            type = integer_adapter.read(jsonReader);
            break;
          }
          case "icon_url": {
            icon_url = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unrecognised keys are skipped whole, nested values included.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_HintInfo(content, description, title, type, icon_url);
    }
  }

}
