/*
 * Concrete final class for JoyReward with an optional Integer joy_amount and a long joy_balance,
 * plus a Gson TypeAdapter for the JSON keys of the same names. read and write share the two
 * delegate adapters fetched once from Gson.
 */
package com.evlaza.model.common.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_JoyReward extends $AutoValue_JoyReward {

  AutoValue_JoyReward(
      final @Nullable Integer joy_amount,
      final long joy_balance) {
    super(
        joy_amount,
        joy_balance);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<JoyReward> {
    private final TypeAdapter<Integer> integer_adapter;
    private final TypeAdapter<Long> long__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.integer_adapter = gson.getAdapter(Integer.class);
      this.long__adapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, JoyReward object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("joy_amount");
      // joy_amount may be null and is handed to the Integer adapter as is, while joy_balance is
      // boxed to Long.
      integer_adapter.write(jsonWriter, object.joy_amount());
      jsonWriter.name("joy_balance");
      long__adapter.write(jsonWriter, object.joy_balance());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public JoyReward read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // The two fields default differently. A missing or null joy_amount stays null, which the
      // Integer type keeps distinct from 0, while a missing joy_balance becomes 0L.
      Integer joy_amount = null;
      long joy_balance = 0L;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "joy_amount": {
            joy_amount = integer_adapter.read(jsonReader);
            break;
          }
          case "joy_balance": {
            // This uses the Long adapter, so balances beyond the int range, such as 3000000000,
            // parse without overflow.
            joy_balance = long__adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_JoyReward(
          joy_amount,
          joy_balance);
    }
  }
}
