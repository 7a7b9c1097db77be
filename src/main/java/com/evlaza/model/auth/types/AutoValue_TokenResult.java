/*
 * Concrete TokenResult with a Gson adapter that writes it as a one-key JSON object, {"token":
 * value}. It reads that object back by scanning its keys in any order.
 */
package com.evlaza.model.auth.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_TokenResult extends $AutoValue_TokenResult {

  AutoValue_TokenResult(
      String token) {
    super(token);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TokenResult> {
    private final TypeAdapter<String> string_adapter;
    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
    }
    @Override
    public void write(JsonWriter jsonWriter, TokenResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("token");
      string_adapter.write(jsonWriter, object.token());
      jsonWriter.endObject();
    }
    @Override
    public TokenResult read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null TokenResult instead of an object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String token = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null token value is skipped like a missing key, so token stays null and the
        // constructor throws NullPointerException instead of returning a result without a token.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "token": {
            token = string_adapter.read(jsonReader);
            break;
          }
          // Other keys are skipped, so {"token":"a","expires":5} reads as a result whose token is
          // "a".
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_TokenResult(
          token);
    }
  }

}
