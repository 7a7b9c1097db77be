/*
 * Holds the rx_config part of a configuration reply and converts it to and from a JSON object with
 * that one key. GsonTypeAdapter asks the shared Gson for the RxConfigSpec adapter on first use and
 * keeps it, so how rx_config itself is read or written is decided by that adapter. write emits
 * JSON null when the value or its rx_config is null; read returns null for JSON null.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete ConfigResult, with a Gson adapter that reads and writes each property under its own name.
 */
final class AutoValue_ConfigResult extends $AutoValue_ConfigResult {

  AutoValue_ConfigResult(
      RxConfigSpec rx_config) {
    super(rx_config);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ConfigResult> {

    private final Gson gson;
    /**
     * Cached adapter for the nested spec, fetched from Gson only when a non-null rx_config is
     * first written or read.
     */
    private volatile TypeAdapter<RxConfigSpec> rxConfigSpec_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    private TypeAdapter<RxConfigSpec> rxConfigSpec_adapter() {
      TypeAdapter<RxConfigSpec> adapter = this.rxConfigSpec_adapter;
      if (adapter == null) {
        this.rxConfigSpec_adapter = adapter = gson.getAdapter(RxConfigSpec.class);
      }
      return adapter;
    }

    @Override
    public void write(JsonWriter jsonWriter, ConfigResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("rx_config");
      // A missing rx_config is written as an explicit "rx_config":null rather than being left out.
      if (object.rx_config() == null) {
        jsonWriter.nullValue();
      } else {
        rxConfigSpec_adapter().write(jsonWriter, object.rx_config());
      }
      jsonWriter.endObject();
    }

    @Override
    public ConfigResult read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Stays null when rx_config is absent, null or only unknown keys are present; that null is
      // passed on to the constructor as is.
      RxConfigSpec rx_config = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "rx_config": {
            rx_config = rxConfigSpec_adapter().read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped whole, so additions to the reply do not stop parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ConfigResult(
          rx_config);
    }
  }
}
