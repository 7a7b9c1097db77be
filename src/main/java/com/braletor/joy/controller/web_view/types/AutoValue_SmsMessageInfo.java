/*
 * Concrete SmsMessageInfo built on SmsMessageInfoValue, with a Gson adapter for a JSON object
 * holding a "message" string and a "phones" array of strings.
 */
package com.braletor.joy.controller.web_view.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_SmsMessageInfo extends SmsMessageInfoValue {

  AutoValue_SmsMessageInfo(
      String message,
      List<String> phones) {
    super(message, phones);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SmsMessageInfo> {
    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<List<String>> stringListAdapter;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.stringAdapter = gson.getAdapter(String.class);
      // The list adapter is resolved from a parameterized TypeToken, which Gson returns untyped,
      // hence the unchecked cast.
      this.stringListAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, SmsMessageInfo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("message");
      stringAdapter.write(jsonWriter, object.message());
      jsonWriter.name("phones");
      // phones is written after message, as a JSON array through the list adapter.
      stringListAdapter.write(jsonWriter, object.phones());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public SmsMessageInfo read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String message = null;
      List<String> phones = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value such as "phones":null is consumed and leaves that local null rather than an
        // empty list.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "message": {
            message = stringAdapter.read(jsonReader);
            break;
          }
          case "phones": {
            phones = stringListAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown fields are skipped, and a repeated name keeps the last value read.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Absent or null fields reach the constructor as null, while {"message":"m","phones":[]}
      // gives an empty phones list.
      return new AutoValue_SmsMessageInfo(
          message,
          phones);
    }
  }

}
