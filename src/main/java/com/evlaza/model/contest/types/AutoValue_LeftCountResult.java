/*
 * Converts LeftCountResult values to and from JSON objects that hold the single key left_count,
 * using Gson's Integer adapter. write turns a null result into JSON null. read returns null for
 * JSON null and otherwise builds an AutoValue_LeftCountResult.
 */
package com.evlaza.model.contest.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LeftCountResult extends $AutoValue_LeftCountResult {

  AutoValue_LeftCountResult(
      int left_count) {
    super(left_count);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LeftCountResult> {
    private final TypeAdapter<Integer> int__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.int__adapter = gson.getAdapter(Integer.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, LeftCountResult value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("left_count");
      int__adapter.write(out, value.left_count());
      out.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public LeftCountResult read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // The count defaults to 0, so {} and {"left_count":null} both read as a count of 0, which
      // cannot be told apart from an explicit 0.
      int left_count = 0;
      while (in.hasNext()) {
        String _name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "left_count": {
            left_count = int__adapter.read(in).intValue();
            break;
          }
          default: {
            // Keys other than left_count are skipped along with their whole value, including
            // nested objects, so extra fields in the payload are tolerated.
            in.skipValue();
            break;
          }
        }
      }
      in.endObject();
      return new AutoValue_LeftCountResult(
          left_count);
    }
  }
}
