/*
 * Adds Gson JSON conversion for SimpleUser. write emits all five keys, while read collects the
 * object's keys in any order into locals and then passes them to the AutoValue_SimpleUser
 * constructor. Keys with null values and unknown keys are skipped, so a missing nullable field
 * stays null. A missing username makes the read fail.
 */
package com.evlaza.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_SimpleUser extends $$AutoValue_SimpleUser {

  $AutoValue_SimpleUser(
      @Nullable Long uid,
      String username,
      @Nullable String birthday,
      @Nullable String avatar_url,
      @Nullable Integer gender) {
    super(uid, username, birthday, avatar_url, gender);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SimpleUser> {

    private final TypeAdapter<Long> long__adapter;
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<Integer> integer_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.long__adapter = gson.getAdapter(Long.class);
      this.string_adapter = gson.getAdapter(String.class);
      this.integer_adapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, SimpleUser object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("uid");
      // A null uid, birthday, avatar_url or gender is passed to its adapter as is. Whether the key
      // then appears with a null value depends on the writer's null-serialization setting.
      long__adapter.write(jsonWriter, object.uid());
      jsonWriter.name("username");
      string_adapter.write(jsonWriter, object.username());
      jsonWriter.name("birthday");
      string_adapter.write(jsonWriter, object.birthday());
      jsonWriter.name("avatar_url");
      string_adapter.write(jsonWriter, object.avatar_url());
      jsonWriter.name("gender");
      integer_adapter.write(jsonWriter, object.gender());
      jsonWriter.endObject();
    }

    @Override
    public SimpleUser read(JsonReader jsonReader) throws IOException {
      // A JSON null at this position reads back as a null SimpleUser, mirroring what write emits
      // for null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // The locals start as null, so any key absent from the JSON leaves that field null in the
      // result.
      Long uid = null;
      String username = null;
      String birthday = null;
      String avatar_url = null;
      Integer gender = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and the key is skipped. For username this leads to the
        // constructor failure further down.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "uid": {
            uid = long__adapter.read(jsonReader);
            break;
          }
          case "username": {
            username = string_adapter.read(jsonReader);
            break;
          }
          case "birthday": {
            birthday = string_adapter.read(jsonReader);
            break;
          }
          case "avatar_url": {
            avatar_url = string_adapter.read(jsonReader);
            break;
          }
          case "gender": {
            gender = integer_adapter.read(jsonReader);
            break;
          }
          // skipValue consumes the whole value under an unknown key, including a nested object or
          // array.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // If the JSON had no username or a null one, username is still null here. The constructor
      // then throws NullPointerException("Null username"), so such input fails to parse and yields
      // no value.
      return new AutoValue_SimpleUser(
          uid,
          username,
          birthday,
          avatar_url,
          gender);
    }
  }

}
