/*
 * Adds a Gson TypeAdapter that reads and writes ActivityBanner as a JSON object with the keys
 * max_activity_id and activities. The adapter looks up an Integer adapter and a
 * List<DynamicActivityInfo> adapter from the Gson instance once, in its constructor, and reuses
 * them for every call. Reading collects the known keys in any order, skips the rest, and then
 * builds an AutoValue_ActivityBanner from what it collected.
 */
package com.evlaza.model.common.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_ActivityBanner extends $$AutoValue_ActivityBanner {

  $AutoValue_ActivityBanner(
      final int max_activity_id,
      final List<DynamicActivityInfo> activities) {
    super(max_activity_id, activities);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ActivityBanner> {

    private final TypeAdapter<Integer> int__adapter;

    private final TypeAdapter<List<DynamicActivityInfo>> list__dynamicActivityInfo_adapter;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      // The int field goes through the boxed Integer adapter, so writing autoboxes max_activity_id
      // and reading unboxes the result.
      this.int__adapter = gson.getAdapter(Integer.class);
      // TypeToken.getParameterized keeps the element type, so Gson builds DynamicActivityInfo
      // elements rather than untyped maps; the cast to the generic type is unchecked.
      this.list__dynamicActivityInfo_adapter = (TypeAdapter<List<DynamicActivityInfo>>) gson.getAdapter(TypeToken.getParameterized(List.class, DynamicActivityInfo.class));
    }

    @Override
    public void write(JsonWriter out, ActivityBanner value) throws IOException {
      // A null banner is written as JSON null, which read turns back into a null return.
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("max_activity_id");
      int__adapter.write(out, value.max_activity_id());
      out.name("activities");
      list__dynamicActivityInfo_adapter.write(out, value.activities());
      out.endObject();
    }

    @Override
    public ActivityBanner read(JsonReader in) throws IOException {
      // Return value can be null
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }

      in.beginObject();
      // Stays 0 when the key is missing or its value is JSON null.
      int max_activity_id = 0;

      // Stays null when the key is missing or its value is JSON null, and is passed on as null to
      // the constructor.
      List<DynamicActivityInfo> activities = null;

      while (in.hasNext()) {
        String _name = in.nextName();

        // A JSON null value is consumed and ignored, which keeps the default and avoids unboxing a
        // null Integer at the int assignment.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }

        // When a key appears more than once, the last value read wins.
        switch (_name) {
          case "max_activity_id": {
            max_activity_id = int__adapter.read(in);
            break;
          }
          case "activities": {
            activities = list__dynamicActivityInfo_adapter.read(in);
            break;
          }
          default: {
            // Unknown keys are skipped so that extra fields in the response do not break parsing.
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      return new AutoValue_ActivityBanner(max_activity_id, activities);
    }
  }

}
