/*
 * Concrete ImeiInfo built on ImeiInfoValue, with a Gson adapter that maps it to and from a JSON
 * object holding one "imei" string.
 */
package com.braletor.joy.controller.web_view.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ImeiInfo extends ImeiInfoValue {

  AutoValue_ImeiInfo(
      String imei) {
    super(imei);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ImeiInfo> {
    private final TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.stringAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, ImeiInfo object) throws IOException {
      // A null ImeiInfo is written as a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("imei");
      stringAdapter.write(jsonWriter, object.imei());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ImeiInfo read(JsonReader jsonReader) throws IOException {
      // In the reverse direction, a JSON null token reads back as a null ImeiInfo.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String imei = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null field values are consumed here, so {"imei":null} leaves imei unset, the same as a
        // missing field.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "imei": {
            imei = stringAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // imei reaches the constructor as null whenever the field was absent or null, and a repeated
      // field keeps the last value read.
      return new AutoValue_ImeiInfo(
          imei);
    }
  }

}
