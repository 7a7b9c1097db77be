/*
 * Holds a challenge participant as an immutable value and converts it to and from JSON with four
 * keys. The Gson adapter resolves its delegates once, writes uid, username, avatar_url and
 * win_stage in that order, and reads them in any order. Unknown keys and JSON nulls are skipped
 * while reading.
 */
package com.evlaza.model.championship.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_HappyChallengeUser extends $AutoValue_HappyChallengeUser {
  AutoValue_HappyChallengeUser(
      @Nullable Long uid,
      String username,
      String avatar_url,
      int win_stage) {
    super(uid, username, avatar_url, win_stage);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<HappyChallengeUser> {
    private final TypeAdapter<Long> long__adapter;
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<Integer> int__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.long__adapter = gson.getAdapter(Long.class);
      this.string_adapter = gson.getAdapter(String.class);
      this.int__adapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, HappyChallengeUser object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("uid");
      // uid is a nullable Long, so this can emit a JSON null for it.
      long__adapter.write(jsonWriter, object.uid());
      jsonWriter.name("username");
      string_adapter.write(jsonWriter, object.username());
      jsonWriter.name("avatar_url");
      string_adapter.write(jsonWriter, object.avatar_url());
      jsonWriter.name("win_stage");
      int__adapter.write(jsonWriter, object.win_stage());
      jsonWriter.endObject();
    }

    @Override
    public HappyChallengeUser read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // uid is boxed so that an absent or null key stays null. win_stage, a primitive, falls back
      // to 0 instead.
      Long uid = null;
      String username = null;
      String avatar_url = null;
      int win_stage = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping nulls leaves the defaults in place and keeps int__adapter from returning null
        // into the int local.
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
          case "avatar_url": {
            avatar_url = string_adapter.read(jsonReader);
            break;
          }
          case "win_stage": {
            // A value such as 3 becomes win_stage 3; a key that is missing leaves 0.
            win_stage = int__adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys, including nested structures, are consumed so parsing can continue.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_HappyChallengeUser(
          uid, 
          username, 
          avatar_url, 
          win_stage);
    }
  }

}
