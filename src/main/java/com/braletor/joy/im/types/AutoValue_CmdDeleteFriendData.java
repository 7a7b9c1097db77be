/*
 * Maps CmdDeleteFriendData to a JSON object holding a single friend_uid number, and back. For a
 * non-null object the adapter always writes the key. On read it ignores other keys and null
 * values, then passes the uid to the constructor, which hands it to its superclass.
 */
package com.braletor.joy.im.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CmdDeleteFriendData extends DeleteFriendDataValue {

  AutoValue_CmdDeleteFriendData(
      long friend_uid) {
    super(friend_uid);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CmdDeleteFriendData> {
    /**
     * Boxed Long adapter taken from the supplied Gson, so number formatting follows that instance.
     */
    private final TypeAdapter<Long> long__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.long__adapter = gson.getAdapter(Long.class);
    }

    @Override public void write(JsonWriter jsonWriter, CmdDeleteFriendData object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("friend_uid");
      long__adapter.write(jsonWriter, object.friend_uid());
      jsonWriter.endObject();
    }

    @Override
    public CmdDeleteFriendData read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults to 0 when friend_uid is missing or null, so {} reads as friend uid 0 rather than
      // failing.
      long friend_uid = 0L;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped before the switch; reading one through the Long adapter and
        // unboxing it into friend_uid would throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "friend_uid": {
            friend_uid = long__adapter.read(jsonReader);
            break;
          }
          default: {
            // Any other key is skipped together with its whole value, which keeps the reader in
            // step.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CmdDeleteFriendData(friend_uid);
    }
  }
}
