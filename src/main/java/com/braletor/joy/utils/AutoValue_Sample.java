/*
 * Gson reading and writing for Sample: the nested adapter turns a Sample into a one-key JSON
 * object and back, using Gson's own String adapter for the value and building each result through
 * the AutoValue_Sample constructor.
 */
package com.braletor.joy.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Sample extends $AutoValue_Sample {
  AutoValue_Sample(String sample) {
    super(sample);
  }

  public static final class SampleTypeAdapter extends TypeAdapter<Sample> {
    private final TypeAdapter<String> stringAdapter;

    @Override
    public Sample read(JsonReader in) throws IOException {
      return readSample(in);
    }

    @Override
    public void write(JsonWriter out, Sample value) throws IOException {
      writeSample(out, value);
    }

    public SampleTypeAdapter(Gson gson) {
      this.stringAdapter = gson.getAdapter(String.class);
    }

    /**
     * A null Sample is written as JSON null; any other is written as {"sample": value}.
     */
    public void writeSample(JsonWriter out, Sample value) throws IOException {
      if (value == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("sample");
      stringAdapter.write(out, value.getSample());
      out.endObject();
    }

    /**
     * Returns null for a JSON null; otherwise it reads each key, skipping keys with null values
     * and any key other than "sample", so {"sample":"a","x":1} gives a Sample holding "a", and {}
     * or {"sample":null} gives one whose sample is null.
     */
    public Sample readSample(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String sample =  null;
      while (in.hasNext()) {
        String _name = in.nextName();
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {
          case "sample": {
            sample = stringAdapter.read(in);
            break;
          }
          default: {
            in.skipValue();
          }
        }
      }
      in.endObject();
      return new AutoValue_Sample(sample);
    }
  }
}
