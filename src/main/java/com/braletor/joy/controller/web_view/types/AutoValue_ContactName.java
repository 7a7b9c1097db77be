/*
 * Concrete ContactName and its Gson adapter, which map the value to a JSON object with "key" and
 * "contact_info" fields. The contact_info list is handled by whatever adapter Gson resolves for
 * ContactInfo elements.
 */
package com.braletor.joy.controller.web_view.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.evlaza.model.contact.types.ContactInfo;

import java.io.IOException;
import java.util.List;

final class AutoValue_ContactName extends AbstractContactName {

  AutoValue_ContactName(
      String key,
      List<ContactInfo> contact_info) {
    super(key, contact_info);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ContactName> {
    private final TypeAdapter<String> stringAdapter;
    private final TypeAdapter<List<ContactInfo>> contactInfoListAdapter;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.stringAdapter = gson.getAdapter(String.class);
      // getAdapter with a parameterized TypeToken returns an untyped adapter, hence the unchecked
      // cast to the List<ContactInfo> adapter.
      this.contactInfoListAdapter = (TypeAdapter<List<ContactInfo>>) gson.getAdapter(TypeToken.getParameterized(List.class, ContactInfo.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, ContactName object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("key");
      stringAdapter.write(jsonWriter, object.key());
      jsonWriter.name("contact_info");
      // Fields are written key first, then contact_info, while read accepts them in any order.
      contactInfoListAdapter.write(jsonWriter, object.contact_info());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ContactName read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String key = null;
      List<ContactInfo> contact_info = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values for any field name, known or not, are consumed here before the switch.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "key": {
            key = stringAdapter.read(jsonReader);
            break;
          }
          case "contact_info": {
            contact_info = contactInfoListAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown fields are skipped, and a repeated name keeps its last value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Both fields are required: {"key":"a"} leaves contact_info null, and the base constructor
      // throws NullPointerException("Null contact_info"). If both are missing, the message names
      // key, since key is checked first.
      return new AutoValue_ContactName(
          key,
          contact_info);
    }
  }

}
