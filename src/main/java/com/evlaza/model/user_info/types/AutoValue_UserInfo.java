/*
 * Converts UserInfo, a uid with username and avatar strings, to and from JSON with Gson. write
 * boxes the primitive uid, so it is always written as a number, while the strings may be written
 * as JSON null. read collects keys in any order and skips unknown ones.
 */
package com.evlaza.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_UserInfo extends $AutoValue_UserInfo {
  AutoValue_UserInfo(
      final long uid,
      final String username,
      final String avatar) {
    super(uid, username, avatar);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UserInfo> {
    private final TypeAdapter<Long> long__adapter;

    private final TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      long__adapter = gson.getAdapter(Long.class);
      string_adapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, UserInfo object) throws IOException {
      // A null UserInfo is emitted as JSON null, and read maps it back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("uid");
      long__adapter.write(jsonWriter, object.uid());
      jsonWriter.name("username");
      string_adapter.write(jsonWriter, object.username());
      jsonWriter.name("avatar");
      string_adapter.write(jsonWriter, object.avatar());
      jsonWriter.endObject();
    }

    @Override
    public UserInfo read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // uid is primitive, so a missing or null uid key reads as 0 rather than failing;
      // {"username":"a"} yields uid 0, username a and null avatar.
      long uid = 0L;
      String username = null;
      String avatar = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON nulls are consumed here because the Long adapter would return null and assigning it
        // to the long uid would throw on unboxing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        } else {
          switch (_name) {
            case "uid": {
              uid = long__adapter.read(jsonReader);
              break;
            }
            case "username": {
              username = string_adapter.read(jsonReader);
              break;
            }
            case "avatar": {
              avatar = string_adapter.read(jsonReader);
              break;
            }
            default: {
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_UserInfo(uid, username, avatar);
    }
  }
}
