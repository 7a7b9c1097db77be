/*
 * Converts custom push payloads to and from JSON with Gson. The nested adapter holds one delegate
 * adapter per field type, fetched once from the Gson instance. write emits every field under its
 * JSON name, and read collects the fields, in any order, into locals before building one immutable
 * instance. The outer class only forwards its constructor arguments to the value holder.
 */
package com.braletor.joy.push.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_CustomPushContent extends $$AutoValue_CustomPushContent {

  $AutoValue_CustomPushContent(
      String type,
      @Nullable String icon,
      @Nullable Long uid,
      @Nullable Long battle_amount,
      @Nullable Long timestamp,
      @Nullable String redirect_url,
      @Nullable Integer task_id,
      @Nullable LocaleData title,
      @Nullable LocaleData body) {
    super(type, icon, uid, battle_amount, timestamp, redirect_url, task_id, title, body);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CustomPushContent> {
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<Long> long__adapter;
    private final TypeAdapter<Integer> integer_adapter;
    private final TypeAdapter<LocaleData> localeData_adapter;

    /**
     * Delegates are looked up once per adapter. Because of the LocaleData delegate, title and body
     * parse as nested objects through whatever adapter this Gson has for LocaleData.
     */
    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
      this.long__adapter = gson.getAdapter(Long.class);
      this.integer_adapter = gson.getAdapter(Integer.class);
      this.localeData_adapter = gson.getAdapter(LocaleData.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, CustomPushContent object) throws IOException {
      // A null payload becomes a JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // All nine names are written in a fixed order, including those whose value is null, which
      // the delegates write as null values.
      jsonWriter.beginObject();
      jsonWriter.name("type");
      string_adapter.write(jsonWriter, object.type());
      jsonWriter.name("icon");
      string_adapter.write(jsonWriter, object.icon());
      jsonWriter.name("uid");
      long__adapter.write(jsonWriter, object.uid());
      jsonWriter.name("battle_amount");
      long__adapter.write(jsonWriter, object.battle_amount());
      jsonWriter.name("timestamp");
      long__adapter.write(jsonWriter, object.timestamp());
      jsonWriter.name("redirect_url");
      string_adapter.write(jsonWriter, object.redirect_url());
      jsonWriter.name("task_id");
      integer_adapter.write(jsonWriter, object.task_id());
      jsonWriter.name("title");
      localeData_adapter.write(jsonWriter, object.title());
      jsonWriter.name("body");
      localeData_adapter.write(jsonWriter, object.body());
      jsonWriter.endObject();
    }

    @Override
    public CustomPushContent read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null payload instead of an exception.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each field starts as null, so a key that is absent from the JSON leaves that field null.
      String type = null;
      String icon = null;
      Long uid = null;
      Long battle_amount = null;
      Long timestamp = null;
      String redirect_url = null;
      Integer task_id = null;
      LocaleData title = null;
      LocaleData body = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null value is consumed and skipped, with the same effect as a missing key.
        // For example, {"type":null} leaves type null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key appears twice, the later value overwrites the earlier one.
        switch (_name) {
          case "type": {
            type = string_adapter.read(jsonReader);
            break;
          }
          case "icon": {
            icon = string_adapter.read(jsonReader);
            break;
          }
          case "uid": {
            uid = long__adapter.read(jsonReader);
            break;
          }
          case "battle_amount": {
            battle_amount = long__adapter.read(jsonReader);
            break;
          }
          case "timestamp": {
            timestamp = long__adapter.read(jsonReader);
            break;
          }
          case "redirect_url": {
            redirect_url = string_adapter.read(jsonReader);
            break;
          }
          case "task_id": {
            task_id = integer_adapter.read(jsonReader);
            break;
          }
          case "title": {
            title = localeData_adapter.read(jsonReader);
            break;
          }
          case "body": {
            body = localeData_adapter.read(jsonReader);
            break;
          }
          // An unknown key has its whole value skipped, nested objects included, so extra fields
          // in the JSON don't stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Construction enforces the required type. JSON without a non-null type key throws
      // NullPointerException with the message Null type here, after the whole object has been
      // consumed.
      return new AutoValue_CustomPushContent(type, icon, uid, battle_amount, timestamp, redirect_url, task_id, title, body);
    }
  }
}
