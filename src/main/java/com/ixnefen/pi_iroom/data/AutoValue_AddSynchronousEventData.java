/*
 * Concrete AddSynchronousEventData holding a long and a data string, plus a Gson TypeAdapter that
 * writes it as a JSON object with keys "pzvt" and "data" and reads the same shape back. The
 * adapter looks up the Long and String delegate adapters from its Gson instance on first use and
 * caches them, so one adapter instance serves repeated calls.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_AddSynchronousEventData extends $AutoValue_AddSynchronousEventData {

  AutoValue_AddSynchronousEventData(
      long timestamp,
      String data) {
    super(timestamp, data);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AddSynchronousEventData> {

    private final Gson gson;
    /**
     * volatile, so a delegate cached by one thread is seen by others. If two threads race, each
     * may look it up once and the last write wins; both fetched adapters are for the same type.
     */
    private volatile TypeAdapter<Long> long__adapter;
    private volatile TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, AddSynchronousEventData object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("pzvt");
      // Reads the field once into a local so that the null test and the use see the same
      // reference.
      TypeAdapter<Long> long__adapter = this.long__adapter;
      if (long__adapter == null) {
        this.long__adapter = long__adapter = gson.getAdapter(Long.class);
      }
      long__adapter.write(jsonWriter, object.pzvt());
      jsonWriter.name("data");
      // A null data still emits its key followed by JSON null. Whether that pair appears in the
      // output depends on the writer's serialize-nulls setting.
      if (object.data() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.data());
      }
      jsonWriter.endObject();
    }

    @Override
    public AddSynchronousEventData read(JsonReader jsonReader) throws IOException {
      JsonToken jsonToken = jsonReader.peek();
      if (jsonToken == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These defaults stand for absent keys: an object without "pzvt" yields 0, and one without
      // "data" yields null.
      long timestamp = 0L;
      String data = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Explicit JSON nulls are consumed and skipped, so {"pzvt":null} leaves timestamp at 0
        // instead of unboxing a null Long.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "pzvt": {
            TypeAdapter<Long> long__adapter = this.long__adapter;
            if (long__adapter == null) {
              this.long__adapter = long__adapter = gson.getAdapter(Long.class);
            }
            timestamp = long__adapter.read(jsonReader);
            break;
          }
          case "data": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            data = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // The whole value of an unknown key is skipped, nested content included, so extra
            // fields do not stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_AddSynchronousEventData(
          timestamp,
          data);
    }
  }
}
