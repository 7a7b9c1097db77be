/*
 * Holds a PreloadRequest of four strings and a list of room lists of CmdSpec, and converts it to
 * and from a JSON object keyed by the accessor names. GsonTypeAdapter fetches a String adapter and
 * a nested list adapter from the shared Gson on first use and reuses them. write emits all five
 * keys in a fixed order, writing JSON null for any null value; read accepts the keys in any order,
 * skips unknown ones and builds the value once the object closes.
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

/**
 * Concrete PreloadRequest, with a Gson adapter that reads and writes each property under its own name.
 */
final class AutoValue_PreloadRequest extends $AutoValue_PreloadRequest {

  AutoValue_PreloadRequest(
      String group_id,
      String device,
      String client_sdk_version,
      String uid,
      List<List<CmdSpec>> rooms) {
    super(group_id, device, client_sdk_version, uid, rooms);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PreloadRequest> {

    private final Gson gson;
    /**
     * Both adapters start null and are cached on first use; volatile makes the cached references
     * visible across threads.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<List<List<CmdSpec>>> list_List_CmdSpec_adapter;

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
    private TypeAdapter<List<List<CmdSpec>>> list_List_CmdSpec_adapter() {
      TypeAdapter<List<List<CmdSpec>>> adapter = this.list_List_CmdSpec_adapter;
      if (adapter == null) {
        // Builds List of List of CmdSpec at runtime: the inner List of CmdSpec type comes first,
        // then the outer list wraps it, since erasure leaves no element type on List.class.
        this.list_List_CmdSpec_adapter = adapter = (TypeAdapter<List<List<CmdSpec>>>) gson.getAdapter(TypeToken.getParameterized(List.class, TypeToken.getParameterized(List.class, CmdSpec.class).getType()));
      }
      return adapter;
    }

    @Override
    public void write(JsonWriter jsonWriter, PreloadRequest object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Every string is null-checked before writing, so a null one appears as an explicit JSON
      // null rather than a missing key.
      jsonWriter.name("group_id");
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
      // rooms goes through the nested list adapter, which hands each CmdSpec to whatever adapter
      // Gson has for that type.
      jsonWriter.name("rooms");
      if (object.rooms() == null) {
        jsonWriter.nullValue();
      } else {
        list_List_CmdSpec_adapter().write(jsonWriter, object.rooms());
      }
      jsonWriter.endObject();
    }

    @Override
    public PreloadRequest read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each field stays null when its key is missing, null or never seen; a repeated key keeps
      // its last value.
      String group_id = null;
      String device = null;
      String client_sdk_version = null;
      String uid = null;
      List<List<CmdSpec>> rooms = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and ignored, leaving the field at its null default.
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
          // For example "rooms":[[a,b],[c]] gives two inner lists of sizes 2 and 1, each element
          // read as a CmdSpec.
          case "rooms": {
            rooms = list_List_CmdSpec_adapter().read(jsonReader);
            break;
          }
          // Unrecognised keys are skipped with their whole value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Values are passed to the constructor as read, nulls included.
      return new AutoValue_PreloadRequest(
          group_id,
          device,
          client_sdk_version,
          uid,
          rooms);
    }
  }
}
