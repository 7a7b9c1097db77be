/*
 * Converts HappyChallengeAdvancedFieldUnlocked to and from a JSON object with a single boolean
 * key, has_unlocked_advanced_field, for example {"has_unlocked_advanced_field":true}. The
 * constructor forwards the flag to $AutoValue_HappyChallengeAdvancedFieldUnlocked. The adapter
 * writes it through Gson's Boolean adapter and reads it back into an
 * AutoValue_HappyChallengeAdvancedFieldUnlocked.
 */
package com.evlaza.model.championship.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_HappyChallengeAdvancedFieldUnlocked extends $AutoValue_HappyChallengeAdvancedFieldUnlocked {

  AutoValue_HappyChallengeAdvancedFieldUnlocked(
      final boolean has_unlocked_advanced_field) {
    super(has_unlocked_advanced_field);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<HappyChallengeAdvancedFieldUnlocked> {
    /**
     * Fetched once from the Gson given to the constructor and used for both writing and reading
     * the flag.
     */
    private final TypeAdapter<Boolean> boolean__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.boolean__adapter = gson.getAdapter(Boolean.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, HappyChallengeAdvancedFieldUnlocked object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("has_unlocked_advanced_field");
      boolean__adapter.write(jsonWriter, object.has_unlocked_advanced_field());
      jsonWriter.endObject();
    }

    @Override
    public HappyChallengeAdvancedFieldUnlocked read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // An absent or null key leaves this false, so {} reads the same as an explicit false.
      boolean has_unlocked_advanced_field = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null is consumed before the switch because the Boolean adapter would return null, and
        // unboxing it into the primitive local would throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "has_unlocked_advanced_field": {
            has_unlocked_advanced_field = boolean__adapter.read(jsonReader);
            break;
          }
          default: {
            // Any other key is skipped with its whole value, so extra fields in the JSON do not
            // disturb reading the flag.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_HappyChallengeAdvancedFieldUnlocked(
          has_unlocked_advanced_field);
    }
  }
}
