package com.evlaza.model.message.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_UnreadResult extends $AutoValue_UnreadResult {

  AutoValue_UnreadResult(
      int unread) {
    super(unread);
  }

  /**
   * Writes {"unread": n} and reads it back by name.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<UnreadResult> {
    private final TypeAdapter<Integer> int__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.int__adapter = gson.getAdapter(Integer.class);
    }

    @SuppressWarnings("unchecked")
	@Override
    public void write(JsonWriter jsonWriter, UnreadResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("unread");
      int__adapter.write(jsonWriter, object.unread());
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
	@Override
    public UnreadResult read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null reads back as null, not as an object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int unread = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null or missing "unread" leaves the count at 0.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Other keys are skipped. If "unread" repeats, the last value wins.
        switch (_name) {
          case "unread": {
            unread = int__adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_UnreadResult(
          unread);
    }
  }

}
