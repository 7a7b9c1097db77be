/*
 * A concrete MergeInfoSpec value built on the generated $AutoValue_MergeInfoSpec, together with
 * the Gson adapter that MergeInfoSpec.typeAdapter returns. The adapter writes an object with the
 * keys primary_sroom and srooms and reads them back in any order, building a new MergeInfo from
 * whatever it found. Delegate adapters for String and ArrayList<String> are fetched from the Gson
 * instance on first use and cached in volatile fields that write and read share.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.j2objc.annotations.ObjectiveCName;

import java.io.IOException;
import java.util.ArrayList;

import javax.annotation.Nullable;

public final class MergeInfo extends $AutoValue_MergeInfoSpec {

  /**
   * @deprecated Constructor used for bridging Objective-C.
   */
  @Deprecated
  @ObjectiveCName("initWithPrimaryRoom:andAllRooms:")
  public MergeInfo(String primary_sroom, @Nullable ArrayList<String> srooms) {
    super(primary_sroom, srooms);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<MergeInfoSpec> {
    /**
     * The cache fields are volatile so that an adapter stored by one thread is visible to others;
     * if two threads race, each may look the adapter up once, which only repeats a lookup.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<ArrayList<String>> arrayList__string_adapter;
    private final Gson gson;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MergeInfoSpec object) throws IOException {
      // A null spec is written as JSON null, which matches read returning null for a JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("primary_sroom");
      // Null properties are written with jsonWriter.nullValue instead of going through the String
      // or list adapter.
      if (object.primary_sroom() == null) {
        jsonWriter.nullValue();
      } else {
        // The field is copied into a local so that the null check and the later use see the same
        // adapter, even if another thread assigns the field in between.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.primary_sroom());
      }
      jsonWriter.name("srooms");
      if (object.srooms() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ArrayList<String>> arrayList__string_adapter = this.arrayList__string_adapter;
        if (arrayList__string_adapter == null) {
          // getParameterized keeps the String element type, so list items are written and read as
          // strings; the cast is needed because getAdapter with this token is not typed as
          // ArrayList<String>.
          this.arrayList__string_adapter = arrayList__string_adapter = (TypeAdapter<ArrayList<String>>) gson.getAdapter(
              TypeToken.getParameterized(ArrayList.class, String.class));
        }
        arrayList__string_adapter.write(jsonWriter, object.srooms());
      }
      jsonWriter.endObject();
    }

    @Override
    public MergeInfoSpec read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole value yields a null spec instead of an object.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String primary_sroom = null;
      ArrayList<String> srooms = null;
      // Keys may arrive in any order, and a key that appears twice keeps its last value.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value leaves the local at null, which gives the same result as an absent key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "primary_sroom": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            primary_sroom = string_adapter.read(jsonReader);
            continue;
          }
          case "srooms": {
            TypeAdapter<ArrayList<String>> arrayList__string_adapter = this.arrayList__string_adapter;
            if (arrayList__string_adapter == null) {
              this.arrayList__string_adapter = arrayList__string_adapter = (TypeAdapter<ArrayList<String>>) gson.getAdapter(
                  TypeToken.getParameterized(ArrayList.class, String.class));
            }
            srooms = arrayList__string_adapter.read(jsonReader);
            continue;
          }
          // Unknown keys are skipped, so extra fields in the input are ignored.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Missing or null keys reach the constructor as null; srooms is @Nullable, while
      // primary_sroom is not.
      jsonReader.endObject();
      //noinspection deprecation
      return new MergeInfo(
        primary_sroom, srooms);
    }
  }
}
