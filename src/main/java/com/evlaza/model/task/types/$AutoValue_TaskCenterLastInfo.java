/*
 * Adds Gson JSON conversion for TaskCenterLastInfo on top of the $$AutoValue_TaskCenterLastInfo
 * value class. GsonTypeAdapter writes the five fields under their own names and reads them back in
 * any order, building an AutoValue_TaskCenterLastInfo. Its Integer and Boolean adapters are
 * fetched once from the Gson instance passed to the constructor and reused on every call.
 */
package com.evlaza.model.task.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_TaskCenterLastInfo extends $$AutoValue_TaskCenterLastInfo {

  $AutoValue_TaskCenterLastInfo(
      boolean has_participated,
      @Nullable Boolean has_received,
      @Nullable Integer level,
      @Nullable Integer reward_joy_amount,
      @Nullable Integer season_id) {
    super(has_participated, has_received, level, reward_joy_amount, season_id);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TaskCenterLastInfo> {
    private final TypeAdapter<Integer> integer_adapter;
    private final TypeAdapter<Boolean> boolean__adapter;
    private final TypeAdapter<Boolean> boolean___adapter;
    /**
     * Both Boolean adapters are requested for Boolean.class; write and read use one for the
     * primitive has_participated, boxing and unboxing it, and the other for the nullable
     * has_received.
     */
    public GsonTypeAdapter(Gson gson) {
      integer_adapter = gson.getAdapter(Integer.class);
      boolean__adapter = gson.getAdapter(Boolean.class);
      boolean___adapter = gson.getAdapter(Boolean.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, TaskCenterLastInfo object) throws IOException {
      // A null object becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("has_participated");
      boolean__adapter.write(jsonWriter, object.has_participated());
      jsonWriter.name("has_received");
      boolean___adapter.write(jsonWriter, object.has_received());
      jsonWriter.name("level");
      // A null level, reward_joy_amount or season_id is handed to the Integer adapter as null,
      // which writes a null value on the writer.
      integer_adapter.write(jsonWriter, object.level());
      jsonWriter.name("reward_joy_amount");
      integer_adapter.write(jsonWriter, object.reward_joy_amount());
      jsonWriter.name("season_id");
      integer_adapter.write(jsonWriter, object.season_id());
      jsonWriter.endObject();
    }

    @Override
    public TaskCenterLastInfo read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults stand in for keys that are missing or JSON null: has_participated becomes false
      // and the other four stay null.
      boolean has_participated = false;
      Boolean has_received = null;
      Integer level = null;
      Integer reward_joy_amount = null;
      Integer season_id = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and skipped here, which is also what lets has_participated call
        // booleanValue() without a null check.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "has_participated": {
            has_participated = boolean__adapter.read(jsonReader).booleanValue();
            break;
          }
          case "has_received": {
            has_received = boolean___adapter.read(jsonReader);
            break;
          }
          case "level": {
            level = integer_adapter.read(jsonReader);
            break;
          }
          case "reward_joy_amount": {
            reward_joy_amount = integer_adapter.read(jsonReader);
            break;
          }
          case "season_id": {
            season_id = integer_adapter.read(jsonReader);
            break;
          }
          // Unknown names are skipped, so extra keys do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_TaskCenterLastInfo(
          has_participated,
          has_received,
          level,
          reward_joy_amount,
          season_id);
    }
  }

}
