/*
 * Implements PlayTargetSpec with 25 properties and pairs it with a Gson adapter that maps it to
 * and from a flat JSON object keyed by the property names. Unlike the other concrete classes it is
 * public and named PlayTarget, while its adapter is typed on PlayTargetSpec and read builds a
 * PlayTarget. GsonTypeAdapter fetches String, Long, Integer, List<String> and Boolean adapters
 * from its Gson on first use and shares each across every property of that type. Writing emits all
 * 25 keys in constructor order; reading accepts them in any order and leaves each unset property
 * at null, 0 or false.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Concrete PlayTargetSpec, with a Gson adapter that reads and writes each property under its own name.
 */
public final class PlayTarget extends $AutoValue_PlayTargetSpec {

  /**
   * Package-private: code outside this package obtains a PlayTarget through GsonTypeAdapter.read
   * rather than by calling this constructor.
   */
  PlayTarget(
      @Nullable String key,
      long rid,
      @Nullable String srid,
      @Nullable Long stream_group,
      @Nullable Integer ve_slot,
      @Nullable String from_uid,
      @Nullable String to_uid,
      int slot,
      int diffnum,
      int sid,
      int mode,
      int push_tcs_mode,
      @Nullable List<String> url,
      @Nullable List<String> pzb_data,
      @Nullable String link_extra_params,
      boolean force_start,
      int play_stream_mode,
      @Nullable String ve_name,
      @Nullable String br_name,
      int render_mode,
      @Nullable String render_mode_param,
      @Nullable String enc_pzb_data,
      @Nullable String enc_url,
      @Nullable String link_pzb_data,
      @Nullable String link_url) {
    super(key, rid, srid, stream_group, ve_slot, from_uid, to_uid, slot, diffnum, sid, mode, push_tcs_mode, url, pzb_data, link_extra_params, force_start, play_stream_mode, ve_name, br_name, render_mode, render_mode_param, enc_pzb_data, enc_url, link_pzb_data, link_url);
  }

  /**
   * Typed on PlayTargetSpec, so it writes any PlayTargetSpec, not only a PlayTarget, through the
   * accessors alone.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<PlayTargetSpec> {

    private final Gson gson;
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Long> long_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<List<String>> list_String_adapter;
    /**
     * Five delegate adapters, each null until first used and then reused for every property of its
     * type.
     */
    private volatile TypeAdapter<Boolean> boolean_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    private TypeAdapter<String> string_adapter() {
      // Reading the volatile field once into a local gives the null check and the return one
      // consistent value; a race between two first callers makes both perform the lookup.
      TypeAdapter<String> adapter = this.string_adapter;
      if (adapter == null) {
        this.string_adapter = adapter = gson.getAdapter(String.class);
      }
      return adapter;
    }

    private TypeAdapter<Long> long_adapter() {
      // rid and stream_group share this adapter: rid as a boxed primitive long, stream_group as a
      // nullable Long.
      TypeAdapter<Long> adapter = this.long_adapter;
      if (adapter == null) {
        this.long_adapter = adapter = gson.getAdapter(Long.class);
      }
      return adapter;
    }

    private TypeAdapter<Integer> integer_adapter() {
      TypeAdapter<Integer> adapter = this.integer_adapter;
      if (adapter == null) {
        this.integer_adapter = adapter = gson.getAdapter(Integer.class);
      }
      return adapter;
    }

    @SuppressWarnings("unchecked")
    private TypeAdapter<List<String>> list_String_adapter() {
      TypeAdapter<List<String>> adapter = this.list_String_adapter;
      if (adapter == null) {
        // The cast is required because a token built at runtime yields TypeAdapter<?>; url and
        // pzb_data both use this one List<String> adapter.
        this.list_String_adapter = adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
      }
      return adapter;
    }

    private TypeAdapter<Boolean> boolean_adapter() {
      TypeAdapter<Boolean> adapter = this.boolean_adapter;
      if (adapter == null) {
        this.boolean_adapter = adapter = gson.getAdapter(Boolean.class);
      }
      return adapter;
    }

    @Override
    public void write(JsonWriter jsonWriter, PlayTargetSpec object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("key");
      if (object.key() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.key());
      }
      jsonWriter.name("rid");
      // rid is a primitive long and is written without a null check, so it always appears as a
      // number, 0 included.
      long_adapter().write(jsonWriter, object.rid());
      jsonWriter.name("srid");
      if (object.srid() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.srid());
      }
      jsonWriter.name("stream_group");
      // stream_group and ve_slot are boxed, so unlike rid and slot they can be null, and are then
      // written as JSON null.
      if (object.stream_group() == null) {
        jsonWriter.nullValue();
      } else {
        long_adapter().write(jsonWriter, object.stream_group());
      }
      jsonWriter.name("ve_slot");
      if (object.ve_slot() == null) {
        jsonWriter.nullValue();
      } else {
        integer_adapter().write(jsonWriter, object.ve_slot());
      }
      jsonWriter.name("from_uid");
      if (object.from_uid() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.from_uid());
      }
      jsonWriter.name("to_uid");
      if (object.to_uid() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.to_uid());
      }
      jsonWriter.name("slot");
      // slot through push_tcs_mode are ints written unconditionally; a default 0 still appears in
      // the output, e.g. "diffnum":0.
      integer_adapter().write(jsonWriter, object.slot());
      jsonWriter.name("diffnum");
      integer_adapter().write(jsonWriter, object.diffnum());
      jsonWriter.name("sid");
      integer_adapter().write(jsonWriter, object.sid());
      jsonWriter.name("mode");
      integer_adapter().write(jsonWriter, object.mode());
      jsonWriter.name("push_tcs_mode");
      integer_adapter().write(jsonWriter, object.push_tcs_mode());
      jsonWriter.name("url");
      if (object.url() == null) {
        jsonWriter.nullValue();
      } else {
        list_String_adapter().write(jsonWriter, object.url());
      }
      jsonWriter.name("pzb_data");
      if (object.pzb_data() == null) {
        jsonWriter.nullValue();
      } else {
        list_String_adapter().write(jsonWriter, object.pzb_data());
      }
      jsonWriter.name("link_extra_params");
      if (object.link_extra_params() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.link_extra_params());
      }
      jsonWriter.name("force_start");
      // force_start is a primitive boolean, boxed for the Boolean adapter and always written as
      // true or false.
      boolean_adapter().write(jsonWriter, object.force_start());
      jsonWriter.name("play_stream_mode");
      integer_adapter().write(jsonWriter, object.play_stream_mode());
      jsonWriter.name("ve_name");
      if (object.ve_name() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.ve_name());
      }
      jsonWriter.name("br_name");
      if (object.br_name() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.br_name());
      }
      jsonWriter.name("render_mode");
      integer_adapter().write(jsonWriter, object.render_mode());
      jsonWriter.name("render_mode_param");
      if (object.render_mode_param() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.render_mode_param());
      }
      jsonWriter.name("enc_pzb_data");
      if (object.enc_pzb_data() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.enc_pzb_data());
      }
      jsonWriter.name("enc_url");
      if (object.enc_url() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.enc_url());
      }
      jsonWriter.name("link_pzb_data");
      if (object.link_pzb_data() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.link_pzb_data());
      }
      jsonWriter.name("link_url");
      if (object.link_url() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.link_url());
      }
      // The object closes after link_url, so the output carries all 25 keys, none omitted.
      jsonWriter.endObject();
    }

    @Override
    public PlayTargetSpec read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String key = null;
      // Locals start at the values a missing key leaves behind: null for strings, lists and the
      // boxed stream_group and ve_slot, 0 or 0L for the numeric primitives, and false for
      // force_start.
      long rid = 0L;
      String srid = null;
      Long stream_group = null;
      Integer ve_slot = null;
      String from_uid = null;
      String to_uid = null;
      int slot = 0;
      int diffnum = 0;
      int sid = 0;
      int mode = 0;
      int push_tcs_mode = 0;
      List<String> url = null;
      List<String> pzb_data = null;
      String link_extra_params = null;
      boolean force_start = false;
      int play_stream_mode = 0;
      String ve_name = null;
      String br_name = null;
      int render_mode = 0;
      String render_mode_param = null;
      String enc_pzb_data = null;
      String enc_url = null;
      String link_pzb_data = null;
      String link_url = null;
      // Keys may come in any order; each pass reads one name and then exactly one value, consuming
      // or skipping it, so the reader stays aligned for the next name.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping nulls before the switch keeps the primitive locals from being assigned a null
        // Integer, Long or Boolean, which would throw on unboxing; it also means
        // "stream_group":null and a missing stream_group both give null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "key": {
            key = string_adapter().read(jsonReader);
            break;
          }
          case "rid": {
            // The Long result is unboxed into rid; e.g. {"rid":42,"stream_group":7} gives rid 42
            // and stream_group 7, and an object without rid gives 0.
            rid = long_adapter().read(jsonReader);
            break;
          }
          case "srid": {
            srid = string_adapter().read(jsonReader);
            break;
          }
          case "stream_group": {
            // stream_group keeps the boxed Long, so a present value and an absent one stay
            // distinguishable after reading, which rid cannot do.
            stream_group = long_adapter().read(jsonReader);
            break;
          }
          case "ve_slot": {
            // ve_slot stays a nullable Integer, so unlike slot a missing value reads back as null,
            // not 0.
            ve_slot = integer_adapter().read(jsonReader);
            break;
          }
          case "from_uid": {
            from_uid = string_adapter().read(jsonReader);
            break;
          }
          case "to_uid": {
            to_uid = string_adapter().read(jsonReader);
            break;
          }
          case "slot": {
            slot = integer_adapter().read(jsonReader);
            break;
          }
          case "diffnum": {
            diffnum = integer_adapter().read(jsonReader);
            break;
          }
          case "sid": {
            sid = integer_adapter().read(jsonReader);
            break;
          }
          case "mode": {
            mode = integer_adapter().read(jsonReader);
            break;
          }
          case "push_tcs_mode": {
            push_tcs_mode = integer_adapter().read(jsonReader);
            break;
          }
          case "url": {
            // url and pzb_data are read as lists of strings, so a JSON string in place of an array
            // makes reading fail, whereas enc_pzb_data, enc_url, link_pzb_data and link_url are
            // single strings.
            url = list_String_adapter().read(jsonReader);
            break;
          }
          case "pzb_data": {
            pzb_data = list_String_adapter().read(jsonReader);
            break;
          }
          case "link_extra_params": {
            link_extra_params = string_adapter().read(jsonReader);
            break;
          }
          case "force_start": {
            // The Boolean result is unboxed; with no force_start key the property stays false.
            force_start = boolean_adapter().read(jsonReader);
            break;
          }
          case "play_stream_mode": {
            play_stream_mode = integer_adapter().read(jsonReader);
            break;
          }
          case "ve_name": {
            ve_name = string_adapter().read(jsonReader);
            break;
          }
          case "br_name": {
            br_name = string_adapter().read(jsonReader);
            break;
          }
          case "render_mode": {
            render_mode = integer_adapter().read(jsonReader);
            break;
          }
          case "render_mode_param": {
            render_mode_param = string_adapter().read(jsonReader);
            break;
          }
          case "enc_pzb_data": {
            enc_pzb_data = string_adapter().read(jsonReader);
            break;
          }
          case "enc_url": {
            enc_url = string_adapter().read(jsonReader);
            break;
          }
          case "link_pzb_data": {
            link_pzb_data = string_adapter().read(jsonReader);
            break;
          }
          case "link_url": {
            link_url = string_adapter().read(jsonReader);
            break;
          }
          default: {
            // Any other key is skipped together with its value, objects and arrays included; a
            // repeated key keeps its last value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Arguments follow constructor order, which is also the order write uses for keys; a
      // mismatch here would silently swap same-typed properties such as the many strings.
      return new PlayTarget(
          key,
          rid,
          srid,
          stream_group,
          ve_slot,
          from_uid,
          to_uid,
          slot,
          diffnum,
          sid,
          mode,
          push_tcs_mode,
          url,
          pzb_data,
          link_extra_params,
          force_start,
          play_stream_mode,
          ve_name,
          br_name,
          render_mode,
          render_mode_param,
          enc_pzb_data,
          enc_url,
          link_pzb_data,
          link_url);
    }
  }
}
