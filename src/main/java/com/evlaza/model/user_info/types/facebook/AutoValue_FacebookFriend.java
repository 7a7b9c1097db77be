/*
 * Supplies the concrete FacebookFriend class and its Gson TypeAdapter, which writes and reads a
 * JSON object with "fb_id", "fb_name" and "user" members. Strings go through Gson's String adapter
 * and the user member through whatever adapter the Gson instance has for User. Because the
 * superclass constructor rejects nulls, every object read must carry all three members with
 * non-null values.
 */
package com.evlaza.model.user_info.types.facebook;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.evlaza.model.db.user.User;

import java.io.IOException;

final class AutoValue_FacebookFriend extends $AutoValue_FacebookFriend {

  AutoValue_FacebookFriend(
      String fb_id,
      String fb_name,
      User user) {
    super(fb_id, fb_name, user);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FacebookFriend> {
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<User> user_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
      this.user_adapter = gson.getAdapter(User.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, FacebookFriend object) throws IOException {
      // A null friend is written as JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("fb_id");
      string_adapter.write(jsonWriter, object.fb_id());
      jsonWriter.name("fb_name");
      string_adapter.write(jsonWriter, object.fb_name());
      jsonWriter.name("user");
      user_adapter.write(jsonWriter, object.user());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public FacebookFriend read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String fb_id_ = null;
      String fb_name_ = null;
      User user_ = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null members are skipped here, so they end up as null locals just like absent ones.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "fb_id": {
            fb_id_ = string_adapter.read(jsonReader);
            break;
          }
          case "fb_name": {
            fb_name_ = string_adapter.read(jsonReader);
            break;
          }
          case "user": {
            user_ = user_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Any member still null fails here: {"fb_id":"1","fb_name":"a"} leaves user_ null and throws
      // NullPointerException("Null user") from the superclass constructor.
      return new AutoValue_FacebookFriend(fb_id_, fb_name_, user_);
    }
  }
}
