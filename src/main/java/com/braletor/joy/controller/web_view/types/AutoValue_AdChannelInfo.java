/*
 * Concrete AdChannelInfo plus its Gson adapter, which maps the value to and from a JSON object
 * with a single "channel" field.
 */
package com.braletor.joy.controller.web_view.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_AdChannelInfo extends AbstractAdChannelInfo {

  AutoValue_AdChannelInfo(
      String channel) {
    super(channel);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AdChannelInfo> {
    private final TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      // The String adapter is looked up once per adapter instance and reused for every read and
      // write.
      this.stringAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, AdChannelInfo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("channel");
      stringAdapter.write(jsonWriter, object.channel());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public AdChannelInfo read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null AdChannelInfo instead of an object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String channel = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null field value is consumed here and leaves the local unset, so {"channel":null}
        // behaves like an absent channel.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "channel": {
            channel = stringAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown names are skipped, so extra fields are tolerated; a repeated "channel" keeps
            // its last value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // A missing or null channel reaches the constructor as null, and the base class then throws
      // NullPointerException("Null channel") instead of returning a value.
      return new AutoValue_AdChannelInfo(
          channel);
    }
  }

}
