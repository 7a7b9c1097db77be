/*
 * Converts HappyChallengeInfo to and from JSON with Gson: two longs, three ints, a List<String> of
 * game_ids and an optional List<HappyChallengeUser> of ai_users. The constructor forwards all
 * seven values to $$AutoValue_HappyChallengeInfo. GsonTypeAdapter fetches four delegate adapters
 * once from its Gson. write emits all seven keys in a fixed order. read accepts keys in any order,
 * skips unknown ones, and builds an AutoValue_HappyChallengeInfo.
 */
package com.evlaza.model.championship.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_HappyChallengeInfo extends $$AutoValue_HappyChallengeInfo {

  $AutoValue_HappyChallengeInfo(
      final long id,
      final long uid,
      final int amount,
      final List<String> game_ids,
      final int stage,
      final int result,
      @Nullable final List<HappyChallengeUser> ai_users) {
    super(id, uid, amount, game_ids, stage, result, ai_users);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<HappyChallengeInfo> {
    private final TypeAdapter<Long> long__adapter;
    /**
     * One Integer adapter serves amount, stage and result, and one Long adapter serves id and uid.
     */
    private final TypeAdapter<Integer> int__adapter;
    private final TypeAdapter<List<String>> list__string_adapter;
    private final TypeAdapter<List<HappyChallengeUser>> list__happyChallengeUser_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.long__adapter = gson.getAdapter(Long.class);
      this.int__adapter = gson.getAdapter(Integer.class);
      // getParameterized builds the List<String> type so Gson picks an adapter that knows the
      // element type. The cast is needed because getAdapter with a TypeToken<?> returns
      // TypeAdapter<?>.
      this.list__string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
      // Same approach for the user list. Each element is handled by whatever adapter this Gson
      // supplies for HappyChallengeUser.
      this.list__happyChallengeUser_adapter = (TypeAdapter<List<HappyChallengeUser>>) gson.getAdapter(TypeToken.getParameterized(List.class, HappyChallengeUser.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, HappyChallengeInfo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      long__adapter.write(jsonWriter, object.id());
      jsonWriter.name("uid");
      long__adapter.write(jsonWriter, object.uid());
      jsonWriter.name("amount");
      int__adapter.write(jsonWriter, object.amount());
      jsonWriter.name("game_ids");
      list__string_adapter.write(jsonWriter, object.game_ids());
      jsonWriter.name("stage");
      int__adapter.write(jsonWriter, object.stage());
      jsonWriter.name("result");
      int__adapter.write(jsonWriter, object.result());
      jsonWriter.name("ai_users");
      list__happyChallengeUser_adapter.write(jsonWriter, object.ai_users());
      jsonWriter.endObject();
    }

    @Override
    public HappyChallengeInfo read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      long id = 0;
      long uid = 0;
      int amount = 0;
      // Numbers default to 0 and both lists to null when their key is missing or holds JSON null.
      // For example, {"id":7,"ai_users":null} gives id 7, the other numbers 0 and both lists null.
      List<String> game_ids = null;
      int stage = 0;
      int result = 0;
      List<HappyChallengeUser> ai_users = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Nulls are consumed and skipped before the switch. A null passed to the Long or Integer
        // adapters would come back as null and throw when unboxed into the primitive locals.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            id = long__adapter.read(jsonReader);
            break;
          }
          case "uid": {
            uid = long__adapter.read(jsonReader);
            break;
          }
          case "amount": {
            amount = int__adapter.read(jsonReader);
            break;
          }
          case "game_ids": {
            game_ids = list__string_adapter.read(jsonReader);
            break;
          }
          case "stage": {
            stage = int__adapter.read(jsonReader);
            break;
          }
          case "result": {
            result = int__adapter.read(jsonReader);
            break;
          }
          case "ai_users": {
            ai_users = list__happyChallengeUser_adapter.read(jsonReader);
            break;
          }
          // skipValue consumes the entire value of an unknown key, including nested arrays or
          // objects, keeping the reader positioned at the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_HappyChallengeInfo(
          id,
          uid,
          amount,
          game_ids,
          stage,
          result,
          ai_users);
    }
  }
}
