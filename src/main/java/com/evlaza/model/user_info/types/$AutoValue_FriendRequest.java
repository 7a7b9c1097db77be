/*
 * Adds Gson JSON conversion for FriendRequest. write emits the four fields as one object, and read
 * parses one object back into an AutoValue_FriendRequest. The Long and Integer adapters come from
 * the Gson instance passed in, so any number adapters registered there apply here too.
 */
package com.evlaza.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_FriendRequest extends $$AutoValue_FriendRequest {

  $AutoValue_FriendRequest(
      long id,
      long uid,
      long friend_uid,
      int status) {
    super(id, uid, friend_uid, status);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FriendRequest> {

    private final TypeAdapter<Long> long__adapter;
    private final TypeAdapter<Integer> int__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.long__adapter = gson.getAdapter(Long.class);
      this.int__adapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, FriendRequest object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      long__adapter.write(jsonWriter, object.id());
      jsonWriter.name("uid");
      long__adapter.write(jsonWriter, object.uid());
      jsonWriter.name("friend_uid");
      long__adapter.write(jsonWriter, object.friend_uid());
      jsonWriter.name("status");
      int__adapter.write(jsonWriter, object.status());
      jsonWriter.endObject();
    }

    @Override
    public FriendRequest read(JsonReader jsonReader) throws IOException {
      // A JSON null at this position reads back as a null FriendRequest, mirroring what write
      // emits for null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Any key absent from the JSON leaves its field at 0, so an object without id reads as id 0
      // instead of failing.
      long id = 0;
      long uid = 0;
      long friend_uid = 0;
      int status = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit JSON null is consumed and ignored, which keeps the default 0. Unboxing a
        // null Long into a long would throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            id = long__adapter.read(jsonReader);
            break;
          }
          case "uid": {
            uid = long__adapter.read(jsonReader);
            break;
          }
          case "friend_uid": {
            friend_uid = long__adapter.read(jsonReader);
            break;
          }
          case "status": {
            status = int__adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are consumed and dropped, so extra fields in the input do not break
            // parsing.
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_FriendRequest(
          id,
          uid,
          friend_uid,
          status);
    }
  }

}
