/*
 * Holds an old_primary_sroom string and a list of MergeInfoSpec entries, and converts them to and
 * from a JSON object with those two keys. The adapter fetches a String adapter and a parameterized
 * list adapter from Gson on first use and caches each one in a volatile field. Write and read both
 * call these helpers, so each list element is converted by whatever adapter Gson has for
 * MergeInfoSpec.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Concrete {@link SplitInfoSpec} with its Gson type adapter.
 */
public final class SplitInfo extends $AutoValue_SplitInfoSpec {

  /**
   * Public, unlike the constructors of RxConfig, StreamEvent and UsCap, so callers can bypass
   * SplitInfoSpec.create.
   */
  public SplitInfo(String old_primary_sroom, ArrayList<MergeInfoSpec> split) {
    super(old_primary_sroom, split);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SplitInfoSpec> {
    private volatile TypeAdapter<ArrayList<MergeInfoSpec>> arrayList__mergeInfoSpec_adapter;
    private volatile TypeAdapter<String> string_adapter;
    private final Gson gson;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Lazily resolves and caches the String adapter.
     */
    private TypeAdapter<String> stringAdapter() {
      TypeAdapter<String> adapter = this.string_adapter;
      if (adapter == null) {
        adapter = gson.getAdapter(String.class);
        this.string_adapter = adapter;
      }
      return adapter;
    }

    /**
     * Lazily resolves and caches the ArrayList&lt;MergeInfoSpec&gt; adapter.
     */
    @SuppressWarnings("unchecked")
    private TypeAdapter<ArrayList<MergeInfoSpec>> mergeInfoListAdapter() {
      TypeAdapter<ArrayList<MergeInfoSpec>> adapter = this.arrayList__mergeInfoSpec_adapter;
      if (adapter == null) {
        // TypeToken.getParameterized keeps the MergeInfoSpec element type, which ArrayList.class
        // alone would lose. getAdapter returns a wildcard-typed adapter, so the unchecked cast is
        // needed.
        adapter = (TypeAdapter<ArrayList<MergeInfoSpec>>) gson.getAdapter(
            TypeToken.getParameterized(ArrayList.class, MergeInfoSpec.class));
        this.arrayList__mergeInfoSpec_adapter = adapter;
      }
      return adapter;
    }

    @Override
    public void write(JsonWriter writer, SplitInfoSpec spec) throws IOException {
      if (spec == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("old_primary_sroom");
      // A null field is still written, as explicit JSON null, so both keys always appear in the
      // output.
      if (spec.old_primary_sroom() == null) {
        writer.nullValue();
      } else {
        stringAdapter().write(writer, spec.old_primary_sroom());
      }
      writer.name("split");
      if (spec.split() == null) {
        writer.nullValue();
      } else {
        mergeInfoListAdapter().write(writer, spec.split());
      }
      writer.endObject();
    }

    @Override
    public SplitInfoSpec read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // Fields that are absent from the input, or given as null, stay null; for example
      // {"old_primary_sroom":"7","x":1} reads as old_primary_sroom "7" with split null, and x is
      // skipped.
      String old_primary_sroom = null;
      ArrayList<MergeInfoSpec> split = null;
      while (reader.hasNext()) {
        String name = reader.nextName();
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (name) {
          case "old_primary_sroom":
            old_primary_sroom = stringAdapter().read(reader);
            break;
          case "split":
            split = mergeInfoListAdapter().read(reader);
            break;
          default:
            reader.skipValue();
            break;
        }
      }
      reader.endObject();
      return new SplitInfo(old_primary_sroom, split);
    }
  }
}
