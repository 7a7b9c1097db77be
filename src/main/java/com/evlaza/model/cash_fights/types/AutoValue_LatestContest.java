/*
 * Concrete LatestContest plus its Gson mapping: write emits user, timestamp, type and unread as
 * one JSON object, and read collects those members by name, skips unknown ones and passes them to
 * the constructor, whose superclass requires user and type.
 */
package com.evlaza.model.cash_fights.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.evlaza.model.db.user.User;

import java.io.IOException;

final class AutoValue_LatestContest extends $AutoValue_LatestContest {

  AutoValue_LatestContest(
      final User user,
      final long timestamp,
      final String type,
      final boolean unread) {
    super(user, timestamp, type, unread);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LatestContest> {
    /**
     * One adapter per field type, fetched from the given Gson once when this adapter is built; the
     * User adapter follows that Gson's User mapping.
     */
    private final TypeAdapter<User> user_adapter;
    private final TypeAdapter<java.lang.Long> long__adapter;
    private final TypeAdapter<java.lang.String> string_adapter;
    private final TypeAdapter<java.lang.Boolean> boolean__adapter;

    public GsonTypeAdapter(final Gson gson) {
      this.user_adapter = gson.getAdapter(User.class);
      this.long__adapter = gson.getAdapter(java.lang.Long.class);
      this.string_adapter = gson.getAdapter(java.lang.String.class);
      this.boolean__adapter = gson.getAdapter(java.lang.Boolean.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(final JsonWriter jsonWriter, final LatestContest object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("user");
      this.user_adapter.write(jsonWriter, object.user());
      jsonWriter.name("timestamp");
      // The primitive timestamp and unread flag are boxed for their adapters, so they are written
      // as a number and a boolean, never null.
      this.long__adapter.write(jsonWriter, object.timestamp());
      jsonWriter.name("type");
      this.string_adapter.write(jsonWriter, object.type());
      jsonWriter.name("unread");
      this.boolean__adapter.write(jsonWriter, object.unread());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public LatestContest read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals start at their defaults: a missing timestamp reads as 0 and a missing unread flag
      // as false.
      User user = null;
      long timestamp = 0L;
      String type = null;
      boolean unread = false;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // Null is consumed and skipped, so a null user or type stays null, and a null timestamp or
        // flag keeps its default instead of failing to unbox.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "user": {
            user = this.user_adapter.read(jsonReader);
            break;
          }
          case "timestamp": {
            timestamp = this.long__adapter.read(jsonReader);
            break;
          }
          case "type": {
            type = this.string_adapter.read(jsonReader);
            break;
          }
          case "unread": {
            unread = this.boolean__adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Without user or type the superclass throws NullPointerException, so
      // {"timestamp":5,"type":"x"} fails with "Null user".
      return new AutoValue_LatestContest(
          user,
          timestamp,
          type,
          unread);
    }
  }
}
