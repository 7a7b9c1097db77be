/*
 * Reads and writes balance values as JSON. The final subclass only forwards its three fields to
 * $AutoValue_BalanceResult. The nested Gson adapter writes an object with the keys balance,
 * deposit_balance and withdrawable_balance, and parses such an object back into a new instance.
 */
package com.evlaza.model.cash.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_BalanceResult extends $AutoValue_BalanceResult {

  AutoValue_BalanceResult(
      long balance,
      @Nullable Long deposit_balance,
      @Nullable Long withdrawable_balance) {
    super(balance, deposit_balance, withdrawable_balance);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<BalanceResult> {
    /**
     * Both fields hold the adapter that Gson returns for Long; one is used for the required
     * balance and the other for the two optional amounts.
     */
    private final TypeAdapter<Long> long__adapter;
    private final TypeAdapter<Long> long_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.long__adapter = gson.getAdapter(Long.class);
      this.long_adapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, BalanceResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("balance");
      long__adapter.write(jsonWriter, object.balance());
      jsonWriter.name("deposit_balance");
      long_adapter.write(jsonWriter, object.deposit_balance());
      jsonWriter.name("withdrawable_balance");
      long_adapter.write(jsonWriter, object.withdrawable_balance());
      jsonWriter.endObject();
    }

    @Override
    public BalanceResult read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults for absent keys: balance becomes 0, while the optional amounts stay null, so a
      // missing deposit amount can be told apart from a zero one.
      long balance = 0L;
      Long deposit_balance = null;
      Long withdrawable_balance = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed without any assignment, which keeps the primitive balance at 0
        // instead of unboxing null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "balance": {
            balance = long__adapter.read(jsonReader);
            break;
          }
          case "deposit_balance": {
            deposit_balance = long_adapter.read(jsonReader);
            break;
          }
          case "withdrawable_balance": {
            withdrawable_balance = long_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Key order in the input does not matter. For example,
      // {"withdrawable_balance":3,"balance":10} yields balance 10, deposit null and withdrawable
      // 3.
      return new AutoValue_BalanceResult(balance, deposit_balance, withdrawable_balance);
    }
  }

}
