/*
 * Converts PagedUserRequest, a page of UserRequest entries with total_number, before, current and
 * next counters, to and from JSON with Gson. write emits a single object with the counters first
 * and data last; read fills locals from keys in any order and builds the value once the object
 * ends. Each element of data is converted by whatever adapter the Gson instance returns for
 * UserRequest.
 */
package com.evlaza.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_PagedUserRequest extends $AutoValue_PagedUserRequest {
  AutoValue_PagedUserRequest(
      final int total_number,
      final int before,
      final int current,
      final int next,
      final List<UserRequest> data) {
    super(total_number, before, current, next, data);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PagedUserRequest> {
    private final TypeAdapter<Integer> int__adapter;

    private final TypeAdapter<List<UserRequest>> list__userRequest_adapter;

    public GsonTypeAdapter(Gson gson) {
      int__adapter = gson.getAdapter(Integer.class);
      // The parameterised token keeps UserRequest as the list's element type at runtime; with a
      // raw List Gson would decode the elements as generic maps.
      list__userRequest_adapter = (TypeAdapter<List<UserRequest>>) gson.getAdapter(
          TypeToken.getParameterized(List.class, UserRequest.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, PagedUserRequest object) throws IOException {
      // A null page is written as JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("total_number");
      int__adapter.write(jsonWriter, object.total_number());
      jsonWriter.name("before");
      int__adapter.write(jsonWriter, object.before());
      jsonWriter.name("current");
      int__adapter.write(jsonWriter, object.current());
      jsonWriter.name("next");
      int__adapter.write(jsonWriter, object.next());
      jsonWriter.name("data");
      list__userRequest_adapter.write(jsonWriter, object.data());
      jsonWriter.endObject();
    }

    @Override
    public PagedUserRequest read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Missing and null keys give the same result: 0 for each counter and null for data, so an
      // empty object {} reads as a page with every counter 0 and no list.
      int total_number = 0;
      int before = 0;
      int current = 0;
      int next = 0;
      List<UserRequest> data = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        } else {
          switch (_name) {
            case "total_number": {
              total_number = int__adapter.read(jsonReader);
              break;
            }
            case "before": {
              before = int__adapter.read(jsonReader);
              break;
            }
            case "current": {
              current = int__adapter.read(jsonReader);
              break;
            }
            case "next": {
              next = int__adapter.read(jsonReader);
              break;
            }
            case "data": {
              data = list__userRequest_adapter.read(jsonReader);
              break;
            }
            // Any other key has its value skipped whole, so nested extras do not desynchronise the
            // reader.
            default: {
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PagedUserRequest(total_number, before, current, next, data);
    }
  }
}
