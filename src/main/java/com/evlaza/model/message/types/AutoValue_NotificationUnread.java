package com.evlaza.model.message.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_NotificationUnread extends $AutoValue_NotificationUnread {

  AutoValue_NotificationUnread(
      int unread_message,
      int unread_reward) {
    super(unread_message, unread_reward);
  }

  /**
   * Writes both counts and reads them back, with 0 as the default for each.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<NotificationUnread> {
    private final TypeAdapter<Integer> int__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.int__adapter = gson.getAdapter(Integer.class);
    }

    @SuppressWarnings("unchecked")
	@Override
    public void write(JsonWriter jsonWriter, NotificationUnread object) throws IOException {
      // A null object is written as JSON null, not as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("unread_message");
      int__adapter.write(jsonWriter, object.unread_message());
      jsonWriter.name("unread_reward");
      int__adapter.write(jsonWriter, object.unread_reward());
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
	@Override
    public NotificationUnread read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null reads back as a null object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int unread_message = 0;
      int unread_reward = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null field value is consumed and skipped, so that count stays 0, the same as an absent
        // key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Unknown keys are skipped. A repeated key keeps its last value.
        switch (_name) {
          case "unread_message": {
            unread_message = int__adapter.read(jsonReader);
            break;
          }
          case "unread_reward": {
            unread_reward = int__adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_NotificationUnread(
          unread_message,
          unread_reward);
    }
  }

}
