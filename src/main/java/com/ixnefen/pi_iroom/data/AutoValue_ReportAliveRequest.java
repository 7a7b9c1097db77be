/*
 * Holds a ReportAliveRequest of group, device, client version, an optional uid and an optional
 * list of srids, and converts it to and from a JSON object keyed by those names. GsonTypeAdapter
 * lazily fetches a String adapter and a List of String adapter from the shared Gson and keeps
 * them. write always emits all five keys, with JSON null for any null value; read accepts keys in
 * any order, ignores nulls and unknown keys, and builds the value at the end of the object.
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
 * Concrete ReportAliveRequest, with a Gson adapter that reads and writes each property under its own name.
 */
final class AutoValue_ReportAliveRequest extends $AutoValue_ReportAliveRequest {

  AutoValue_ReportAliveRequest(
      String group_id,
      String device,
      String client_sdk_version,
      @Nullable String uid,
      @Nullable List<String> srids) {
    super(group_id, device, client_sdk_version, uid, srids);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ReportAliveRequest> {

    private final Gson gson;
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Cached adapter for srids, filled on first use; volatile lets other threads see it once set.
     */
    private volatile TypeAdapter<List<String>> list_String_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    private TypeAdapter<String> string_adapter() {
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
        // List.class alone carries no element type, so the List of String type is built at runtime
        // and the wildcard adapter is cast to the typed one.
        this.list_String_adapter = adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
      }
      return adapter;
    }

    @Override
    public void write(JsonWriter jsonWriter, ReportAliveRequest object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("group_id");
      // Each string is checked for null before writing, so a null becomes "key":null and the
      // output always has all five keys.
      if (object.group_id() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.group_id());
      }
      jsonWriter.name("device");
      if (object.device() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.device());
      }
      jsonWriter.name("client_sdk_version");
      if (object.client_sdk_version() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.client_sdk_version());
      }
      jsonWriter.name("uid");
      if (object.uid() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.uid());
      }
      // An empty srids list is written as [], while a null one is written as null.
      jsonWriter.name("srids");
      if (object.srids() == null) {
        jsonWriter.nullValue();
      } else {
        list_String_adapter().write(jsonWriter, object.srids());
      }
      jsonWriter.endObject();
    }

    @Override
    public ReportAliveRequest read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String group_id = null;
      String device = null;
      String client_sdk_version = null;
      // uid and srids stay null when missing or null, as do the other three strings.
      String uid = null;
      List<String> srids = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skips a JSON null so the field keeps its null default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "group_id": {
            group_id = string_adapter().read(jsonReader);
            break;
          }
          case "device": {
            device = string_adapter().read(jsonReader);
            break;
          }
          case "client_sdk_version": {
            client_sdk_version = string_adapter().read(jsonReader);
            break;
          }
          case "uid": {
            uid = string_adapter().read(jsonReader);
            break;
          }
          case "srids": {
            // For example "srids":["a","b"] gives a two-element list; [] gives an empty list, not
            // null.
            srids = list_String_adapter().read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped with their values.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Fields are handed to the constructor in declaration order, nulls included.
      return new AutoValue_ReportAliveRequest(
          group_id,
          device,
          client_sdk_version,
          uid,
          srids);
    }
  }
}
