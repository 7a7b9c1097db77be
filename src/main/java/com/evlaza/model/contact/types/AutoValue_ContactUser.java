/*
 * Concrete ContactUser plus a Gson TypeAdapter mapping it to a JSON object with keys "user",
 * "phone", "contact_name" and "selected". write emits those keys in that order, nesting the User
 * through Gson's own adapter for that type; read accepts the keys in any order and builds an
 * instance through this class's constructor, so the constructor's null-phone check also guards
 * parsed data.
 */
package com.evlaza.model.contact.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.evlaza.model.db.user.User;

import java.io.IOException;

final class AutoValue_ContactUser extends $AutoValue_ContactUser {
  AutoValue_ContactUser(
      @Nullable User user,
      String phone,
      @Nullable String contact_name,
      boolean selected) {
    super(user, phone, contact_name, selected);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ContactUser> {
    private final TypeAdapter<User> user_adapter;
    private final TypeAdapter<String> string_adapter;
    /**
     * The boxed Boolean adapter is used; values are unboxed into the primitive flag on read and
     * boxed on write.
     */
    private final TypeAdapter<Boolean> boolean__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.user_adapter = gson.getAdapter(User.class);
      this.string_adapter = gson.getAdapter(String.class);
      this.boolean__adapter = gson.getAdapter(Boolean.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, ContactUser object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("user");
      user_adapter.write(jsonWriter, object.user());
      jsonWriter.name("phone");
      string_adapter.write(jsonWriter, object.phone());
      jsonWriter.name("contact_name");
      string_adapter.write(jsonWriter, object.contact_name());
      jsonWriter.name("selected");
      boolean__adapter.write(jsonWriter, object.selected());
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ContactUser read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      User user = null;
      String phone = null;
      String contact_name = null;
      // Starts false so a payload without "selected", or with it null, yields an unselected
      // contact.
      boolean selected = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming the null and continuing keeps the defaults and prevents unboxing a null
        // Boolean below.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "user": {
            user = user_adapter.read(jsonReader);
            break;
          }
          case "phone": {
            phone = string_adapter.read(jsonReader);
            break;
          }
          case "contact_name": {
            contact_name = string_adapter.read(jsonReader);
            break;
          }
          case "selected": {
            selected = boolean__adapter.read(jsonReader);
            break;
          }
          default: {
            // Unrecognised keys are skipped rather than rejected.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // A missing or null "phone" makes this throw NullPointerException; a missing user or
      // contact_name stays null.
      return new AutoValue_ContactUser(
          user,
          phone,
          contact_name,
          selected);
    }
  }
}
