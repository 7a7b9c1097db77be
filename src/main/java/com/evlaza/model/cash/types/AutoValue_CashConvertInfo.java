/*
 * Gson mapping for the conversion info pair. The subclass passes from and to up to
 * $AutoValue_CashConvertInfo. The nested adapter handles the outer object and delegates each part
 * to the adapters Gson supplies for CashConvertFrom and CashConvertTo.
 */
package com.evlaza.model.cash.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CashConvertInfo extends $AutoValue_CashConvertInfo {

  AutoValue_CashConvertInfo(
      CashConvertFrom from,
      CashConvertTo to) {
    super(from, to);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CashConvertInfo> {
    /**
     * Both adapters are looked up once, when this adapter is built, and reused for every read and
     * write.
     */
    private final TypeAdapter<CashConvertFrom> cashConvertFrom_adapter;
    private final TypeAdapter<CashConvertTo> cashConvertTo_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.cashConvertFrom_adapter = gson.getAdapter(CashConvertFrom.class);
      this.cashConvertTo_adapter = gson.getAdapter(CashConvertTo.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, CashConvertInfo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("from");
      cashConvertFrom_adapter.write(jsonWriter, object.from());
      jsonWriter.name("to");
      cashConvertTo_adapter.write(jsonWriter, object.to());
      jsonWriter.endObject();
    }

    @Override
    public CashConvertInfo read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Both parts start null. If the JSON lacks "from" or "to", or sets either one to null, the
      // constructor below throws NullPointerException instead of returning a partial value.
      CashConvertFrom from = null;
      CashConvertTo to = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "from": {
            from = cashConvertFrom_adapter.read(jsonReader);
            break;
          }
          case "to": {
            to = cashConvertTo_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example, an object with "from", "to" and an extra key skips the extra key and builds
      // the pair, while an object holding only "to" fails with "Null from".
      return new AutoValue_CashConvertInfo(from, to);
    }
  }

}
