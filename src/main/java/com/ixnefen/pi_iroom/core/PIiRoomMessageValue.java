/*
 * Converts room messages to and from JSON with Gson, field by field, and defines the concrete
 * message type that reading produces. The adapter writes the ten fields under fixed names in a
 * fixed order and reads them back in any order, building a PIiRoomMessageValue from whatever was
 * present. Each field's delegate adapter is fetched from the shared Gson instance on first use and
 * kept in a volatile field, so later calls skip the lookup. Null nullable fields are written as
 * JSON null, and null values are ignored on read, which leaves the defaults in place.
 */
package com.ixnefen.pi_iroom.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.PushTargetSpec;
import com.ixnefen.pi_iroom.data.UsAct;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

/**
 * AutoValue: com.ixnefen.pi_iroom.core.AutoValueMessage
 */
final class PIiRoomMessageValue extends AutoValueMessage {
  /**
   * Passes all ten values to the superclass unchanged. The nullable ones may be null, which is how
   * readMessage passes fields that were absent from the JSON.
   */
  PIiRoomMessageValue(
      int schema,
      long seq,
      long room_id,
      @Nullable String sroom_id,
      int type,
      @Nullable String uid,
      @Nullable String ve_name,
      @Nullable List<PushTargetSpec> push_targets,
      @Nullable List<PlayTargetSpec> play_targets,
      @Nullable List<UsAct> us_acts) {
    super(schema, seq, room_id, sroom_id, type, uid, ve_name, push_targets, play_targets, us_acts);
  }

  /**
   * Delegates are cached per adapter instance, so reusing one adapter avoids repeated lookups.
   * Volatile makes a delegate stored by one thread visible to the others. Two threads racing on
   * first use may both call gson.getAdapter; the last stored result is kept, and either result
   * works.
   */
  public static final class PIiRoomMessageTypeAdapter extends TypeAdapter<PIiRoomMessage> {
    private volatile TypeAdapter<Integer> intAdapter;
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<PushTargetSpec>> pushTargetsAdapter;
    private volatile TypeAdapter<List<PlayTargetSpec>> playTargetsAdapter;
    private volatile TypeAdapter<List<UsAct>> usActsAdapter;
    private final Gson gson;

    public PIiRoomMessageTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, PIiRoomMessage object) throws IOException {
      writeMessage(jsonWriter, (PIiRoomMessage) object);
    }

    @Override
    public PIiRoomMessage read(JsonReader jsonReader) throws IOException {
      return readMessage(jsonReader);
    }

    /**
     * Writes a JSON object with the keys schema, seq, room_id, sroom_id, type, uid, ve_name,
     * push_targets, play_targets and us_acts, in that order. A null message becomes a JSON null
     * instead of an object.
     */
    @SuppressWarnings("unchecked")
    public void writeMessage(JsonWriter jsonWriter, PIiRoomMessage object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("schema");
      // The cached delegate is copied into a local and filled only when empty, so the volatile
      // field is read once per use and assigned only while it is still unset.
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = this.intAdapter = gson.getAdapter(Integer.class);
      }
      // schema, seq, room_id and type have no null branch and are always written; the value is
      // boxed for the Integer or Long delegate.
      intAdapter.write(jsonWriter, object.schema());
      jsonWriter.name("seq");
      TypeAdapter<Long> longAdapter = this.longAdapter;
      if (longAdapter == null) {
        longAdapter = this.longAdapter = gson.getAdapter(Long.class);
      }
      longAdapter.write(jsonWriter, object.seq());
      jsonWriter.name("room_id");
      // The field is read again rather than reusing the local. After the seq step it is already
      // set, so the lookup branch is skipped.
      longAdapter = this.longAdapter;
      if (longAdapter == null) {
        longAdapter = this.longAdapter = gson.getAdapter(Long.class);
      }
      longAdapter.write(jsonWriter, object.room_id());
      jsonWriter.name("sroom_id");
      // Nullable fields get an explicit nullValue. Whether the key then appears in the output
      // depends on the writer's serialize-nulls setting.
      if (object.sroom_id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.sroom_id());
      }
      jsonWriter.name("type");
      intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = this.intAdapter = gson.getAdapter(Integer.class);
      }
      intAdapter.write(jsonWriter, object.type());
      jsonWriter.name("uid");
      if (object.uid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.uid());
      }
      jsonWriter.name("ve_name");
      if (object.ve_name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.ve_name());
      }
      jsonWriter.name("push_targets");
      if (object.push_targets() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<PushTargetSpec>> pushTargetsAdapter = this.pushTargetsAdapter;
        if (pushTargetsAdapter == null) {
          // Lists need a parameterized TypeToken so Gson resolves an adapter for the element type.
          // The unchecked cast narrows the wildcard adapter that getAdapter returns for such a
          // token.
          pushTargetsAdapter = this.pushTargetsAdapter = (TypeAdapter<List<PushTargetSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, PushTargetSpec.class));
        }
        pushTargetsAdapter.write(jsonWriter, object.push_targets());
      }
      jsonWriter.name("play_targets");
      if (object.play_targets() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<PlayTargetSpec>> playTargetsAdapter = this.playTargetsAdapter;
        if (playTargetsAdapter == null) {
          playTargetsAdapter = this.playTargetsAdapter = (TypeAdapter<List<PlayTargetSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, PlayTargetSpec.class));
        }
        playTargetsAdapter.write(jsonWriter, object.play_targets());
      }
      jsonWriter.name("us_acts");
      if (object.us_acts() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<UsAct>> usActsAdapter = this.usActsAdapter;
        if (usActsAdapter == null) {
          usActsAdapter = this.usActsAdapter = (TypeAdapter<List<UsAct>>) gson.getAdapter(TypeToken.getParameterized(List.class, UsAct.class));
        }
        usActsAdapter.write(jsonWriter, object.us_acts());
      }
      jsonWriter.endObject();
    }

    /**
     * Returns null for a JSON null and otherwise a new PIiRoomMessageValue. Any field missing from
     * the object keeps its default, so {"seq":5} yields seq 5, 0 for the other numeric fields and
     * null for the rest.
     */
    @SuppressWarnings("unchecked")
    public PIiRoomMessage readMessage(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These defaults are used when a key is absent or its value is JSON null.
      int schema = 0;
      long seq = 0;
      long room_id = 0;
      String sroom_id = null;
      int type = 0;
      String uid = null;
      String ve_name = null;
      List<PushTargetSpec> push_targets = null;
      List<PlayTargetSpec> play_targets = null;
      List<UsAct> us_acts = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped before the switch. This means the Integer and Long
        // reads below never unbox a null into a primitive, and the field keeps its default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys may arrive in any order. If a key repeats, the later value replaces the earlier
        // one.
        switch (_name) {
          case "schema": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = this.intAdapter = gson.getAdapter(Integer.class);
            }
            schema = intAdapter.read(jsonReader);
            continue;
          }
          case "seq": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = this.longAdapter = gson.getAdapter(Long.class);
            }
            seq = longAdapter.read(jsonReader);
            continue;
          }
          case "room_id": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = this.longAdapter = gson.getAdapter(Long.class);
            }
            room_id = longAdapter.read(jsonReader);
            continue;
          }
          case "sroom_id": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            sroom_id = stringAdapter.read(jsonReader);
            continue;
          }
          case "type": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = this.intAdapter = gson.getAdapter(Integer.class);
            }
            type = intAdapter.read(jsonReader);
            continue;
          }
          case "uid": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            uid = stringAdapter.read(jsonReader);
            continue;
          }
          case "ve_name": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            ve_name = stringAdapter.read(jsonReader);
            continue;
          }
          case "push_targets": {
            TypeAdapter<List<PushTargetSpec>> pushTargetsAdapter = this.pushTargetsAdapter;
            if (pushTargetsAdapter == null) {
              pushTargetsAdapter = this.pushTargetsAdapter = (TypeAdapter<List<PushTargetSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, PushTargetSpec.class));
            }
            push_targets = pushTargetsAdapter.read(jsonReader);
            continue;
          }
          case "play_targets": {
            TypeAdapter<List<PlayTargetSpec>> playTargetsAdapter = this.playTargetsAdapter;
            if (playTargetsAdapter == null) {
              playTargetsAdapter = this.playTargetsAdapter = (TypeAdapter<List<PlayTargetSpec>>) gson.getAdapter(TypeToken.getParameterized(List.class, PlayTargetSpec.class));
            }
            play_targets = playTargetsAdapter.read(jsonReader);
            continue;
          }
          case "us_acts": {
            TypeAdapter<List<UsAct>> usActsAdapter = this.usActsAdapter;
            if (usActsAdapter == null) {
              usActsAdapter = this.usActsAdapter = (TypeAdapter<List<UsAct>>) gson.getAdapter(TypeToken.getParameterized(List.class, UsAct.class));
            }
            us_acts = usActsAdapter.read(jsonReader);
            continue;
          }
          // Unknown keys are skipped whole, including nested objects or arrays, so extra fields do
          // not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject requires every name inside the object to have been consumed, which the continue
      // paths and skipValue ensure.
      jsonReader.endObject();
      return new PIiRoomMessageValue(
              schema,
              seq,
              room_id,
              sroom_id,
              type,
              uid,
              ve_name,
              push_targets,
              play_targets,
              us_acts);
    }
  }
}
