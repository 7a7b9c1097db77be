/*
 * Converts TaskReceiveReward to and from a JSON object with Gson. GsonTypeAdapter looks up the
 * TaskItem, Integer and Long adapters once, when it is constructed, and reuses them in read and
 * write. Reading accepts the keys task, user_level, joy_amount and joy_balance in any order and
 * skips unknown keys. Keys that are missing or null stay at their defaults. Writing emits all four
 * keys every time.
 */
package com.evlaza.model.task.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_TaskReceiveReward
  extends $AutoValue_TaskReceiveReward
{
  AutoValue_TaskReceiveReward(TaskItem task, int userLevel, int joyAmount, long joyBalance)
  {
    super(task, userLevel, joyAmount, joyBalance);
  }
  
  public static final class GsonTypeAdapter
    extends TypeAdapter<TaskReceiveReward>
  {
    private final TypeAdapter<Integer> int__adapter;
    private final TypeAdapter<Long> long__adapter;
    private final TypeAdapter<TaskItem> taskItem_adapter;
    
    public GsonTypeAdapter(Gson gson)
    {
      this.taskItem_adapter = gson.getAdapter(TaskItem.class);
      this.int__adapter = gson.getAdapter(Integer.class);
      this.long__adapter = gson.getAdapter(Long.class);
    }
    
    @Override
    public TaskReceiveReward read(JsonReader reader)
      throws IOException
    {
      // A JSON null in place of the whole object yields a null reward rather than an instance.
      if (reader.peek() == JsonToken.NULL)
      {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // These are the defaults for absent or null keys. For example, {"joy_amount": 5} gives task
      // null, user_level 0, joy_amount 5 and joy_balance 0.
      int userLevel = 0;
      int joyAmount = 0;
      TaskItem task = null;
      long joyBalance = 0L;
      while (reader.hasNext())
      {
        String name = reader.nextName();
        // Null values leave the field at its default
        if (reader.peek() == JsonToken.NULL)
        {
          reader.nextNull();
          continue;
        }
        switch (name)
        {
        case "task": 
          task = this.taskItem_adapter.read(reader);
          break;
        case "user_level": 
          userLevel = this.int__adapter.read(reader).intValue();
          break;
        case "joy_amount": 
          joyAmount = this.int__adapter.read(reader).intValue();
          break;
        case "joy_balance": 
          joyBalance = this.long__adapter.read(reader).longValue();
          break;
        default: 
          // skipValue consumes an unknown key's whole value, nested objects included, so the loop
          // resumes at the next name.
          reader.skipValue();
          break;
        }
      }
      reader.endObject();
      return new AutoValue_TaskReceiveReward(task, userLevel, joyAmount, joyBalance);
    }
    
    @Override
    public void write(JsonWriter writer, TaskReceiveReward reward)
      throws IOException
    {
      if (reward == null)
      {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("task");
      this.taskItem_adapter.write(writer, reward.task());
      writer.name("user_level");
      // The primitives are boxed only to fit the Integer and Long adapters, so these values are
      // never null.
      this.int__adapter.write(writer, Integer.valueOf(reward.user_level()));
      writer.name("joy_amount");
      this.int__adapter.write(writer, Integer.valueOf(reward.joy_amount()));
      writer.name("joy_balance");
      this.long__adapter.write(writer, Long.valueOf(reward.joy_balance()));
      writer.endObject();
    }
  }
}
