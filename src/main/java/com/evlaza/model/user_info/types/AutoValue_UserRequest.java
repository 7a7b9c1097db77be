/*
 * Immutable value class for a user request, plus a Gson adapter that turns it into and back from a
 * JSON object with snake_case keys. The constructor hands all eight fields to
 * $AutoValue_UserRequest unchanged. GsonTypeAdapter gets one delegate adapter per field type from
 * Gson when it is created and reuses them on every call. write always emits the keys in one fixed
 * order, while read accepts them in any order, skips unknown keys and explicit nulls, and builds
 * the value only after the closing brace.
 */
package com.evlaza.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.evlaza.model.db.user.User;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

final class AutoValue_UserRequest extends $AutoValue_UserRequest {
  AutoValue_UserRequest(
      final long id,
      final long uid,
      final long friendUid,
      final int status,
      final String channel,
      final ZonedDateTime createdAt,
      final ZonedDateTime updatedAt,
      @Nullable final User user) {
    super(id, uid, friendUid, status, channel, createdAt, updatedAt, user);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UserRequest> {
    private final TypeAdapter<Long> longAdapter;

    private final TypeAdapter<Integer> intAdapter;

    private final TypeAdapter<String> stringAdapter;

    private final TypeAdapter<ZonedDateTime> zonedDateTimeAdapter;

    private final TypeAdapter<User> userAdapter;

    /**
     * Delegates are fetched once here, so any adapter registered on this Gson for ZonedDateTime or
     * User is the one used for those fields.
     */
    public GsonTypeAdapter(Gson gson) {
      this.longAdapter = gson.getAdapter(Long.class);
      this.intAdapter = gson.getAdapter(Integer.class);
      this.stringAdapter = gson.getAdapter(String.class);
      this.zonedDateTimeAdapter = gson.getAdapter(ZonedDateTime.class);
      this.userAdapter = gson.getAdapter(User.class);
    }

    @Override public void write(JsonWriter out, UserRequest object) throws IOException {
      // A null request becomes JSON null, not an empty object, which read turns back into null.
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("id");
      // The primitive long is autoboxed to Long for the shared Long adapter.
      longAdapter.write(out, object.id());
      out.name("uid");
      longAdapter.write(out, object.uid());
      out.name("friend_uid");
      longAdapter.write(out, object.friend_uid());
      out.name("status");
      intAdapter.write(out, object.status());
      out.name("channel");
      stringAdapter.write(out, object.channel());
      out.name("created_at");
      zonedDateTimeAdapter.write(out, object.created_at());
      out.name("updated_at");
      zonedDateTimeAdapter.write(out, object.updated_at());
      out.name("user");
      userAdapter.write(out, object.user());
      out.endObject();
    }

    @Override
    public UserRequest read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Primitives start at 0 and objects at null, so a missing key leaves that default. For
      // example, {"uid":5} yields id 0, uid 5, and a null channel.
      long id = 0;
      long uid = 0;
      long friendUid = 0;
      int status = 0;
      String channel = null;
      ZonedDateTime createdAt = null;
      ZonedDateTime updatedAt = null;
      User user = null;
      while (in.hasNext()) {
        String _name = in.nextName();
        // A JSON null for any key is consumed and skipped, keeping the default. {"status":null}
        // gives status 0 instead of failing when the Integer is unboxed.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            // Safe to unbox into the primitive because nulls were filtered out above. If a key
            // repeats, the last value wins.
            id = longAdapter.read(in);
            break;
          }
          case "uid": {
            uid = longAdapter.read(in);
            break;
          }
          case "friend_uid": {
            friendUid = longAdapter.read(in);
            break;
          }
          case "status": {
            status = intAdapter.read(in);
            break;
          }
          case "channel": {
            channel = stringAdapter.read(in);
            break;
          }
          case "created_at": {
            createdAt = zonedDateTimeAdapter.read(in);
            break;
          }
          case "updated_at": {
            updatedAt = zonedDateTimeAdapter.read(in);
            break;
          }
          case "user": {
            user = userAdapter.read(in);
            break;
          }
          // Keys not listed above are skipped, so extra fields in the JSON do not stop parsing.
          default: {
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      return new AutoValue_UserRequest(
        id,
        uid,
        friendUid,
        status,
        channel,
        createdAt,
        updatedAt,
        user);
    }
  }

}
