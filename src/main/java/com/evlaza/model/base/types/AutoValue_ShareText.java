/*
 * Converts ShareText values to and from JSON objects with Gson, using the fields text,
 * package_name and image_url. The writer emits the three keys in a fixed order. The reader accepts
 * keys in any order, ignores unknown keys and null values, and passes the collected strings to the
 * package-private constructor, which forwards them to the $AutoValue_ShareText parent.
 */
package com.evlaza.model.base.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ShareText extends $AutoValue_ShareText {

  AutoValue_ShareText(
      final String text,
      @Nullable final String package_name,
      @Nullable final String image_url) {
    super(text, package_name, image_url);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ShareText> {
    /**
     * One String adapter is fetched from the Gson instance once and reused for all three fields.
     */
    private final TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(final Gson gson) {
      this.stringAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(final JsonWriter jsonWriter, final ShareText object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("text");
      stringAdapter.write(jsonWriter, object.text());
      jsonWriter.name("package_name");
      stringAdapter.write(jsonWriter, object.package_name());
      jsonWriter.name("image_url");
      stringAdapter.write(jsonWriter, object.image_url());
      jsonWriter.endObject();
    }

    @Override
    public ShareText read(final JsonReader jsonReader) throws IOException {
      // A JSON null in place of the whole object yields a null ShareText; nextNull consumes the
      // token so the reader stays correctly positioned.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String text = null;
      String package_name = null;
      String image_url = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A key whose value is null is consumed and skipped, so that field keeps its starting
        // null, exactly as if the key were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "text": {
            text = stringAdapter.read(jsonReader);
            break;
          }
          case "package_name": {
            package_name = stringAdapter.read(jsonReader);
            break;
          }
          case "image_url": {
            image_url = stringAdapter.read(jsonReader);
            break;
          }
          // Unknown keys have their value consumed with skipValue; otherwise the next nextName
          // call would hit an unread value and fail.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Nothing is checked here, so text is passed as null when its key was missing or null in the
      // input.
      return new AutoValue_ShareText(
          text,
          package_name,
          image_url);
    }
  }
}
