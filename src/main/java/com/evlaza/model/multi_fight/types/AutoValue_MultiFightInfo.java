package com.evlaza.model.multi_fight.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_MultiFightInfo extends $AutoValue_MultiFightInfo {

  AutoValue_MultiFightInfo(
      long id,
      long uid,
      String game_id,
      int amount,
      int win_expect,
      int win_result) {
    super(id, uid, game_id, amount, win_expect, win_result);
  }

  /**
   * Writes the six fields in a fixed order and reads them back by name.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<MultiFightInfo> {
    private final TypeAdapter<Long> long__adapter;
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<Integer> int__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.long__adapter = gson.getAdapter(Long.class);
      this.string_adapter = gson.getAdapter(String.class);
      this.int__adapter = gson.getAdapter(Integer.class);
    }

    @SuppressWarnings("unchecked")
	@Override
    public void write(JsonWriter jsonWriter, MultiFightInfo object) throws IOException {
      // A null object is written as JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      long__adapter.write(jsonWriter, object.id());
      jsonWriter.name("uid");
      long__adapter.write(jsonWriter, object.uid());
      jsonWriter.name("game_id");
      string_adapter.write(jsonWriter, object.game_id());
      jsonWriter.name("amount");
      int__adapter.write(jsonWriter, object.amount());
      jsonWriter.name("win_expect");
      int__adapter.write(jsonWriter, object.win_expect());
      jsonWriter.name("win_result");
      int__adapter.write(jsonWriter, object.win_result());
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
	@Override
    public MultiFightInfo read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null reads back as null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      long id = 0L;
      long uid = 0L;
      // game_id starts null. JSON without it, or with it set to null, makes the constructor throw
      // NullPointerException.
      String game_id = null;
      int amount = 0;
      int win_expect = 0;
      int win_result = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped, so numeric fields stay 0, as if absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Unknown keys are skipped. A repeated key keeps its last value.
        switch (_name) {
          case "id": {
            // Ids are read as long, so values beyond int range are kept.
            id = long__adapter.read(jsonReader);
            break;
          }
          case "uid": {
            uid = long__adapter.read(jsonReader);
            break;
          }
          case "game_id": {
            game_id = string_adapter.read(jsonReader);
            break;
          }
          case "amount": {
            amount = int__adapter.read(jsonReader);
            break;
          }
          case "win_expect": {
            win_expect = int__adapter.read(jsonReader);
            break;
          }
          case "win_result": {
            win_result = int__adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_MultiFightInfo(
          id,
          uid,
          game_id,
          amount,
          win_expect,
          win_result);
    }
  }

}
