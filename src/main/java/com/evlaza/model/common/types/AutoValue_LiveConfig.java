/*
 * Concrete final class for LiveConfig, which groups three ints, a group id string, nested push and
 * pull settings and an optional log setting, plus a Gson TypeAdapter for it. The adapter hands
 * each nested object to whatever adapter Gson resolves for PushConfig, PullConfig or LogConfig, so
 * one read or write call walks the whole tree. Keys are accepted in any order, unknown keys are
 * skipped and missing ones take defaults.
 */
package com.evlaza.model.common.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LiveConfig extends $AutoValue_LiveConfig {

  AutoValue_LiveConfig(
      final int ndselect,
      final String groupid,
      final int rsport,
      final int pisport,
      final PushConfig push,
      final PullConfig pull,
      final @Nullable LogConfig log) {
    super(
        ndselect,
        groupid,
        rsport,
        pisport,
        push,
        pull,
        log);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LiveConfig> {
    private final TypeAdapter<Integer> int__adapter;
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<PushConfig> pushConfig_adapter;
    private final TypeAdapter<PullConfig> pullConfig_adapter;
    private final TypeAdapter<LogConfig> logConfig_adapter;

    /**
     * All five delegates are resolved once, here, from the supplied Gson and reused for every read
     * and write.
     */
    public GsonTypeAdapter(Gson gson) {
      this.int__adapter = gson.getAdapter(Integer.class);
      this.string_adapter = gson.getAdapter(String.class);
      this.pushConfig_adapter = gson.getAdapter(PushConfig.class);
      this.pullConfig_adapter = gson.getAdapter(PullConfig.class);
      this.logConfig_adapter = gson.getAdapter(LogConfig.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, LiveConfig object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("ndselect");
      // The three int fields share one Integer adapter, and each value is boxed on the way in.
      int__adapter.write(jsonWriter, object.ndselect());
      jsonWriter.name("groupid");
      string_adapter.write(jsonWriter, object.groupid());
      jsonWriter.name("rsport");
      int__adapter.write(jsonWriter, object.rsport());
      jsonWriter.name("pisport");
      int__adapter.write(jsonWriter, object.pisport());
      jsonWriter.name("push");
      pushConfig_adapter.write(jsonWriter, object.push());
      jsonWriter.name("pull");
      pullConfig_adapter.write(jsonWriter, object.pull());
      jsonWriter.name("log");
      // log is @Nullable. If Gson resolves the LogConfig adapter defined in this package, a null
      // log is written as a JSON null.
      logConfig_adapter.write(jsonWriter, object.log());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public LiveConfig read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults are 0 for ndselect, rsport and pisport, and null for groupid and the three nested
      // configs when their keys are missing or null.
      int ndselect = 0;
      String groupid = null;
      int rsport = 0;
      int pisport = 0;
      PushConfig push = null;
      PullConfig pull = null;
      LogConfig log = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "ndselect": {
            ndselect = int__adapter.read(jsonReader);
            break;
          }
          case "groupid": {
            groupid = string_adapter.read(jsonReader);
            break;
          }
          case "rsport": {
            rsport = int__adapter.read(jsonReader);
            break;
          }
          case "pisport": {
            pisport = int__adapter.read(jsonReader);
            break;
          }
          case "push": {
            // The nested adapter consumes the whole sub-object, leaving the reader on the next key
            // of this object.
            push = pushConfig_adapter.read(jsonReader);
            break;
          }
          case "pull": {
            pull = pullConfig_adapter.read(jsonReader);
            break;
          }
          case "log": {
            log = logConfig_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // push, pull and groupid carry no @Nullable, yet they can arrive here as null. For example,
      // parsing {"ndselect":1} gives ndselect 1, both ports 0 and every reference field null.
      return new AutoValue_LiveConfig(
          ndselect,
          groupid,
          rsport,
          pisport,
          push,
          pull,
          log);
    }
  }
}
