/*
 * Serializes CmdCancelFightData as a JSON object with one key, message_uids, that holds a list of
 * strings, and reads it back the same way. The constructor hands the list to its superclass. The
 * nested adapter is the one that CmdCancelFightData.typeAdapter returns.
 */
package com.braletor.joy.im.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_CmdCancelFightData extends CancelFightDataValue {

  AutoValue_CmdCancelFightData(
      List<String> message_uids) {
    super(message_uids);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CmdCancelFightData> {
    private final TypeAdapter<List<String>> list__string_adapter;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      // Asks Gson for a List<String> adapter through a parameterized TypeToken, because List.class
      // alone would lose the element type; that is also why the cast is unchecked.
      this.list__string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(
          TypeToken.getParameterized(List.class, String.class));
    }

    @Override public void write(JsonWriter jsonWriter, CmdCancelFightData object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("message_uids");
      list__string_adapter.write(jsonWriter, object.message_uids());
      jsonWriter.endObject();
    }

    @Override
    public CmdCancelFightData read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Stays null if message_uids is absent or null in the JSON, so the built object can carry a
      // null list.
      List<String> message_uids = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and ignored here, so an explicit null and a missing key give
        // the same result.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "message_uids": {
            message_uids = list__string_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // Even an empty object, {}, yields an instance, with a null list.
      return new AutoValue_CmdCancelFightData(message_uids);
    }
  }
}
