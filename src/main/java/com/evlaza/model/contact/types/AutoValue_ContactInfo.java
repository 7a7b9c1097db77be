/*
 * Concrete ContactInfo plus a Gson TypeAdapter that turns it into a JSON object with "name" and
 * "phone" keys and back. ContactInfo.typeAdapter hands out the adapter; reading builds instances
 * through this class's constructor, so the null-phone check applies to parsed data too.
 */
package com.evlaza.model.contact.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ContactInfo extends $AutoValue_ContactInfo {
  AutoValue_ContactInfo(
      @Nullable String name,
      String phone) {
    super(name, phone);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ContactInfo> {
    private final TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      // Looked up once per adapter and reused for both string fields.
      this.string_adapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, ContactInfo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("name");
      string_adapter.write(jsonWriter, object.name());
      jsonWriter.name("phone");
      string_adapter.write(jsonWriter, object.phone());
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ContactInfo read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String name = null;
      String phone = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and ignored, leaving that local at null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "name": {
            name = string_adapter.read(jsonReader);
            break;
          }
          case "phone": {
            phone = string_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped so extra fields in the payload do not fail the parse.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // If "phone" was absent or null, the constructor throws NullPointerException here.
      return new AutoValue_ContactInfo(
          name,
          phone);
    }
  }
}
