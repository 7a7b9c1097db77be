/*
 * Holds the twelve QuizRecord values by passing them to its superclass, and converts a QuizRecord
 * to and from a JSON object through the nested Gson adapter. The adapter looks up one Gson adapter
 * per value type when it is constructed and reuses them on every call. write emits every key in
 * one fixed order. read accepts keys in any order, keeps defaults for anything missing, and builds
 * an AutoValue_QuizRecord, the concrete subclass of this class.
 */
package com.evlaza.model.quiz.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_QuizRecord extends $$AutoValue_QuizRecord {

  /**
   * Only forwards its arguments; their order must match both the superclass constructor and the
   * call at the end of read.
   */
  $AutoValue_QuizRecord(final long id, final int quiz_match_id, final long uid,
      final int target_question_right_count, final int reward_joy_amount, final int question_right_count,
      final int resurrection_card_use_count, final String current_question_id, final int result,
      final int current_question_reward_joy_amount, @Nullable final String right_answer,
      @Nullable final QuizQuestion next_question) {
    super(id, quiz_match_id, uid, target_question_right_count, reward_joy_amount, question_right_count,
        resurrection_card_use_count, current_question_id, result, current_question_reward_joy_amount, right_answer,
        next_question);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<QuizRecord> {
    private final TypeAdapter<Long> long__adapter;
    private final TypeAdapter<Integer> int__adapter;
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<QuizQuestion> quizQuestion_adapter;

    /**
     * The adapters are fetched once here rather than on each call; the Integer and Long adapters
     * are shared by every int and long field.
     */
    public GsonTypeAdapter(final Gson gson) {
      this.long__adapter = gson.getAdapter(Long.class);
      this.int__adapter = gson.getAdapter(Integer.class);
      this.string_adapter = gson.getAdapter(String.class);
      this.quizQuestion_adapter = gson.getAdapter(QuizQuestion.class);
    }

    @Override
    public void write(final JsonWriter jsonWriter, final QuizRecord object) throws IOException {
      // A null record is written as JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys go out in a fixed order, and each value is passed to the adapter for its declared
      // type, including a null right_answer or next_question.
      jsonWriter.beginObject();
      jsonWriter.name("id");
      long__adapter.write(jsonWriter, object.id());
      jsonWriter.name("quiz_match_id");
      int__adapter.write(jsonWriter, object.quiz_match_id());
      jsonWriter.name("uid");
      long__adapter.write(jsonWriter, object.uid());
      jsonWriter.name("target_question_right_count");
      int__adapter.write(jsonWriter, object.target_question_right_count());
      jsonWriter.name("reward_joy_amount");
      int__adapter.write(jsonWriter, object.reward_joy_amount());
      jsonWriter.name("question_right_count");
      int__adapter.write(jsonWriter, object.question_right_count());
      jsonWriter.name("resurrection_card_use_count");
      int__adapter.write(jsonWriter, object.resurrection_card_use_count());
      jsonWriter.name("current_question_id");
      string_adapter.write(jsonWriter, object.current_question_id());
      jsonWriter.name("result");
      int__adapter.write(jsonWriter, object.result());
      jsonWriter.name("current_question_reward_joy_amount");
      int__adapter.write(jsonWriter, object.current_question_reward_joy_amount());
      jsonWriter.name("right_answer");
      string_adapter.write(jsonWriter, object.right_answer());
      jsonWriter.name("next_question");
      quizQuestion_adapter.write(jsonWriter, object.next_question());
      jsonWriter.endObject();
    }

    @Override
    public QuizRecord read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals start at 0 or null, so a missing key leaves 0 for numeric fields and null for the
      // strings and next_question; for example {"id":5} yields id 5, result 0 and a null
      // current_question_id.
      long id = 0;
      int quiz_match_id = 0;
      long uid = 0;
      int target_question_right_count = 0;
      int reward_joy_amount = 0;
      int question_right_count = 0;
      int resurrection_card_use_count = 0;
      String current_question_id = null;
      int result = 0;
      int current_question_reward_joy_amount = 0;
      String right_answer = null;
      QuizQuestion next_question = null;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A JSON null is consumed here and the field keeps its default, so the int and long reads
        // below never have a null to unbox.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys may arrive in any order; if a key repeats, the later value overwrites the earlier
        // one.
        switch (_name) {
          case "id": {
            id = long__adapter.read(jsonReader);
            break;
          }
          case "quiz_match_id": {
            quiz_match_id = int__adapter.read(jsonReader);
            break;
          }
          case "uid": {
            uid = long__adapter.read(jsonReader);
            break;
          }
          case "target_question_right_count": {
            target_question_right_count = int__adapter.read(jsonReader);
            break;
          }
          case "reward_joy_amount": {
            reward_joy_amount = int__adapter.read(jsonReader);
            break;
          }
          case "question_right_count": {
            question_right_count = int__adapter.read(jsonReader);
            break;
          }
          case "resurrection_card_use_count": {
            resurrection_card_use_count = int__adapter.read(jsonReader);
            break;
          }
          case "current_question_id": {
            current_question_id = string_adapter.read(jsonReader);
            break;
          }
          case "result": {
            result = int__adapter.read(jsonReader);
            break;
          }
          case "current_question_reward_joy_amount": {
            current_question_reward_joy_amount = int__adapter.read(jsonReader);
            break;
          }
          case "right_answer": {
            right_answer = string_adapter.read(jsonReader);
            break;
          }
          case "next_question": {
            next_question = quizQuestion_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are consumed and ignored, so extra fields in the input do not stop
          // parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Arguments are positional; swapping two int values here would still compile but would store
      // each count under the wrong accessor.
      return new AutoValue_QuizRecord(id, quiz_match_id, uid, target_question_right_count, reward_joy_amount,
          question_right_count, resurrection_card_use_count, current_question_id, result,
          current_question_reward_joy_amount, right_answer, next_question);
    }
  }
}
