/*
 * Converts SelfUpdateParam, seven optional profile fields, to and from JSON with Gson. Every field
 * may be null, so both directions treat null as an ordinary value rather than an error. Strings
 * and the gender Integer each go through one adapter fetched from the Gson instance at
 * construction.
 */
package com.evlaza.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SelfUpdateParam extends $AutoValue_SelfUpdateParam {
  AutoValue_SelfUpdateParam(
      @Nullable
      final String username,
      @Nullable
      final Integer gender,
      @Nullable
      final String country,
      @Nullable
      final String province,
      @Nullable
      final String city,
      @Nullable
      final String avatar_url,
      @Nullable
      final String birthday) {
    super(username, gender, country, province, city, avatar_url, birthday);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SelfUpdateParam> {
    private final TypeAdapter<String> string_adapter;

    private final TypeAdapter<Integer> integer_adapter;

    public GsonTypeAdapter(Gson gson) {
      string_adapter = gson.getAdapter(String.class);
      integer_adapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, SelfUpdateParam object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // All seven names are always written; for a null field the adapter writes JSON null, and a
      // JsonWriter whose serializeNulls is off drops both that name and value, so the output then
      // holds only the fields that are set.
      jsonWriter.beginObject();
      jsonWriter.name("username");
      string_adapter.write(jsonWriter, object.username());
      jsonWriter.name("gender");
      integer_adapter.write(jsonWriter, object.gender());
      jsonWriter.name("country");
      string_adapter.write(jsonWriter, object.country());
      jsonWriter.name("province");
      string_adapter.write(jsonWriter, object.province());
      jsonWriter.name("city");
      string_adapter.write(jsonWriter, object.city());
      jsonWriter.name("avatar_url");
      string_adapter.write(jsonWriter, object.avatar_url());
      jsonWriter.name("birthday");
      string_adapter.write(jsonWriter, object.birthday());
      jsonWriter.endObject();
    }

    @Override
    public SelfUpdateParam read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each field starts null, so a key that is absent and a key sent as JSON null read back the
      // same way; for {"city":"X","gender":null} only city is set.
      String username = null;
      Integer gender = null;
      String country = null;
      String province = null;
      String city = null;
      String avatar_url = null;
      String birthday = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        } else {
          switch (_name) {
            case "username": {
              username = string_adapter.read(jsonReader);
              break;
            }
            case "gender": {
              // gender stays a boxed Integer, so unlike a primitive counter it never needs
              // unboxing and can keep a null.
              gender = integer_adapter.read(jsonReader);
              break;
            }
            case "country": {
              country = string_adapter.read(jsonReader);
              break;
            }
            case "province": {
              province = string_adapter.read(jsonReader);
              break;
            }
            case "city": {
              city = string_adapter.read(jsonReader);
              break;
            }
            case "avatar_url": {
              avatar_url = string_adapter.read(jsonReader);
              break;
            }
            case "birthday": {
              birthday = string_adapter.read(jsonReader);
              break;
            }
            // Unknown keys are skipped with their values, so fields this type does not list are
            // ignored.
            default: {
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      // The value is created only after the closing brace has been consumed.
      return new AutoValue_SelfUpdateParam(username, gender, country, province, city, avatar_url, birthday);
    }
  }
}
