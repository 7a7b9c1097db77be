/*
 * Provides the concrete push-target video configuration type and its Gson adapter, which converts
 * it to and from a flat JSON object of eleven integer keys plus an optional string key. Both
 * constructors forward their values unchanged to the $AutoValue_PushTargetConfigSpec base, so all
 * state lives there. GsonTypeAdapter is reached through PushTargetConfigSpec.typeAdapter. It
 * writes keys in a fixed order, reads them in any order, and returns a new PushTargetConfig built
 * with the twelve-argument constructor. Keys that are absent or null fall back to 0 for integers
 * and null for the string, which matches the no-argument constructor.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

public final class PushTargetConfig extends $AutoValue_PushTargetConfigSpec {

  /**
   * Builds an instance with every integer at 0 and no URL; PushTargetConfigSpec.valid() reports
   * this as not valid because it only checks whether some integer is non-zero.
   */
  @Deprecated
  public PushTargetConfig() {
    super(
        // default values
        0, // tcs_mode
        0, // preview_width
        0, // preview_height
        0, // fps
        0, // min_fps
        0, // width
        0, // height
        0, // bitrate
        0, // max_br
        0, // min_br
        0, // video_codec
        null // cocos_game_url
        );
  }

  /**
   * Passes the twelve values through in the same order as the base constructor; nothing is
   * checked, so zero or negative sizes and rates are accepted as given.
   */
  public PushTargetConfig(
      int tcs_mode,
      int preview_width,
      int preview_height,
      int fps,
      int min_fps,
      int width,
      int height,
      int bitrate,
      int max_br,
      int min_br,
      int video_codec,
      @Nullable String cocos_game_url) {
    super(
        tcs_mode,
        preview_width,
        preview_height,
        fps,
        min_fps,
        width,
        height,
        bitrate,
        max_br,
        min_br,
        video_codec,
        cocos_game_url);
  }

  /**
   * Serializes any PushTargetConfigSpec, not only PushTargetConfig, because write reads values
   * through the accessor methods. One instance keeps its Gson and caches the adapters it looks up
   * from it.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<PushTargetConfigSpec> {
    private final Gson gson;
    /**
     * Looked up from gson on first use and then reused for every integer field; volatile makes a
     * stored adapter visible to other threads, and if two threads race, both just repeat the
     * lookup and store a result.
     */
    private volatile TypeAdapter<Integer> intAdapter;
    /**
     * Same lazy cache as intAdapter, used only for cocos_game_url.
     */
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter writer, PushTargetConfigSpec object) throws IOException {
      // A null config becomes a JSON null rather than an empty object, and read turns that back
      // into null.
      if (object == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      writer.name("tcs_mode");
      // Every field repeats this fetch-or-load of the cached adapter, so only the first use pays
      // for the lookup; the int value is boxed to Integer before it is handed to the adapter.
      TypeAdapter<Integer> intTypeAdapter = this.intAdapter;
      if (intTypeAdapter == null) {
        intTypeAdapter = this.gson.getAdapter(Integer.class);
        this.intAdapter = intTypeAdapter;
      }
      intTypeAdapter.write(writer, object.tcs_mode());
      writer.name("preview_width");
      TypeAdapter<Integer> intTypeAdapter2 = this.intAdapter;
      if (intTypeAdapter2 == null) {
        intTypeAdapter2 = this.gson.getAdapter(Integer.class);
        this.intAdapter = intTypeAdapter2;
      }
      intTypeAdapter2.write(writer, object.preview_width());
      writer.name("preview_height");
      TypeAdapter<Integer> intTypeAdapter3 = this.intAdapter;
      if (intTypeAdapter3 == null) {
        intTypeAdapter3 = this.gson.getAdapter(Integer.class);
        this.intAdapter = intTypeAdapter3;
      }
      intTypeAdapter3.write(writer, object.preview_height());
      writer.name("fps");
      TypeAdapter<Integer> intTypeAdapter4 = this.intAdapter;
      if (intTypeAdapter4 == null) {
        intTypeAdapter4 = this.gson.getAdapter(Integer.class);
        this.intAdapter = intTypeAdapter4;
      }
      intTypeAdapter4.write(writer, object.fps());
      writer.name("min_fps");
      TypeAdapter<Integer> intTypeAdapter5 = this.intAdapter;
      if (intTypeAdapter5 == null) {
        intTypeAdapter5 = this.gson.getAdapter(Integer.class);
        this.intAdapter = intTypeAdapter5;
      }
      intTypeAdapter5.write(writer, object.min_fps());
      writer.name("width");
      TypeAdapter<Integer> intTypeAdapter6 = this.intAdapter;
      if (intTypeAdapter6 == null) {
        intTypeAdapter6 = this.gson.getAdapter(Integer.class);
        this.intAdapter = intTypeAdapter6;
      }
      intTypeAdapter6.write(writer, object.width());
      writer.name("height");
      TypeAdapter<Integer> intTypeAdapter7 = this.intAdapter;
      if (intTypeAdapter7 == null) {
        intTypeAdapter7 = this.gson.getAdapter(Integer.class);
        this.intAdapter = intTypeAdapter7;
      }
      intTypeAdapter7.write(writer, object.height());
      writer.name("bitrate");
      TypeAdapter<Integer> intTypeAdapter8 = this.intAdapter;
      if (intTypeAdapter8 == null) {
        intTypeAdapter8 = this.gson.getAdapter(Integer.class);
        this.intAdapter = intTypeAdapter8;
      }
      intTypeAdapter8.write(writer, object.bitrate());
      writer.name("max_br");
      TypeAdapter<Integer> intTypeAdapter9 = this.intAdapter;
      if (intTypeAdapter9 == null) {
        intTypeAdapter9 = this.gson.getAdapter(Integer.class);
        this.intAdapter = intTypeAdapter9;
      }
      intTypeAdapter9.write(writer, object.max_br());
      writer.name("min_br");
      TypeAdapter<Integer> intTypeAdapter10 = this.intAdapter;
      if (intTypeAdapter10 == null) {
        intTypeAdapter10 = this.gson.getAdapter(Integer.class);
        this.intAdapter = intTypeAdapter10;
      }
      intTypeAdapter10.write(writer, object.min_br());
      writer.name("video_codec");
      TypeAdapter<Integer> intTypeAdapter11 = this.intAdapter;
      if (intTypeAdapter11 == null) {
        intTypeAdapter11 = this.gson.getAdapter(Integer.class);
        this.intAdapter = intTypeAdapter11;
      }
      intTypeAdapter11.write(writer, object.video_codec());
      writer.name("cocos_game_url");
      // Integers are always written, even when 0, but a null URL is written as an explicit null;
      // whether that key then appears in the output depends on the writer's serializeNulls
      // setting.
      if (object.cocos_game_url() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
        if (stringTypeAdapter == null) {
          stringTypeAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringTypeAdapter;
        }
        stringTypeAdapter.write(writer, object.cocos_game_url());
      }
      writer.endObject();
    }

    @Override
    public PushTargetConfigSpec read(JsonReader reader) throws IOException {
      // A top-level JSON null yields a null result instead of a config object.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // Starting values for keys that are missing or null in the input; for example, reading {}
      // gives all zeros and a null URL, the same as the no-argument constructor.
      int tcs_mode = 0;
      int preview_width = 0;
      int preview_height = 0;
      int fps = 0;
      int min_fps = 0;
      int width = 0;
      int height = 0;
      int bitrate = 0;
      int max_br = 0;
      int min_br = 0;
      int video_codec = 0;
      String cocos_game_url = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A null value is consumed and ignored so the field keeps its default; without this, the
        // Integer adapter would return null, and unboxing that into an int would throw a
        // NullPointerException.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
        } else {
          // Keys may arrive in any order; if a key appears twice the later value wins, because
          // each case just overwrites the local variable.
          switch (_name) {
            case "tcs_mode":
              {
                TypeAdapter<Integer> intTypeAdapter = this.intAdapter;
                if (intTypeAdapter == null) {
                  intTypeAdapter = this.gson.getAdapter(Integer.class);
                  this.intAdapter = intTypeAdapter;
                }
                tcs_mode = intTypeAdapter.read(reader);
                break;
              }
            case "preview_width":
              {
                TypeAdapter<Integer> intTypeAdapter2 = this.intAdapter;
                if (intTypeAdapter2 == null) {
                  intTypeAdapter2 = this.gson.getAdapter(Integer.class);
                  this.intAdapter = intTypeAdapter2;
                }
                preview_width = intTypeAdapter2.read(reader);
                break;
              }
            case "preview_height":
              {
                TypeAdapter<Integer> intTypeAdapter3 = this.intAdapter;
                if (intTypeAdapter3 == null) {
                  intTypeAdapter3 = this.gson.getAdapter(Integer.class);
                  this.intAdapter = intTypeAdapter3;
                }
                preview_height = intTypeAdapter3.read(reader);
                break;
              }
            case "fps":
              {
                TypeAdapter<Integer> intTypeAdapter4 = this.intAdapter;
                if (intTypeAdapter4 == null) {
                  intTypeAdapter4 = this.gson.getAdapter(Integer.class);
                  this.intAdapter = intTypeAdapter4;
                }
                fps = intTypeAdapter4.read(reader);
                break;
              }
            case "min_fps":
              {
                TypeAdapter<Integer> intTypeAdapter5 = this.intAdapter;
                if (intTypeAdapter5 == null) {
                  intTypeAdapter5 = this.gson.getAdapter(Integer.class);
                  this.intAdapter = intTypeAdapter5;
                }
                min_fps = intTypeAdapter5.read(reader);
                break;
              }
            case "width":
              {
                TypeAdapter<Integer> intTypeAdapter6 = this.intAdapter;
                if (intTypeAdapter6 == null) {
                  intTypeAdapter6 = this.gson.getAdapter(Integer.class);
                  this.intAdapter = intTypeAdapter6;
                }
                width = intTypeAdapter6.read(reader);
                break;
              }
            case "height":
              {
                TypeAdapter<Integer> intTypeAdapter7 = this.intAdapter;
                if (intTypeAdapter7 == null) {
                  intTypeAdapter7 = this.gson.getAdapter(Integer.class);
                  this.intAdapter = intTypeAdapter7;
                }
                height = intTypeAdapter7.read(reader);
                break;
              }
            case "bitrate":
              {
                TypeAdapter<Integer> intTypeAdapter8 = this.intAdapter;
                if (intTypeAdapter8 == null) {
                  intTypeAdapter8 = this.gson.getAdapter(Integer.class);
                  this.intAdapter = intTypeAdapter8;
                }
                bitrate = intTypeAdapter8.read(reader);
                break;
              }
            case "max_br":
              {
                TypeAdapter<Integer> intTypeAdapter9 = this.intAdapter;
                if (intTypeAdapter9 == null) {
                  intTypeAdapter9 = this.gson.getAdapter(Integer.class);
                  this.intAdapter = intTypeAdapter9;
                }
                max_br = intTypeAdapter9.read(reader);
                break;
              }
            case "min_br":
              {
                TypeAdapter<Integer> intTypeAdapter10 = this.intAdapter;
                if (intTypeAdapter10 == null) {
                  intTypeAdapter10 = this.gson.getAdapter(Integer.class);
                  this.intAdapter = intTypeAdapter10;
                }
                min_br = intTypeAdapter10.read(reader);
                break;
              }
            case "video_codec":
              {
                TypeAdapter<Integer> intTypeAdapter11 = this.intAdapter;
                if (intTypeAdapter11 == null) {
                  intTypeAdapter11 = this.gson.getAdapter(Integer.class);
                  this.intAdapter = intTypeAdapter11;
                }
                video_codec = intTypeAdapter11.read(reader);
                break;
              }
            case "cocos_game_url":
              {
                TypeAdapter<String> stringTypeAdapter = this.stringAdapter;
                if (stringTypeAdapter == null) {
                  stringTypeAdapter = this.gson.getAdapter(String.class);
                  this.stringAdapter = stringTypeAdapter;
                }
                cocos_game_url = stringTypeAdapter.read(reader);
                break;
              }
            // Unknown keys are skipped whole, including nested objects or arrays, so extra keys do
            // not break parsing.
            default:
              {
                reader.skipValue();
                break;
              }
          }
        }
      }
      // endObject needs every member to have been consumed, and the loop ensures this by reading
      // or skipping each value.
      reader.endObject();
      // The result is always a new PushTargetConfig, whichever PushTargetConfigSpec implementation
      // was written out.
      return new PushTargetConfig(
          tcs_mode,
          preview_width,
          preview_height,
          fps,
          min_fps,
          width,
          height,
          bitrate,
          max_br,
          min_br,
          video_codec,
          cocos_game_url);
    }
  }
}
