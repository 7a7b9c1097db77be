/*
 * Converts a SigUc to and from a two-key JSON object, with uid as a string and msg as a
 * PIiRoomMessage handled by the adapter Gson supplies for that type. Both delegate adapters are
 * fetched from the Gson given to GsonTypeAdapter on first use and kept in volatile fields.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.ixnefen.pi_iroom.core.PIiRoomMessage;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Concrete SigUc, with a Gson adapter that reads and writes each property under its own name.
 */
final class AutoValue_SigUc extends $AutoValue_SigUc {

  AutoValue_SigUc(
      String uid,
      @Nullable PIiRoomMessage msg) {
    super(uid, msg);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SigUc> {

    private final Gson gson;
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<PIiRoomMessage> pIiRoomMessage_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    private TypeAdapter<String> string_adapter() {
      TypeAdapter<String> adapter = this.string_adapter;
      if (adapter == null) {
        this.string_adapter = adapter = gson.getAdapter(String.class);
      }
      return adapter;
    }

    private TypeAdapter<PIiRoomMessage> pIiRoomMessage_adapter() {
      // Because the lookup is lazy, Gson is not asked for the PIiRoomMessage adapter until a
      // non-null msg is written or read.
      TypeAdapter<PIiRoomMessage> adapter = this.pIiRoomMessage_adapter;
      if (adapter == null) {
        this.pIiRoomMessage_adapter = adapter = gson.getAdapter(PIiRoomMessage.class);
      }
      return adapter;
    }

    @Override
    public void write(JsonWriter jsonWriter, SigUc object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("uid");
      if (object.uid() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.uid());
      }
      jsonWriter.name("msg");
      // Both keys are always written, with an explicit null for a missing value, e.g.
      // {"uid":"u1","msg":null}.
      if (object.msg() == null) {
        jsonWriter.nullValue();
      } else {
        pIiRoomMessage_adapter().write(jsonWriter, object.msg());
      }
      jsonWriter.endObject();
    }

    @Override
    public SigUc read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String uid = null;
      PIiRoomMessage msg = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is skipped, so the matching local keeps its null start; an object with
        // neither key yields a SigUc whose uid and msg are both null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "uid": {
            uid = string_adapter().read(jsonReader);
            break;
          }
          case "msg": {
            msg = pIiRoomMessage_adapter().read(jsonReader);
            break;
          }
          default: {
            // Any other key's value is skipped, so extra fields do not stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_SigUc(
          uid,
          msg);
    }
  }
}
