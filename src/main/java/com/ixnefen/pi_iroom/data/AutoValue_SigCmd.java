/*
 * Holds a SigCmd of an optional PIiRoomMessage cmsg, an optional list of SigDst targets and two
 * int retry settings, and converts it to and from a JSON object keyed by those names.
 * GsonTypeAdapter fetches the message, list and Integer adapters from the shared Gson on first use
 * and reuses them. write always emits all four keys, with JSON null for a missing cmsg or dst;
 * read fills defaults, takes recognised keys in any order and builds the command at the end of the
 * object.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.ixnefen.pi_iroom.core.PIiRoomMessage;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Concrete SigCmd, with a Gson adapter that reads and writes each property under its own name.
 */
final class AutoValue_SigCmd extends $AutoValue_SigCmd {

  AutoValue_SigCmd(
      @Nullable PIiRoomMessage cmsg,
      @Nullable List<SigDst> dst,
      int retry,
      int retry_interval) {
    super(cmsg, dst, retry, retry_interval);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SigCmd> {

    private final Gson gson;
    /**
     * Each cached adapter is volatile and starts null; its accessor fills it on first use, and a
     * race only repeats the lookup.
     */
    private volatile TypeAdapter<PIiRoomMessage> pIiRoomMessage_adapter;
    private volatile TypeAdapter<List<SigDst>> list_SigDst_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    private TypeAdapter<PIiRoomMessage> pIiRoomMessage_adapter() {
      TypeAdapter<PIiRoomMessage> adapter = this.pIiRoomMessage_adapter;
      if (adapter == null) {
        this.pIiRoomMessage_adapter = adapter = gson.getAdapter(PIiRoomMessage.class);
      }
      return adapter;
    }

    @SuppressWarnings("unchecked")
    private TypeAdapter<List<SigDst>> list_SigDst_adapter() {
      TypeAdapter<List<SigDst>> adapter = this.list_SigDst_adapter;
      if (adapter == null) {
        // The List of SigDst type is built at runtime because List.class carries no element type;
        // the unchecked cast narrows the wildcard adapter Gson returns.
        this.list_SigDst_adapter = adapter = (TypeAdapter<List<SigDst>>) gson.getAdapter(TypeToken.getParameterized(List.class, SigDst.class));
      }
      return adapter;
    }

    private TypeAdapter<Integer> integer_adapter() {
      TypeAdapter<Integer> adapter = this.integer_adapter;
      if (adapter == null) {
        this.integer_adapter = adapter = gson.getAdapter(Integer.class);
      }
      return adapter;
    }

    @Override
    public void write(JsonWriter jsonWriter, SigCmd object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("cmsg");
      // A null cmsg or dst is written as an explicit JSON null rather than leaving out the key.
      if (object.cmsg() == null) {
        jsonWriter.nullValue();
      } else {
        pIiRoomMessage_adapter().write(jsonWriter, object.cmsg());
      }
      jsonWriter.name("dst");
      if (object.dst() == null) {
        jsonWriter.nullValue();
      } else {
        list_SigDst_adapter().write(jsonWriter, object.dst());
      }
      jsonWriter.name("retry");
      // retry and retry_interval are primitives and are always written, even as 0.
      integer_adapter().write(jsonWriter, object.retry());
      jsonWriter.name("retry_interval");
      integer_adapter().write(jsonWriter, object.retry_interval());
      jsonWriter.endObject();
    }

    @Override
    public SigCmd read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      PIiRoomMessage cmsg = null;
      List<SigDst> dst = null;
      // Both retry values default to 0 when missing or null, and cmsg and dst default to null.
      int retry = 0;
      int retry_interval = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming a JSON null here keeps the defaults and keeps the Integer results from
        // unboxing a null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "cmsg": {
            // cmsg is read by the adapter Gson holds for PIiRoomMessage.
            cmsg = pIiRoomMessage_adapter().read(jsonReader);
            break;
          }
          case "dst": {
            dst = list_SigDst_adapter().read(jsonReader);
            break;
          }
          case "retry": {
            retry = integer_adapter().read(jsonReader);
            break;
          }
          case "retry_interval": {
            retry_interval = integer_adapter().read(jsonReader);
            break;
          }
          default: {
            // Any other key is skipped with its whole value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Example: {"retry":3,"dst":[]} gives cmsg null, an empty dst list, retry 3 and
      // retry_interval 0.
      return new AutoValue_SigCmd(
          cmsg,
          dst,
          retry,
          retry_interval);
    }
  }
}
