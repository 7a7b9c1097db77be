/*
 * Maps a ranking entry (a user id, a score and a User) to and from a JSON object through Gson.
 * write emits uid, score and user in that order; read collects the members by name, skips unknown
 * ones and builds the concrete object from whatever it found.
 */
package com.evlaza.model.cash.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.evlaza.model.db.user.User;

import java.io.IOException;

final class AutoValue_RankData extends $AutoValue_RankData {

  AutoValue_RankData(
      final long uid,
      final long score,
      final User user) {
    super(uid, score, user);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<RankData> {
    /**
     * Long adapter shared by uid and score; the User adapter comes from the same Gson instance, so
     * it follows whatever User mapping that instance holds.
     */
    private final TypeAdapter<java.lang.Long> long__adapter;
    private final TypeAdapter<User> user_adapter;

    public GsonTypeAdapter(final Gson gson) {
      this.long__adapter = gson.getAdapter(java.lang.Long.class);
      this.user_adapter = gson.getAdapter(User.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(final JsonWriter jsonWriter, final RankData object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("uid");
      this.long__adapter.write(jsonWriter, object.uid());
      jsonWriter.name("score");
      this.long__adapter.write(jsonWriter, object.score());
      jsonWriter.name("user");
      this.user_adapter.write(jsonWriter, object.user());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public RankData read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults when a member is absent or null: both numbers 0 and user null, so {"uid":7} gives
      // uid 7, score 0 and no user.
      long uid = 0L;
      long score = 0L;
      User user = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so it never reaches the long adapter, whose null
        // result could not be unboxed into a long.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "uid": {
            uid = this.long__adapter.read(jsonReader);
            break;
          }
          case "score": {
            score = this.long__adapter.read(jsonReader);
            break;
          }
          case "user": {
            user = this.user_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_RankData(
          uid,
          score,
          user);
    }
  }
}
