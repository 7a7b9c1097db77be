/*
 * Concrete SendIMInfo built on SendIMInfoValue, with a Gson adapter for a JSON object holding
 * "target_id" and "message" strings, written in that order and read in any order.
 */
package com.braletor.joy.controller.web_view.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SendIMInfo extends SendIMInfoValue {

  AutoValue_SendIMInfo(
      String target_id,
      String message) {
    super(target_id, message);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SendIMInfo> {
    private final TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      // Both string fields share this single adapter.
      this.stringAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, SendIMInfo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("target_id");
      stringAdapter.write(jsonWriter, object.target_id());
      jsonWriter.name("message");
      stringAdapter.write(jsonWriter, object.message());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public SendIMInfo read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String target_id = null;
      String message = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON nulls are consumed here, so {"target_id":null,"message":"hi"} leaves target_id
        // null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "target_id": {
            target_id = stringAdapter.read(jsonReader);
            break;
          }
          case "message": {
            message = stringAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown names are skipped with their values, and a repeated name keeps the last one.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Either field is passed to the constructor as null when it is absent or null in the JSON.
      return new AutoValue_SendIMInfo(
          target_id,
          message);
    }
  }

}
