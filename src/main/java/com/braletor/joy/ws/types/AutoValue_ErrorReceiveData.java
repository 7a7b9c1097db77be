/*
 * Serializes ErrorReceiveData to and from a JSON object with errtype and errcode keys through a
 * Gson TypeAdapter. Writing emits both keys in a fixed order. Reading takes the keys in any order,
 * ignores unknown keys and JSON nulls, and passes the collected values to this class's
 * constructor. errtype may stay null throughout, while errcode falls back to 0 when absent.
 */
package com.braletor.joy.ws.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ErrorReceiveData extends $AutoValue_ErrorReceiveData {
  AutoValue_ErrorReceiveData(
      @Nullable String errtype,
      int errcode) {
    super(errtype, errcode);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ErrorReceiveData> {
    private final TypeAdapter<String> errtypeAdapter;
    private final TypeAdapter<Integer> errcodeAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.errtypeAdapter = gson.getAdapter(String.class);
      this.errcodeAdapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter writer, ErrorReceiveData object) throws IOException {
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("errtype");
      errtypeAdapter.write(writer, object.errtype());
      writer.name("errcode");
      errcodeAdapter.write(writer, object.errcode());
      writer.endObject();
    }

    @Override
    public ErrorReceiveData read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      String errtype = null;
      // errcode stays 0 when the key is missing or null, so a real code of 0 cannot be told apart
      // from an absent one.
      int errcode = 0;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Null values are dropped before the switch so intValue() never runs on a null Integer.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "errtype": {
            errtype = errtypeAdapter.read(reader);
            break;
          }
          case "errcode": {
            errcode = errcodeAdapter.read(reader).intValue();
            break;
          }
          default: {
            // Unknown keys are consumed whole, including nested objects or arrays, so the next
            // nextName() lands on a name.
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_ErrorReceiveData(errtype, errcode);
    }
  }
}
