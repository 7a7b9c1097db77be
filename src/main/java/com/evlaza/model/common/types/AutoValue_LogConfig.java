/*
 * Concrete final class for LogConfig holding one boolean, plus a Gson TypeAdapter that maps it to
 * the JSON key upload.
 */
package com.evlaza.model.common.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogConfig extends $AutoValue_LogConfig {

  AutoValue_LogConfig(
      final boolean upload) {
    super(
        upload);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogConfig> {
    private final TypeAdapter<Boolean> boolean__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.boolean__adapter = gson.getAdapter(Boolean.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, LogConfig object) throws IOException {
      // A null LogConfig, which LiveConfig allows for its log field, is written as a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("upload");
      boolean__adapter.write(jsonWriter, object.upload());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public LogConfig read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // upload defaults to false, so a missing key, an explicit null and {} all read as false.
      boolean upload = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "upload": {
            // The boxed result is unboxed here. It cannot be null, because null tokens were
            // already skipped above.
            upload = boolean__adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example, reading {"upload":true,"x":1} skips x and returns a LogConfig with upload
      // true. Writing it back emits only {"upload":true}.
      return new AutoValue_LogConfig(
          upload);
    }
  }
}
