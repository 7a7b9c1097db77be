/*
 * Gson mapping for MatchConfig: write emits type, entrance_fee, reward_cash, reward_joy and
 * win_joy in order, and read fills locals from an object's members by name before constructing
 * AutoValue_MatchConfig.
 */
package com.evlaza.model.cash_fights.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_MatchConfig extends $$AutoValue_MatchConfig {

  $AutoValue_MatchConfig(
      final String type,
      final int entrance_fee,
      @Nullable final Integer reward_cash,
      @Nullable final Integer reward_joy,
      @Nullable final Integer win_joy) {
    super(type, entrance_fee, reward_cash, reward_joy, win_joy);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<MatchConfig> {
    private final TypeAdapter<java.lang.String> string_adapter;
    /**
     * Two Integer adapters are fetched from the same Gson: int__adapter carries the primitive
     * entrance fee and integer_adapter the three nullable rewards.
     */
    private final TypeAdapter<java.lang.Integer> int__adapter;
    private final TypeAdapter<java.lang.Integer> integer_adapter;

    public GsonTypeAdapter(final Gson gson) {
      this.string_adapter = gson.getAdapter(java.lang.String.class);
      this.int__adapter = gson.getAdapter(java.lang.Integer.class);
      this.integer_adapter = gson.getAdapter(java.lang.Integer.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(final JsonWriter jsonWriter, final MatchConfig object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("type");
      this.string_adapter.write(jsonWriter, object.type());
      jsonWriter.name("entrance_fee");
      // entrance_fee is boxed to Integer for the adapter, so it is written as a number and never
      // as null.
      this.int__adapter.write(jsonWriter, object.entrance_fee());
      jsonWriter.name("reward_cash");
      this.integer_adapter.write(jsonWriter, object.reward_cash());
      jsonWriter.name("reward_joy");
      this.integer_adapter.write(jsonWriter, object.reward_joy());
      jsonWriter.name("win_joy");
      this.integer_adapter.write(jsonWriter, object.win_joy());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public MatchConfig read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String type = null;
      // Defaults for absent or null members are fee 0 and rewards null; type also stays null and
      // then fails in the constructor.
      int entrance_fee = 0;
      Integer reward_cash = null;
      Integer reward_joy = null;
      Integer win_joy = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // Null is consumed here so it never reaches int__adapter, where a null result would throw
        // on unboxing into entrance_fee.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "type": {
            type = this.string_adapter.read(jsonReader);
            break;
          }
          case "entrance_fee": {
            entrance_fee = this.int__adapter.read(jsonReader);
            break;
          }
          case "reward_cash": {
            reward_cash = this.integer_adapter.read(jsonReader);
            break;
          }
          case "reward_joy": {
            reward_joy = this.integer_adapter.read(jsonReader);
            break;
          }
          case "win_joy": {
            win_joy = this.integer_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown members, with any nested content, are skipped so the reader stays aligned on
            // the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // A missing or null type makes the superclass throw NullPointerException("Null type"); e.g.
      // {"type":"x","reward_joy":5} yields fee 0, reward_cash null, reward_joy 5 and win_joy null.
      return new AutoValue_MatchConfig(
          type,
          entrance_fee,
          reward_cash,
          reward_joy,
          win_joy);
    }
  }
}
