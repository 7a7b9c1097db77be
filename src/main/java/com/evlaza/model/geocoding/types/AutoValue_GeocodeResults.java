/*
 * Concrete GeocodeResults class plus a Gson TypeAdapter that converts one geocoding result to and
 * from a JSON object. Reading collects address_components, formatted_address, place_id and types
 * in whatever order they appear. It skips unknown keys and null values and builds the value from
 * what it found. All four fields are nullable, so a missing key yields a null field rather than an
 * error. List elements are parsed through the adapters of the same Gson instance, so each
 * AddressComponents element is read by whatever adapter that instance holds for the type.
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

final class AutoValue_GeocodeResults extends $AutoValue_GeocodeResults {

  AutoValue_GeocodeResults(
      @Nullable List<AddressComponents> address_components,
      @Nullable String formatted_address,
      @Nullable String place_id,
      @Nullable List<String> types) {
    super(address_components, formatted_address, place_id, types);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<GeocodeResults> {

    private final TypeAdapter<List<AddressComponents>> list__addressComponents_adapter;
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<List<String>> list__string_adapter;

    public GsonTypeAdapter(Gson gson) {
      // Looked up once per adapter instance. The element adapter for AddressComponents comes from
      // the same Gson, so its behaviour depends on what that Gson has registered.
      this.list__addressComponents_adapter = (TypeAdapter<List<AddressComponents>>) gson.getAdapter(TypeToken.getParameterized(List.class, AddressComponents.class));
      this.string_adapter = gson.getAdapter(String.class);
      this.list__string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, GeocodeResults object) throws IOException {
      // write emits a name for every key, even when the value is null. Whether null members reach
      // the output depends on the JsonWriter's serializeNulls setting.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("address_components");
      list__addressComponents_adapter.write(jsonWriter, object.address_components());
      jsonWriter.name("formatted_address");
      string_adapter.write(jsonWriter, object.formatted_address());
      jsonWriter.name("place_id");
      string_adapter.write(jsonWriter, object.place_id());
      jsonWriter.name("types");
      list__string_adapter.write(jsonWriter, object.types());
      jsonWriter.endObject();
    }

    @Override
    public GeocodeResults read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<AddressComponents> address_components = null;
      String formatted_address = null;
      String place_id = null;
      List<String> types = null;
      // Keys may arrive in any order, and a key that appears twice keeps its last value.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // The null is consumed so that the reader moves on to the next key, and the local stays
        // null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "address_components": {
            address_components = list__addressComponents_adapter.read(jsonReader);
            break;
          }
          case "formatted_address": {
            formatted_address = string_adapter.read(jsonReader);
            break;
          }
          case "place_id": {
            place_id = string_adapter.read(jsonReader);
            break;
          }
          case "types": {
            types = list__string_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // No validation happens here: an empty JSON object produces a result whose four fields are
      // all null.
      return new AutoValue_GeocodeResults(address_components, formatted_address, place_id, types);
    }
  }

}
