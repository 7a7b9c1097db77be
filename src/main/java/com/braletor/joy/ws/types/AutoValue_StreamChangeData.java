/*
 * Gson TypeAdapter for StreamChangeData: a voice_room_id number, a message string and an optional
 * to_uid. Writing emits the three keys in a fixed order. Reading accepts them in any order, skips
 * JSON nulls and unknown keys, and passes the collected values to this class's constructor. The
 * primitive voice_room_id falls back to 0 when missing, while the boxed to_uid keeps absence as
 * null.
 */
package com.braletor.joy.ws.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_StreamChangeData extends $AutoValue_StreamChangeData {
  AutoValue_StreamChangeData(
      long voice_room_id,
      String message,
      @Nullable Long to_uid) {
    super(voice_room_id, message, to_uid);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<StreamChangeData> {
    private final TypeAdapter<Long> voice_room_idAdapter;
    private final TypeAdapter<String> messageAdapter;
    private final TypeAdapter<Long> to_uidAdapter;

    public GsonTypeAdapter(Gson gson) {
      // voice_room_id and to_uid get separate adapter fields, though both ask Gson for the Long
      // adapter.
      this.voice_room_idAdapter = gson.getAdapter(Long.class);
      this.messageAdapter = gson.getAdapter(String.class);
      this.to_uidAdapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter writer, StreamChangeData object) throws IOException {
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("voice_room_id");
      voice_room_idAdapter.write(writer, object.voice_room_id());
      writer.name("message");
      messageAdapter.write(writer, object.message());
      writer.name("to_uid");
      to_uidAdapter.write(writer, object.to_uid());
      writer.endObject();
    }

    @Override
    public StreamChangeData read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // A missing voice_room_id becomes 0, but a missing to_uid stays null; e.g. {"message":"m"}
      // gives 0, "m", null.
      long voice_room_id = 0L;
      String message = null;
      Long to_uid = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        if (reader.peek() == JsonToken.NULL) {
          // Nulls are consumed first so longValue() on voice_room_id cannot hit a null box.
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "voice_room_id": {
            voice_room_id = voice_room_idAdapter.read(reader).longValue();
            break;
          }
          case "message": {
            message = messageAdapter.read(reader);
            break;
          }
          case "to_uid": {
            to_uid = to_uidAdapter.read(reader);
            break;
          }
          default: {
            // Unknown keys are skipped.
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_StreamChangeData(voice_room_id, message, to_uid);
    }
  }
}
