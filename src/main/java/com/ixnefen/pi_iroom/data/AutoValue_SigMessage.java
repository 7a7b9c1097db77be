/*
 * Converts a SigMessage to a JSON object with the keys from, to, data, srids, new_rids and
 * old_rids, and reads one back into the concrete class. GsonTypeAdapter shares one lazily fetched
 * String adapter among the three text properties and one List<String> adapter among the three id
 * lists, both taken from the Gson it was constructed with. Writing always emits the six keys in
 * this fixed order; reading accepts them in any order.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Concrete SigMessage, with a Gson adapter that reads and writes each property under its own name.
 */
final class AutoValue_SigMessage extends $AutoValue_SigMessage {

  AutoValue_SigMessage(
      String from,
      @Nullable String to,
      @Nullable String data,
      @Nullable List<String> srids,
      @Nullable List<String> new_rids,
      @Nullable List<String> old_rids) {
    super(from, to, data, srids, new_rids, old_rids);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SigMessage> {

    private final Gson gson;
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<List<String>> list_String_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    private TypeAdapter<String> string_adapter() {
      // Lookup is put off until first use and then cached; two threads making the first call
      // together may both fetch the adapter, and whichever store lands last is kept.
      TypeAdapter<String> adapter = this.string_adapter;
      if (adapter == null) {
        this.string_adapter = adapter = gson.getAdapter(String.class);
      }
      return adapter;
    }

    @SuppressWarnings("unchecked")
    private TypeAdapter<List<String>> list_String_adapter() {
      TypeAdapter<List<String>> adapter = this.list_String_adapter;
      if (adapter == null) {
        // The cast turns the TypeAdapter<?> that getAdapter returns for a runtime-built
        // List<String> token back into its real type.
        this.list_String_adapter = adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
      }
      return adapter;
    }

    @Override
    public void write(JsonWriter jsonWriter, SigMessage object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("from");
      // Each property, from included, is written as JSON null when it is null, so no key is ever
      // dropped from the output.
      if (object.from() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.from());
      }
      jsonWriter.name("to");
      if (object.to() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.to());
      }
      jsonWriter.name("data");
      if (object.data() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.data());
      }
      jsonWriter.name("srids");
      // An empty list is written as [] and read back as an empty list, while a null list is
      // written as null and read back as null, so the two cases stay distinct.
      if (object.srids() == null) {
        jsonWriter.nullValue();
      } else {
        list_String_adapter().write(jsonWriter, object.srids());
      }
      jsonWriter.name("new_rids");
      if (object.new_rids() == null) {
        jsonWriter.nullValue();
      } else {
        list_String_adapter().write(jsonWriter, object.new_rids());
      }
      jsonWriter.name("old_rids");
      if (object.old_rids() == null) {
        jsonWriter.nullValue();
      } else {
        list_String_adapter().write(jsonWriter, object.old_rids());
      }
      jsonWriter.endObject();
    }

    @Override
    public SigMessage read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String from = null;
      String to = null;
      String data = null;
      List<String> srids = null;
      List<String> new_rids = null;
      List<String> old_rids = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are skipped before the switch, so a key set to null reads the same as a
        // missing key: {"from":"a","to":null} gives from "a" and the other five null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "from": {
            from = string_adapter().read(jsonReader);
            break;
          }
          case "to": {
            to = string_adapter().read(jsonReader);
            break;
          }
          case "data": {
            data = string_adapter().read(jsonReader);
            break;
          }
          case "srids": {
            srids = list_String_adapter().read(jsonReader);
            break;
          }
          case "new_rids": {
            new_rids = list_String_adapter().read(jsonReader);
            break;
          }
          case "old_rids": {
            old_rids = list_String_adapter().read(jsonReader);
            break;
          }
          default: {
            // An unrecognised key's value is skipped whatever its shape; when a key repeats, the
            // last value wins.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_SigMessage(
          from,
          to,
          data,
          srids,
          new_rids,
          old_rids);
    }
  }
}
