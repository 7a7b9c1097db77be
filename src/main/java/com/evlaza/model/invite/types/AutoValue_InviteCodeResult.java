/*
 * Concrete InviteCodeResult plus a Gson adapter that writes it as {"invite_code": ...} and reads
 * it back from a JSON object. Reading walks every key, keeps only invite_code and skips the rest.
 * It then hands the collected string to the constructor, which throws if the string is still null.
 */
package com.evlaza.model.invite.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
final class AutoValue_InviteCodeResult extends $AutoValue_InviteCodeResult {
  AutoValue_InviteCodeResult(
      String invite_code) {
    super(invite_code);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<InviteCodeResult> {
    private final TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, InviteCodeResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("invite_code");
      string_adapter.write(jsonWriter, object.invite_code());
      jsonWriter.endObject();
    }

    @Override
    public InviteCodeResult read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the whole object reads as a null result rather than an object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String invite_code = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and ignored, so {"invite_code": null} leaves the string unset.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "invite_code": {
            // If the key repeats, the last value wins.
            invite_code = string_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped, so extra fields in the JSON do not fail parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_InviteCodeResult(invite_code);
    }
  }
}
