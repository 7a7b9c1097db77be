/*
 * Gson mapping for FightResult: write emits result_type then result_winner_uid, and read gathers
 * those two members from a JSON object, skipping others, before constructing
 * AutoValue_FightResult.
 */
package com.evlaza.model.cash_fights.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_FightResult extends $$AutoValue_FightResult {

  $AutoValue_FightResult(
      final String result_type,
      @Nullable final Long result_winner_uid) {
    super(result_type, result_winner_uid);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FightResult> {
    /**
     * String adapter for the result type and Long adapter for the optional winner uid, both looked
     * up once per adapter instance.
     */
    private final TypeAdapter<java.lang.String> string_adapter;
    private final TypeAdapter<java.lang.Long> long__adapter;

    public GsonTypeAdapter(final Gson gson) {
      this.string_adapter = gson.getAdapter(java.lang.String.class);
      this.long__adapter = gson.getAdapter(java.lang.Long.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(final JsonWriter jsonWriter, final FightResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("result_type");
      this.string_adapter.write(jsonWriter, object.result_type());
      jsonWriter.name("result_winner_uid");
      // A null winner is still handed to the Long adapter, which decides how the null is written.
      this.long__adapter.write(jsonWriter, object.result_winner_uid());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public FightResult read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String result_type = null;
      Long result_winner_uid = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // JSON null is consumed and treated like an absent member, leaving the local at null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "result_type": {
            result_type = this.string_adapter.read(jsonReader);
            break;
          }
          case "result_winner_uid": {
            result_winner_uid = this.long__adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // If result_type was absent or null, the superclass chain throws NullPointerException("Null
      // result_type"), so a body such as {"result_winner_uid":3} fails to parse; a missing winner
      // is allowed and stays null.
      return new AutoValue_FightResult(
          result_type,
          result_winner_uid);
    }
  }
}
