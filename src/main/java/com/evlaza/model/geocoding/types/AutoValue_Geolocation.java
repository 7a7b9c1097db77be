/*
 * Concrete Geolocation class plus a Gson TypeAdapter that turns a top-level geocoding JSON object
 * into a Geolocation and back. read walks the object's keys and picks out plus_code, results,
 * status and error_message. It hands nested values to the PlusCode and List<GeocodeResults>
 * adapters taken from the same Gson instance and skips everything else. Only status is required: a
 * body with no status, or with status set to null, makes the constructor throw a
 * NullPointerException, while the other fields simply stay null.
 */
package com.evlaza.model.geocoding.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * The unchecked suppression covers the casts of list adapters obtained from parameterized
 * TypeTokens.
 */
@SuppressWarnings("unchecked")
final class AutoValue_Geolocation extends $AutoValue_Geolocation {

  AutoValue_Geolocation(
      @Nullable PlusCode plus_code,
      @Nullable List<GeocodeResults> results,
      String status,
      @Nullable String error_message) {
    super(plus_code, results, status, error_message);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Geolocation> {

    private final TypeAdapter<PlusCode> plusCode_adapter;
    private final TypeAdapter<List<GeocodeResults>> list__geocodeResults_adapter;
    private final TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      // PlusCode is looked up by class, so Gson parses a plus_code object as a unit with whatever
      // adapter it holds for that type.
      this.plusCode_adapter = gson.getAdapter(PlusCode.class);
      this.list__geocodeResults_adapter = (TypeAdapter<List<GeocodeResults>>) gson.getAdapter(TypeToken.getParameterized(List.class, GeocodeResults.class));
      this.string_adapter = gson.getAdapter(String.class);
    }

    @SuppressWarnings("unused")
    @Override
    public void write(JsonWriter jsonWriter, Geolocation object) throws IOException {
      // A null response object is written as JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("plus_code");
      plusCode_adapter.write(jsonWriter, object.plus_code());
      jsonWriter.name("results");
      list__geocodeResults_adapter.write(jsonWriter, object.results());
      jsonWriter.name("status");
      string_adapter.write(jsonWriter, object.status());
      jsonWriter.name("error_message");
      string_adapter.write(jsonWriter, object.error_message());
      jsonWriter.endObject();
    }

    @SuppressWarnings("unused")
    @Override
    public Geolocation read(JsonReader jsonReader) throws IOException {
      // A JSON null body reads as a null Geolocation without calling the constructor, so the
      // status check never runs in that case.
      JsonToken _peek = jsonReader.peek();
      if (_peek == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      PlusCode plus_code = null;
      List<GeocodeResults> results = null;
      String status = null;
      String error_message = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Because null values are skipped here, a status given as JSON null behaves exactly like a
        // missing status and fails in the constructor.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "plus_code": {
            plus_code = plusCode_adapter.read(jsonReader);
            break;
          }
          case "results": {
            results = list__geocodeResults_adapter.read(jsonReader);
            break;
          }
          case "status": {
            status = string_adapter.read(jsonReader);
            break;
          }
          case "error_message": {
            error_message = string_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown top-level keys are skipped whole.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Throws a NullPointerException with the message Null status when no non-null status was
      // read.
      return new AutoValue_Geolocation(plus_code, results, status, error_message);
    }
  }

}
