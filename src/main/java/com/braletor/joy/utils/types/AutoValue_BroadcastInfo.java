/*
 * Concrete BroadcastInfo, plus a Gson adapter that turns it into and out of a JSON object with the
 * keys "type", "text" and "avatar". The adapter fetches one delegate adapter per field type from
 * the Gson it is given and reuses them for every read and write. Reading collects fields in any
 * order, then builds the instance through the checked constructor.
 */
package com.braletor.joy.utils.types;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_BroadcastInfo extends AbstractBroadcastInfo {
  public static final class GsonTypeAdapter extends TypeAdapter<BroadcastInfo> {
    private final TypeAdapter<Integer> int__adapter;
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<Bitmap> bitmap_adapter;
    public GsonTypeAdapter(Gson gson) {
      // Adapters are looked up once here, so the Gson passed in must already hold any custom
      // registrations these lookups depend on.
      this.int__adapter = gson.getAdapter(Integer.class);
      this.string_adapter = gson.getAdapter(String.class);
      this.bitmap_adapter = gson.getAdapter(Bitmap.class);
    }
    @Override
    public void write(JsonWriter jsonWriter, BroadcastInfo object) throws IOException {
      // A null object is written as JSON null, and a JSON null is read back as null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("type");
      int__adapter.write(jsonWriter, object.type());
      jsonWriter.name("text");
      string_adapter.write(jsonWriter, object.text());
      jsonWriter.name("avatar");
      bitmap_adapter.write(jsonWriter, object.avatar());
      jsonWriter.endObject();
    }
    @Override
    public BroadcastInfo read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults for a key that is missing or null: type stays 0, while a missing text or avatar
      // stays null and makes the constructor throw NullPointerException.
      int type = 0;
      String text = null;
      Bitmap avatar = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit JSON null is consumed and ignored, so it has the same effect as the key
        // being absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "type": {
            type = int__adapter.read(jsonReader);
            break;
          }
          case "text": {
            text = string_adapter.read(jsonReader);
            break;
          }
          case "avatar": {
            avatar = bitmap_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped together with their whole value, so extra fields in the
            // JSON do not break reading.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_BroadcastInfo(type, text, avatar);
    }
  }
  AutoValue_BroadcastInfo(
      final int type,
      final String text,
      final Bitmap avatar) {
    super(type, text, avatar);
  }
}
