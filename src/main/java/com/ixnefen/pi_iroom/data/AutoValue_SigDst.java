/*
 * Converts a SigDst to a JSON object with the keys srid, bc and uc, and builds one back from such
 * an object. GsonTypeAdapter keeps the Gson it was given and asks it for the String,
 * PIiRoomMessage and List<SigUc> adapters only when a property of that type is first written or
 * read, then reuses them. The keys bc and uc feed the constructor arguments message and users.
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
 * Concrete SigDst, with a Gson adapter that reads and writes each property under its own name.
 */
final class AutoValue_SigDst extends $AutoValue_SigDst {

  AutoValue_SigDst(
      @Nullable String srid,
      @Nullable PIiRoomMessage message,
      @Nullable List<SigUc> users) {
    super(srid, message, users);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SigDst> {

    private final Gson gson;
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<PIiRoomMessage> pIiRoomMessage_adapter;
    private volatile TypeAdapter<List<SigUc>> list_SigUc_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    private TypeAdapter<String> string_adapter() {
      // The field is read once into a local so the null check and the return see one value; two
      // threads racing here may both look the adapter up, and either result is kept.
      TypeAdapter<String> adapter = this.string_adapter;
      if (adapter == null) {
        this.string_adapter = adapter = gson.getAdapter(String.class);
      }
      return adapter;
    }

    private TypeAdapter<PIiRoomMessage> pIiRoomMessage_adapter() {
      TypeAdapter<PIiRoomMessage> adapter = this.pIiRoomMessage_adapter;
      if (adapter == null) {
        this.pIiRoomMessage_adapter = adapter = gson.getAdapter(PIiRoomMessage.class);
      }
      return adapter;
    }

    @SuppressWarnings("unchecked")
    private TypeAdapter<List<SigUc>> list_SigUc_adapter() {
      TypeAdapter<List<SigUc>> adapter = this.list_SigUc_adapter;
      if (adapter == null) {
        // getParameterized returns a TypeToken of wildcard type, so getAdapter gives
        // TypeAdapter<?> and the cast is needed; the token still carries List<SigUc>, so each
        // element goes through Gson's SigUc adapter.
        this.list_SigUc_adapter = adapter = (TypeAdapter<List<SigUc>>) gson.getAdapter(TypeToken.getParameterized(List.class, SigUc.class));
      }
      return adapter;
    }

    @Override
    public void write(JsonWriter jsonWriter, SigDst object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("srid");
      // A null property is written as an explicit JSON null, not left out, so the output always
      // has all three keys in this order.
      if (object.srid() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.srid());
      }
      jsonWriter.name("bc");
      if (object.bc() == null) {
        jsonWriter.nullValue();
      } else {
        pIiRoomMessage_adapter().write(jsonWriter, object.bc());
      }
      jsonWriter.name("uc");
      if (object.uc() == null) {
        jsonWriter.nullValue();
      } else {
        list_SigUc_adapter().write(jsonWriter, object.uc());
      }
      jsonWriter.endObject();
    }

    @Override
    public SigDst read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String srid = null;
      PIiRoomMessage message = null;
      List<SigUc> users = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so the local stays null; {"srid":null} and {} both
        // give a SigDst whose three properties are null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "srid": {
            srid = string_adapter().read(jsonReader);
            break;
          }
          case "bc": {
            message = pIiRoomMessage_adapter().read(jsonReader);
            break;
          }
          case "uc": {
            users = list_SigUc_adapter().read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped along with any nested value; a repeated known key
            // overwrites the earlier one.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_SigDst(
          srid,
          message,
          users);
    }
  }
}
