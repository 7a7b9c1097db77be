/*
 * Converts CashReward values to and from JSON objects that hold the single key cash_reward_amount,
 * using Gson's Integer adapter. write turns a null reward into JSON null. read returns null for
 * JSON null and otherwise builds an AutoValue_CashReward from the parsed amount.
 */
package com.evlaza.model.contest.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CashReward extends $AutoValue_CashReward {

  AutoValue_CashReward(
      int cash_reward_amount) {
    super(cash_reward_amount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CashReward> {
    private final TypeAdapter<Integer> int__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.int__adapter = gson.getAdapter(Integer.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, CashReward value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("cash_reward_amount");
      // The primitive amount is boxed before it is passed to the Integer adapter.
      int__adapter.write(out, value.cash_reward_amount());
      out.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CashReward read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // The amount starts at 0. So an object where the key is absent or null, or which holds only
      // unknown keys, such as {} or {"x":1}, reads as an amount of 0. A repeated key keeps the
      // last value.
      int cash_reward_amount = 0;
      while (in.hasNext()) {
        String _name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "cash_reward_amount": {
            cash_reward_amount = int__adapter.read(in).intValue();
            break;
          }
          default: {
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      return new AutoValue_CashReward(
          cash_reward_amount);
    }
  }
}
