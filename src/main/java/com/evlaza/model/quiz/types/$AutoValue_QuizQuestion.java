/*
 * Adds a Gson adapter for the question value, mapping id, title and answers to and from a JSON
 * object. The list adapter is built from a parameterized type token so that answers are read as
 * strings. Reading accepts unknown keys and any key order, but the base constructor requires all
 * three fields, so a missing or null key ends in NullPointerException once the object is closed.
 */
package com.evlaza.model.quiz.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_QuizQuestion extends $$AutoValue_QuizQuestion {

  $AutoValue_QuizQuestion(
      String id,
      String title,
      List<String> answers) {
    super(
      id,
      title,
      answers);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<QuizQuestion> {
    private final TypeAdapter<String> string_adapter;
    private final TypeAdapter<List<String>> list__string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.string_adapter = gson.getAdapter(String.class);
      // getParameterized returns an untyped TypeToken, so the adapter must be cast; the token
      // keeps List<String> at runtime, which List.class alone would lose to erasure.
      this.list__string_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, QuizQuestion object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      string_adapter.write(jsonWriter, object.id());
      jsonWriter.name("title");
      string_adapter.write(jsonWriter, object.title());
      jsonWriter.name("answers");
      list__string_adapter.write(jsonWriter, object.answers());
      jsonWriter.endObject();
    }

    @Override
    public QuizQuestion read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String id = null;
      String title = null;
      // All three start null with no fallback, so every key must be present with a non-null value.
      List<String> answers = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "id": {
            id = string_adapter.read(jsonReader);
            break;
          }
          case "title": {
            title = string_adapter.read(jsonReader);
            break;
          }
          case "answers": {
            answers = list__string_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      // An empty answers array is accepted and yields an empty list, because only null is
      // rejected; {"id":"q","title":"t","answers":[]} reads successfully.
      return new AutoValue_QuizQuestion(
          id,
        title,
        answers);
    }
  }

}
