/*
 * Concrete PlacementInfo built on PlacementInfoValue, with a Gson adapter for a JSON object whose
 * only field is "placementName", matched case-sensitively.
 */
package com.braletor.joy.controller.web_view.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PlacementInfo extends PlacementInfoValue {

  AutoValue_PlacementInfo(
      String placementName) {
    super(placementName);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PlacementInfo> {
    private final TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      // One String adapter is fetched from Gson when the adapter is built and shared by read and
      // write.
      this.stringAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, PlacementInfo object) throws IOException {
      // A null value in gives JSON null out.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("placementName");
      stringAdapter.write(jsonWriter, object.placementName());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public PlacementInfo read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String placementName = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed before the switch and leaves placementName unset.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "placementName": {
            placementName = stringAdapter.read(jsonReader);
            break;
          }
          default: {
            // Any other name, such as "placement_name", is skipped, so it does not fill the field.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // placementName is passed on as null when it is absent or null in the JSON.
      return new AutoValue_PlacementInfo(
          placementName);
    }
  }

}
