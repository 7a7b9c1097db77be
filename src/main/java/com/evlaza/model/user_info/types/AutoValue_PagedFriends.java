/*
 * Converts PagedFriends, one page of a User list with total_number, before, current and next
 * counters, to and from JSON with Gson. write always emits the four ints and then data; read
 * accepts keys in any order, ignores unknown ones and keeps defaults for missing or null ones.
 * Both directions share the adapters built once in the constructor.
 */
package com.evlaza.model.user_info.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.evlaza.model.db.user.User;

import java.io.IOException;
import java.util.List;

final class AutoValue_PagedFriends extends $AutoValue_PagedFriends {
  AutoValue_PagedFriends(
      final int total_number,
      final int before,
      final int current,
      final int next,
      final List<User> data) {
    super(total_number, before, current, next, data);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PagedFriends> {
    private final TypeAdapter<Integer> int__adapter;

    private final TypeAdapter<List<User>> list__user_adapter;

    public GsonTypeAdapter(Gson gson) {
      int__adapter = gson.getAdapter(Integer.class);
      // TypeToken.getParameterized describes List<User> at runtime, since List.class alone would
      // lose the element type to erasure; the cast is unchecked because getAdapter returns a
      // wildcard-typed adapter.
      list__user_adapter = (TypeAdapter<List<User>>) gson.getAdapter(
          TypeToken.getParameterized(List.class, User.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, PagedFriends object) throws IOException {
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
      list__user_adapter.write(jsonWriter, object.data());
      jsonWriter.endObject();
    }

    @Override
    public PagedFriends read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults for absent or null keys: counters read as 0 and data as null. For
      // {"current":2,"next":null,"extra":[1]} the result has current 2, next 0, before 0,
      // total_number 0 and null data.
      int total_number = 0;
      int before = 0;
      int current = 0;
      int next = 0;
      List<User> data = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping nulls here keeps the int counters from unboxing a null Integer.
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
              data = list__user_adapter.read(jsonReader);
              break;
            }
            default: {
              jsonReader.skipValue();
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PagedFriends(total_number, before, current, next, data);
    }
  }
}
