/*
 * Reads and writes IMConversation as a JSON object keyed id, unread, lastActiveTime, lastMessage
 * and user. Each field is delegated to the adapter the supplied Gson holds for its type, so the
 * ZonedDateTime and User formats depend on that Gson's setup, not on this class. Reading starts
 * from defaults and fills in whichever keys are present, in any order. It then skips the rest and
 * calls the constructor, which passes everything to its superclass.
 */
package com.braletor.joy.im.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.evlaza.model.db.user.User;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

final class AutoValue_IMConversation extends ConversationValue {

  AutoValue_IMConversation(
      String id,
      int unread,
      ZonedDateTime lastActiveTime,
      String lastMessage,
      User user) {
    super(id, unread, lastActiveTime, lastMessage, user);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<IMConversation> {
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<Integer> int__adapter;
    private final TypeAdapter<ZonedDateTime> zonedDateTime_adapter;
    private final TypeAdapter<User> user_adapter;

    /**
     * All adapters are resolved once here and reused for every read and write made with this
     * instance.
     */
    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
      this.int__adapter = gson.getAdapter(Integer.class);
      this.zonedDateTime_adapter = gson.getAdapter(ZonedDateTime.class);
      this.user_adapter = gson.getAdapter(User.class);
    }

    @Override public void write(JsonWriter jsonWriter, IMConversation object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are written in a fixed order, but read accepts any order, so this order matters only
      // to anyone inspecting the raw JSON.
      jsonWriter.beginObject();
      jsonWriter.name("id");
      string_adapter.write(jsonWriter, object.id());
      jsonWriter.name("unread");
      int__adapter.write(jsonWriter, object.unread());
      jsonWriter.name("lastActiveTime");
      zonedDateTime_adapter.write(jsonWriter, object.lastActiveTime());
      // The same String adapter serves both id and lastMessage.
      jsonWriter.name("lastMessage");
      string_adapter.write(jsonWriter, object.lastMessage());
      jsonWriter.name("user");
      user_adapter.write(jsonWriter, object.user());
      jsonWriter.endObject();
    }

    @Override
    public IMConversation read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String id = null;
      // unread defaults to 0 and the others to null, so a partial object such as {"id":"7"} reads
      // as a conversation with no unread messages and no time, message or user.
      int unread = 0;
      ZonedDateTime lastActiveTime = null;
      String lastMessage = null;
      User user = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping nulls here also keeps a null unread from being unboxed into the int.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            id = string_adapter.read(jsonReader);
            break;
          }
          case "unread": {
            unread = int__adapter.read(jsonReader);
            break;
          }
          case "lastActiveTime": {
            lastActiveTime = zonedDateTime_adapter.read(jsonReader);
            break;
          }
          case "lastMessage": {
            lastMessage = string_adapter.read(jsonReader);
            break;
          }
          case "user": {
            user = user_adapter.read(jsonReader);
            break;
          }
          // Unrecognized keys are skipped with their whole value, so later keys still parse.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // The result is not checked for a missing id. IMConversation.equals and hashCode both call
      // methods on id, so a conversation read without an id fails when it is compared or hashed.
      return new AutoValue_IMConversation(id, unread, lastActiveTime, lastMessage, user);
    }
  }
}
