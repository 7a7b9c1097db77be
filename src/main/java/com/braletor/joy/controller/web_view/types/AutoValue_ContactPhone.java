/*
 * Concrete ContactPhone and its Gson adapter, which convert the value to and from a JSON object
 * holding a "key" string and a "phones" string array.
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

final class AutoValue_ContactPhone extends AbstractContactPhone {

  AutoValue_ContactPhone(
      String key,
      List<String> phones) {
    super(key, phones);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ContactPhone> {
    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<List<String>> stringListAdapter;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.stringAdapter = gson.getAdapter(String.class);
      // The list adapter comes from a parameterized TypeToken, so Gson returns it untyped and the
      // cast is unchecked.
      this.stringListAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, ContactPhone object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("key");
      stringAdapter.write(jsonWriter, object.key());
      jsonWriter.name("phones");
      // phones goes out through the list adapter as a JSON array of strings.
      stringListAdapter.write(jsonWriter, object.phones());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ContactPhone read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String key = null;
      List<String> phones = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for a field is read past and treated as if the field were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "key": {
            key = stringAdapter.read(jsonReader);
            break;
          }
          case "phones": {
            phones = stringListAdapter.read(jsonReader);
            break;
          }
          default: {
            // Names other than key and phones are skipped together with their values.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // A missing or null key or phones makes the base constructor throw NullPointerException. For
      // example, {"key":"k","phones":null} fails with "Null phones", while {"key":"k","phones":[]}
      // yields an empty list.
      return new AutoValue_ContactPhone(
          key,
          phones);
    }
  }

}
