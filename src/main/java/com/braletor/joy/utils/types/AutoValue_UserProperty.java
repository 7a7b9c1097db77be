/*
 * Concrete UserProperty, plus a Gson adapter mapping it to a JSON object with "joy_amount",
 * "cash_balance", "privilege_card" and "chip_balance". One Long adapter serves both long fields,
 * with Integer and BalanceResult adapters for the others, and all are fetched once from the
 * supplied Gson. Reading accepts keys in any order and skips unknown or null ones. It then
 * constructs through the checked constructor.
 */
package com.braletor.joy.utils.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.evlaza.model.cash.types.BalanceResult;

import java.io.IOException;

final class AutoValue_UserProperty extends AbstractUserProperty {
  public static final class GsonTypeAdapter extends TypeAdapter<UserProperty> {
    private final TypeAdapter<Long> long__adapter;
    private final TypeAdapter<BalanceResult> balanceResult_adapter;
    private final TypeAdapter<Integer> int__adapter;
    public GsonTypeAdapter(Gson gson) {
      this.long__adapter = gson.getAdapter(Long.class);
      this.balanceResult_adapter = gson.getAdapter(BalanceResult.class);
      this.int__adapter = gson.getAdapter(Integer.class);
    }
    @Override
    public void write(JsonWriter jsonWriter, UserProperty object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("joy_amount");
      // The long and int values are boxed to Long and Integer to pass through the delegate
      // adapters.
      long__adapter.write(jsonWriter, object.joy_amount());
      jsonWriter.name("cash_balance");
      balanceResult_adapter.write(jsonWriter, object.cash_balance());
      jsonWriter.name("privilege_card");
      int__adapter.write(jsonWriter, object.privilege_card());
      jsonWriter.name("chip_balance");
      long__adapter.write(jsonWriter, object.chip_balance());
      jsonWriter.endObject();
    }
    @Override
    public UserProperty read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Missing or null numeric keys read as 0. A missing or null cash_balance stays null and
      // makes the constructor throw NullPointerException, so reading {"joy_amount":5} fails rather
      // than giving a partial value.
      long joy_amount = 0;
      BalanceResult cash_balance = null;
      int privilege_card = 0;
      long chip_balance = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched exactly, so a key with other casing or another name falls to default
        // and is skipped.
        switch (_name) {
          case "joy_amount": {
            joy_amount = long__adapter.read(jsonReader);
            break;
          }
          case "cash_balance": {
            cash_balance = balanceResult_adapter.read(jsonReader);
            break;
          }
          case "privilege_card": {
            privilege_card = int__adapter.read(jsonReader);
            break;
          }
          case "chip_balance": {
            chip_balance = long__adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_UserProperty(joy_amount, cash_balance, privilege_card, chip_balance);
    }
  }
  AutoValue_UserProperty(
      final long joy_amount,
      final BalanceResult cash_balance,
      final int privilege_card,
      final long chip_balance) {
    super(joy_amount, cash_balance, privilege_card, chip_balance);
  }
}
