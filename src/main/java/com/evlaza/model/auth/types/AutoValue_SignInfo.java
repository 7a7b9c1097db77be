/*
 * Concrete SignInfo with a Gson adapter that writes it as a flat JSON object keyed by the five
 * field names. It reads such an object back in any key order. The adapter uses the Gson instance's
 * own Long and String adapters, so value formatting follows that instance. Reading gathers values
 * into locals and only calls the constructor at the end, where a missing string throws.
 */
package com.evlaza.model.auth.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SignInfo extends $AutoValue_SignInfo {

  AutoValue_SignInfo(
      long timestamp,
      String random_str,
      String mac,
      String shumei_device_id,
      String app_channel) {
    super(timestamp, random_str, mac, shumei_device_id, app_channel);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SignInfo> {
    private final TypeAdapter<Long> long__adapter;
    private final TypeAdapter<String> string_adapter;
    public GsonTypeAdapter(Gson gson) {
      this.long__adapter = gson.getAdapter(Long.class);
      this.string_adapter = gson.getAdapter(String.class);
    }
    @Override
    public void write(JsonWriter jsonWriter, SignInfo object) throws IOException {
      // A null SignInfo is written as JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("timestamp");
      long__adapter.write(jsonWriter, object.timestamp());
      jsonWriter.name("random_str");
      string_adapter.write(jsonWriter, object.random_str());
      jsonWriter.name("mac");
      string_adapter.write(jsonWriter, object.mac());
      jsonWriter.name("shumei_device_id");
      string_adapter.write(jsonWriter, object.shumei_device_id());
      jsonWriter.name("app_channel");
      string_adapter.write(jsonWriter, object.app_channel());
      jsonWriter.endObject();
    }
    @Override
    public SignInfo read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // A missing timestamp stays 0, while a missing string stays null and makes the constructor
      // below throw NullPointerException.
      long timestamp = 0L;
      String random_str = null;
      String mac = null;
      String shumei_device_id = null;
      String app_channel = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key with a null value is consumed and treated like an absent key, so {"mac":null}
        // leaves mac null and construction fails.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "timestamp": {
            timestamp = long__adapter.read(jsonReader);
            break;
          }
          case "random_str": {
            random_str = string_adapter.read(jsonReader);
            break;
          }
          case "mac": {
            mac = string_adapter.read(jsonReader);
            break;
          }
          case "shumei_device_id": {
            shumei_device_id = string_adapter.read(jsonReader);
            break;
          }
          case "app_channel": {
            app_channel = string_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, nested objects and arrays included, so extra fields in
          // the JSON do not stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_SignInfo(
          timestamp,
          random_str,
          mac,
          shumei_device_id,
          app_channel);
    }
  }

}
