/*
 * Turns CommandCancelContestData into a JSON object with one string key, message_uid, and parses
 * it back. Reading tolerates extra keys and null values. The parsed string, or null if it is
 * absent, goes to the constructor, which passes it to its superclass.
 */
package com.braletor.joy.im.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CommandCancelContestData extends CancelContestDataValue {

  AutoValue_CommandCancelContestData(
      String message_uid) {
    super(message_uid);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CommandCancelContestData> {
    private final TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
    }

    @Override public void write(JsonWriter jsonWriter, CommandCancelContestData object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("message_uid");
      // A null message_uid goes through the String adapter as a JSON null, which the writer may
      // drop along with its name if it does not serialize nulls.
      string_adapter.write(jsonWriter, object.message_uid());
      jsonWriter.endObject();
    }

    @Override
    public CommandCancelContestData read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Unlike the primitive fields in the sibling adapters, there is no non-null default here: a
      // missing key produces an object whose message_uid is null.
      String message_uid = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "message_uid": {
            message_uid = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unrecognized keys are skipped along with their entire value.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CommandCancelContestData(message_uid);
    }
  }
}
