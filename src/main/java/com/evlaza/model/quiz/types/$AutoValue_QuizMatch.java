/*
 * Adds Gson JSON support to the quiz match value. The constructor forwards all fourteen values to
 * the base class, and the nested adapter converts between QuizMatch and a JSON object keyed by the
 * field names. Writing emits every field in declaration order; reading accepts keys in any order,
 * fills local defaults and builds an AutoValue_QuizMatch only after the closing brace. The base
 * constructor's null checks run at that point, so a payload lacking start_at, end_at,
 * entry_fee_type or reward_type fails with NullPointerException after parsing rather than with a
 * Gson error.
 */
package com.evlaza.model.quiz.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

/**
 * Sits between the plain value class and the concrete AutoValue_QuizMatch, adding only a
 * forwarding constructor and the nested adapter.
 */
abstract class $AutoValue_QuizMatch extends $$AutoValue_QuizMatch {

  $AutoValue_QuizMatch(
      int id,
      ZonedDateTime start_at,
      ZonedDateTime end_at,
      int question_count,
      String entry_fee_type,
      int entry_fee_amount,
      String reward_type,
      int reward_amount,
      int status,
      int result_participant_count,
      int result_winner_count,
      int result_each_win_amount,
      long seconds_to_start,
      long seconds_to_end) {
    super(
      id,
      start_at,
      end_at,
      question_count,
      entry_fee_type,
      entry_fee_amount,
      reward_type,
      reward_amount,
      status,
      result_participant_count,
      result_winner_count,
      result_each_win_amount,
      seconds_to_start,
      seconds_to_end);
  }

  /**
   * Holds one delegate adapter per field type, looked up once from the given Gson; how
   * ZonedDateTime values are parsed and written therefore depends on the adapter that Gson
   * supplies for that type.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<QuizMatch> {
    private final TypeAdapter<Integer> int__adapter;
    private final TypeAdapter<ZonedDateTime> zonedDateTime_adapter;
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<Long> long__adapter;

    public GsonTypeAdapter(Gson gson) {
      this.int__adapter = gson.getAdapter(Integer.class);
      this.zonedDateTime_adapter = gson.getAdapter(ZonedDateTime.class);
      this.string_adapter = gson.getAdapter(String.class);
      this.long__adapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, QuizMatch object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      // Primitive ints are boxed to Integer for the delegate. Fields are written in declaration
      // order, an order that read accepts but does not require.
      int__adapter.write(jsonWriter, object.id());
      jsonWriter.name("start_at");
      zonedDateTime_adapter.write(jsonWriter, object.start_at());
      jsonWriter.name("end_at");
      zonedDateTime_adapter.write(jsonWriter, object.end_at());
      jsonWriter.name("question_count");
      int__adapter.write(jsonWriter, object.question_count());
      jsonWriter.name("entry_fee_type");
      string_adapter.write(jsonWriter, object.entry_fee_type());
      jsonWriter.name("entry_fee_amount");
      int__adapter.write(jsonWriter, object.entry_fee_amount());
      jsonWriter.name("reward_type");
      string_adapter.write(jsonWriter, object.reward_type());
      jsonWriter.name("reward_amount");
      int__adapter.write(jsonWriter, object.reward_amount());
      jsonWriter.name("status");
      int__adapter.write(jsonWriter, object.status());
      jsonWriter.name("result_participant_count");
      int__adapter.write(jsonWriter, object.result_participant_count());
      jsonWriter.name("result_winner_count");
      int__adapter.write(jsonWriter, object.result_winner_count());
      jsonWriter.name("result_each_win_amount");
      int__adapter.write(jsonWriter, object.result_each_win_amount());
      jsonWriter.name("seconds_to_start");
      long__adapter.write(jsonWriter, object.seconds_to_start());
      jsonWriter.name("seconds_to_end");
      long__adapter.write(jsonWriter, object.seconds_to_end());
      jsonWriter.endObject();
    }

    @Override
    public QuizMatch read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null QuizMatch instead of an exception; nextNull consumes
      // the token so the reader moves past it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These are the defaults for keys that are missing or null: 0 for numbers and null for times
      // and strings. For example, {"id":3} alone leaves start_at null, and the final constructor
      // throws.
      int id = 0;
      ZonedDateTime start_at = null;
      ZonedDateTime end_at = null;
      int question_count = 0;
      String entry_fee_type = null;
      int entry_fee_amount = 0;
      String reward_type = null;
      int reward_amount = 0;
      int status = 0;
      int result_participant_count = 0;
      int result_winner_count = 0;
      int result_each_win_amount = 0;
      long seconds_to_start = 0L;
      long seconds_to_end = 0L;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value under any key is consumed and skipped, leaving its default; for
        // seconds_to_start this keeps 0L instead of unboxing a null Long.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Duplicate keys are not rejected, and a later occurrence overwrites the earlier value.
        switch (_name) {
          case "id": {
            id = int__adapter.read(jsonReader);
            break;
          }
          case "start_at": {
            start_at = zonedDateTime_adapter.read(jsonReader);
            break;
          }
          case "end_at": {
            end_at = zonedDateTime_adapter.read(jsonReader);
            break;
          }
          case "question_count": {
            question_count = int__adapter.read(jsonReader);
            break;
          }
          case "entry_fee_type": {
            entry_fee_type = string_adapter.read(jsonReader);
            break;
          }
          case "entry_fee_amount": {
            entry_fee_amount = int__adapter.read(jsonReader);
            break;
          }
          case "reward_type": {
            reward_type = string_adapter.read(jsonReader);
            break;
          }
          case "reward_amount": {
            reward_amount = int__adapter.read(jsonReader);
            break;
          }
          case "status": {
            status = int__adapter.read(jsonReader);
            break;
          }
          case "result_participant_count": {
            result_participant_count = int__adapter.read(jsonReader);
            break;
          }
          case "result_winner_count": {
            result_winner_count = int__adapter.read(jsonReader);
            break;
          }
          case "result_each_win_amount": {
            result_each_win_amount = int__adapter.read(jsonReader);
            break;
          }
          case "seconds_to_start": {
            seconds_to_start = long__adapter.read(jsonReader);
            break;
          }
          case "seconds_to_end": {
            seconds_to_end = long__adapter.read(jsonReader);
            break;
          }
          // Unknown keys go to skipValue, which also consumes nested objects or arrays, so extra
          // fields do not stop parsing.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // Builds the concrete subclass; if any of the four required references is still null, the
      // $$AutoValue_QuizMatch constructor throws and names the first missing one in parameter
      // order.
      return new AutoValue_QuizMatch(
          id,
        start_at,
        end_at,
        question_count,
        entry_fee_type,
        entry_fee_amount,
        reward_type,
        reward_amount,
        status,
        result_participant_count,
        result_winner_count,
        result_each_win_amount,
        seconds_to_start,
        seconds_to_end);
    }
  }

}
