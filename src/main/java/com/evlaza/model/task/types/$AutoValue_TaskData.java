/*
 * Adds Gson JSON conversion for TaskData on top of the $$AutoValue_TaskData value class.
 * GsonTypeAdapter writes task_info and task_item as nested values through the adapters the Gson
 * instance resolves for TaskInfo and TaskItem, and reads them back in any key order into an
 * AutoValue_TaskData.
 */
package com.evlaza.model.task.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_TaskData extends $$AutoValue_TaskData {

  $AutoValue_TaskData(
      TaskInfo task_info,
      TaskItem task_item) {
    super(task_info, task_item);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TaskData> {
    private final TypeAdapter<TaskInfo> taskInfo_adapter;
    private final TypeAdapter<TaskItem> taskItem_adapter;
    public GsonTypeAdapter(Gson gson) {
      taskInfo_adapter = gson.getAdapter(TaskInfo.class);
      taskItem_adapter = gson.getAdapter(TaskItem.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, TaskData object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("task_info");
      // Nested serialization is delegated, so the nested JSON shape depends on the adapters that
      // Gson instance resolves for the two types.
      taskInfo_adapter.write(jsonWriter, object.task_info());
      jsonWriter.name("task_item");
      taskItem_adapter.write(jsonWriter, object.task_item());
      jsonWriter.endObject();
    }

    @Override
    public TaskData read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Both start null and stay null if their key is missing or JSON null; when they reach the
      // $$AutoValue_TaskData constructor through super, a null one makes it throw
      // NullPointerException, so such input fails instead of producing a partial TaskData.
      TaskInfo task_info = null;
      TaskItem task_item = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "task_info": {
            task_info = taskInfo_adapter.read(jsonReader);
            break;
          }
          case "task_item": {
            task_item = taskItem_adapter.read(jsonReader);
            break;
          }
          default: {
            // Keys other than the two fields are skipped.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_TaskData(
          task_info,
          task_item);
    }
  }

}
