/*
 * Gson TypeAdapter for MatchSuccessData, which pairs a User with an optional voice_room_id. The
 * User part is delegated to whatever adapter Gson returns for User.class, so that adapter defines
 * its JSON shape. This class only wraps it under the user key next to voice_room_id. Reading
 * accepts keys in any order, drops JSON nulls and unknown keys, and leaves absent values null.
 */
package com.braletor.joy.ws.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.evlaza.model.db.user.User;

import java.io.IOException;

final class AutoValue_MatchSuccessData extends $AutoValue_MatchSuccessData {
  AutoValue_MatchSuccessData(
      User user,
      @Nullable Long voice_room_id) {
    super(user, voice_room_id);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<MatchSuccessData> {
    private final TypeAdapter<User> userAdapter;
    private final TypeAdapter<Long> voice_room_idAdapter;

    public GsonTypeAdapter(Gson gson) {
      // Both adapters come from the passed Gson, so User deserialization follows that instance's
      // registered adapters and settings.
      this.userAdapter = gson.getAdapter(User.class);
      this.voice_room_idAdapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter writer, MatchSuccessData object) throws IOException {
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("user");
      userAdapter.write(writer, object.user());
      writer.name("voice_room_id");
      voice_room_idAdapter.write(writer, object.voice_room_id());
      writer.endObject();
    }

    @Override
    public MatchSuccessData read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      User user = null;
      // Boxed so that a missing room id stays null instead of becoming 0.
      Long voice_room_id = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "user": {
            user = userAdapter.read(reader);
            break;
          }
          case "voice_room_id": {
            voice_room_id = voice_room_idAdapter.read(reader);
            break;
          }
          default: {
            // Unknown keys are skipped whole.
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_MatchSuccessData(user, voice_room_id);
    }
  }
}
