/*
 * Converts change and refresh request values to and from JSON objects whose eleven keys match the
 * accessor names of ChangeRefreshRequestSpec. ChangeRefreshRequest is the concrete value type, and
 * its constructor hands every field to its superclass. Both the reader here and the factory
 * methods in ChangeRefreshRequestSpec create instances through that constructor. GsonTypeAdapter
 * holds one Gson instance and asks it for each per-type adapter the first time that type is
 * needed. It keeps those adapters in fields that read and write share, and write emits the same
 * eleven keys that read recognizes.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

@SuppressWarnings("all")
public final class ChangeRefreshRequest extends $AutoValue_ChangeRefreshRequestSpec {

  /**
   * Package-private, so code outside the package gets instances only from the static factories in
   * ChangeRefreshRequestSpec or from GsonTypeAdapter.read. The argument order must match the
   * superclass constructor exactly: seven parameters are Strings, so swapping two of them would
   * still compile.
   */
  ChangeRefreshRequest(
      final String client_sdk_version,
      final String device,
      final String group_id,
      final String uid,
      final @Nullable String ve_name,
      final int arrc,
      final boolean append,
      final @Nullable java.util.List<CmdSpec> rooms,
      final @Nullable String merge_info,
      final @Nullable String split_info,
      final @Nullable java.util.List<UsCapSpec> us_caps) {
    super(client_sdk_version, device, group_id, uid, ve_name, arrc, append, rooms, merge_info, split_info, us_caps);
  }

  /**
   * Gson adapter for the spec type that builds a ChangeRefreshRequest on read;
   * ChangeRefreshRequestSpec.typeAdapter creates a new one on each call.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ChangeRefreshRequestSpec> {
    private final com.google.gson.Gson gson;
    /**
     * Lazily filled caches of adapters fetched from gson; volatile so that an adapter stored by
     * one thread is visible to others. If two threads use an adapter for the first time at once,
     * each may call getAdapter and store its result, and each thread then uses the adapter it
     * holds.
     */
    private volatile TypeAdapter<Integer> int__adapter;
    private volatile TypeAdapter<Boolean> boolean__adapter;
    /**
     * One String adapter serves all seven String fields, in both read and write.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<java.util.List<CmdSpec>> list__cmdSpec_adapter;
    private volatile TypeAdapter<java.util.List<UsCapSpec>> list__usCapSpec_adapter;

    /**
     * The Gson instance is used only to look up adapters for the field types, never to serialize
     * the spec as a whole.
     */
    public GsonTypeAdapter(final com.google.gson.Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ChangeRefreshRequestSpec read(final JsonReader jsonReader) throws IOException {
      // A JSON null in place of the whole object yields a null spec rather than an instance;
      // nextNull consumes the token so the reader is left positioned on whatever follows.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These defaults apply to any key that is absent or explicitly null: null for Strings and
      // lists, 0 for arrc and false for append. For example {"uid":"u1"} gives uid "u1", arrc 0,
      // append false and every other field null.
      String client_sdk_version = null;
      String device = null;
      String group_id = null;
      String uid = null;
      String ve_name = null;
      int arrc = 0;
      boolean append = false;
      java.util.List<CmdSpec> rooms = null;
      String merge_info = null;
      String split_info = null;
      java.util.List<UsCapSpec> us_caps = null;

      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and ignored, so the field keeps its default; {"arrc":null}
        // gives arrc 0. Because null tokens are dropped here, the Integer and Boolean reads below
        // never hand null to the unboxing assignment.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched exactly and case-sensitively; if a key appears twice, the later value
        // overwrites the earlier one.
        switch (_name) {
          case "client_sdk_version":
          {
            // The volatile field is read once into a local, and the cache is filled only when that
            // copy is empty; every case below and every block in write follow the same pattern.
            final TypeAdapter<String> string_adapter = this.string_adapter;
            final TypeAdapter<String> _v0;
            if (string_adapter != null) {
              _v0 = string_adapter;
            }
            else {
              _v0 = this.string_adapter = gson.getAdapter(String.class);
            }
            client_sdk_version = _v0.read(jsonReader);
            break;
          }
          case "device":
          {
            final TypeAdapter<String> string_adapter = this.string_adapter;
            final TypeAdapter<String> _v0;
            if (string_adapter != null) {
              _v0 = string_adapter;
            }
            else {
              _v0 = this.string_adapter = gson.getAdapter(String.class);
            }
            device = _v0.read(jsonReader);
            break;
          }
          case "group_id":
          {
            final TypeAdapter<String> string_adapter = this.string_adapter;
            final TypeAdapter<String> _v0;
            if (string_adapter != null) {
              _v0 = string_adapter;
            }
            else {
              _v0 = this.string_adapter = gson.getAdapter(String.class);
            }
            group_id = _v0.read(jsonReader);
            break;
          }
          case "uid":
          {
            final TypeAdapter<String> string_adapter = this.string_adapter;
            final TypeAdapter<String> _v0;
            if (string_adapter != null) {
              _v0 = string_adapter;
            }
            else {
              _v0 = this.string_adapter = gson.getAdapter(String.class);
            }
            uid = _v0.read(jsonReader);
            break;
          }
          case "ve_name":
          {
            final TypeAdapter<String> string_adapter = this.string_adapter;
            final TypeAdapter<String> _v0;
            if (string_adapter != null) {
              _v0 = string_adapter;
            }
            else {
              _v0 = this.string_adapter = gson.getAdapter(String.class);
            }
            ve_name = _v0.read(jsonReader);
            break;
          }
          case "arrc":
          {
            final TypeAdapter<Integer> int__adapter = this.int__adapter;
            final TypeAdapter<Integer> _v0;
            if (int__adapter != null) {
              _v0 = int__adapter;
            }
            else {
              _v0 = this.int__adapter = gson.getAdapter(Integer.class);
            }
            // The Integer result is unboxed into the primitive; if the Integer adapter cannot
            // parse the value, its exception propagates and the whole read fails.
            arrc = _v0.read(jsonReader);
            break;
          }
          case "append":
          {
            final TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            final TypeAdapter<Boolean> _v0;
            if (boolean__adapter != null) {
              _v0 = boolean__adapter;
            }
            else {
              _v0 = this.boolean__adapter = gson.getAdapter(Boolean.class);
            }
            append = _v0.read(jsonReader);
            break;
          }
          case "rooms":
          {
            final TypeAdapter<java.util.List<CmdSpec>> list__cmdSpec_adapter = this.list__cmdSpec_adapter;
            final TypeAdapter<java.util.List<CmdSpec>> _v0;
            if (list__cmdSpec_adapter != null) {
              _v0 = list__cmdSpec_adapter;
            }
            else {
              // TypeToken.getParameterized returns a wildcard-typed token, so the adapter must be
              // cast to the list type, which is why the method suppresses unchecked warnings.
              // Elements are read by whatever adapter gson has registered for CmdSpec.
              _v0 = this.list__cmdSpec_adapter = (TypeAdapter<java.util.List<CmdSpec>>)gson.getAdapter(TypeToken.getParameterized(java.util.List.class, CmdSpec.class));
            }
            rooms = _v0.read(jsonReader);
            break;
          }
          case "merge_info":
          {
            final TypeAdapter<String> string_adapter = this.string_adapter;
            final TypeAdapter<String> _v0;
            if (string_adapter != null) {
              _v0 = string_adapter;
            }
            else {
              _v0 = this.string_adapter = gson.getAdapter(String.class);
            }
            merge_info = _v0.read(jsonReader);
            break;
          }
          case "split_info":
          {
            final TypeAdapter<String> string_adapter = this.string_adapter;
            final TypeAdapter<String> _v0;
            if (string_adapter != null) {
              _v0 = string_adapter;
            }
            else {
              _v0 = this.string_adapter = gson.getAdapter(String.class);
            }
            split_info = _v0.read(jsonReader);
            break;
          }
          case "us_caps":
          {
            final TypeAdapter<java.util.List<UsCapSpec>> list__usCapSpec_adapter = this.list__usCapSpec_adapter;
            final TypeAdapter<java.util.List<UsCapSpec>> _v0;
            if (list__usCapSpec_adapter != null) {
              _v0 = list__usCapSpec_adapter;
            }
            else {
              _v0 = this.list__usCapSpec_adapter = (TypeAdapter<java.util.List<UsCapSpec>>)gson.getAdapter(TypeToken.getParameterized(java.util.List.class, UsCapSpec.class));
            }
            us_caps = _v0.read(jsonReader);
            break;
          }
          default:
          {
            // Values under unknown keys are skipped, including nested objects and arrays, so extra
            // fields in the input do not fail the read.
            jsonReader.skipValue();
          }
        }
      }
      // The loop exits only when no names remain, so endObject here consumes the closing brace.
      jsonReader.endObject();
      // Fields are passed exactly as read, so an absent key such as uid reaches the constructor as
      // null.
      return new ChangeRefreshRequest(
          client_sdk_version,
          device,
          group_id,
          uid,
          ve_name,
          arrc,
          append,
          rooms,
          merge_info,
          split_info,
          us_caps);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(final JsonWriter jsonWriter, final ChangeRefreshRequestSpec object) throws IOException {
      // A null spec is written as a bare JSON null, mirroring the null check at the start of read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Names are emitted in a fixed order, and each is one of the keys that read matches.
      jsonWriter.beginObject();
      jsonWriter.name("client_sdk_version");
      // A null field goes to jsonWriter.nullValue instead of the String adapter; the writer's
      // serializeNulls setting decides whether the name and null appear in the output.
      if (object.client_sdk_version() == null) {
        jsonWriter.nullValue();
      }
      else {
        final TypeAdapter<String> string_adapter = this.string_adapter;
        final TypeAdapter<String> _v0;
        if (string_adapter != null) {
          _v0 = string_adapter;
        }
        else {
          _v0 = this.string_adapter = gson.getAdapter(String.class);
        }
        _v0.write(jsonWriter, object.client_sdk_version());
      }
      jsonWriter.name("device");
      if (object.device() == null) {
        jsonWriter.nullValue();
      }
      else {
        final TypeAdapter<String> string_adapter = this.string_adapter;
        final TypeAdapter<String> _v0;
        if (string_adapter != null) {
          _v0 = string_adapter;
        }
        else {
          _v0 = this.string_adapter = gson.getAdapter(String.class);
        }
        _v0.write(jsonWriter, object.device());
      }
      jsonWriter.name("group_id");
      if (object.group_id() == null) {
        jsonWriter.nullValue();
      }
      else {
        final TypeAdapter<String> string_adapter = this.string_adapter;
        final TypeAdapter<String> _v0;
        if (string_adapter != null) {
          _v0 = string_adapter;
        }
        else {
          _v0 = this.string_adapter = gson.getAdapter(String.class);
        }
        _v0.write(jsonWriter, object.group_id());
      }
      jsonWriter.name("uid");
      if (object.uid() == null) {
        jsonWriter.nullValue();
      }
      else {
        final TypeAdapter<String> string_adapter = this.string_adapter;
        final TypeAdapter<String> _v0;
        if (string_adapter != null) {
          _v0 = string_adapter;
        }
        else {
          _v0 = this.string_adapter = gson.getAdapter(String.class);
        }
        _v0.write(jsonWriter, object.uid());
      }
      jsonWriter.name("ve_name");
      if (object.ve_name() == null) {
        jsonWriter.nullValue();
      }
      else {
        final TypeAdapter<String> string_adapter = this.string_adapter;
        final TypeAdapter<String> _v0;
        if (string_adapter != null) {
          _v0 = string_adapter;
        }
        else {
          _v0 = this.string_adapter = gson.getAdapter(String.class);
        }
        _v0.write(jsonWriter, object.ve_name());
      }
      // arrc and append are primitives and cannot be null, so they have no null check and are
      // boxed for the Integer and Boolean adapters.
      jsonWriter.name("arrc");
      final TypeAdapter<Integer> int__adapter = this.int__adapter;
      // These locals are in the method's outer scope rather than inside an else block, so they
      // need names distinct from each other, hence _v1 and _v1_.
      final TypeAdapter<Integer> _v1;
      if (int__adapter != null) {
        _v1 = int__adapter;
      }
      else {
        _v1 = this.int__adapter = gson.getAdapter(Integer.class);
      }
      _v1.write(jsonWriter, object.arrc());
      jsonWriter.name("append");
      final TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
      final TypeAdapter<Boolean> _v1_;
      if (boolean__adapter != null) {
        _v1_ = boolean__adapter;
      }
      else {
        _v1_ = this.boolean__adapter = gson.getAdapter(Boolean.class);
      }
      _v1_.write(jsonWriter, object.append());
      // An empty rooms list is written as [], while a null one goes to nullValue. The refresh
      // factories pass an empty list, so their rooms key is written as an array.
      jsonWriter.name("rooms");
      if (object.rooms() == null) {
        jsonWriter.nullValue();
      }
      else {
        final TypeAdapter<java.util.List<CmdSpec>> list__cmdSpec_adapter = this.list__cmdSpec_adapter;
        final TypeAdapter<java.util.List<CmdSpec>> _v0;
        if (list__cmdSpec_adapter != null) {
          _v0 = list__cmdSpec_adapter;
        }
        else {
          _v0 = this.list__cmdSpec_adapter = (TypeAdapter<java.util.List<CmdSpec>>)gson.getAdapter(TypeToken.getParameterized(java.util.List.class, CmdSpec.class));
        }
        _v0.write(jsonWriter, object.rooms());
      }
      jsonWriter.name("merge_info");
      if (object.merge_info() == null) {
        jsonWriter.nullValue();
      }
      else {
        final TypeAdapter<String> string_adapter = this.string_adapter;
        final TypeAdapter<String> _v0;
        if (string_adapter != null) {
          _v0 = string_adapter;
        }
        else {
          _v0 = this.string_adapter = gson.getAdapter(String.class);
        }
        _v0.write(jsonWriter, object.merge_info());
      }
      jsonWriter.name("split_info");
      if (object.split_info() == null) {
        jsonWriter.nullValue();
      }
      else {
        final TypeAdapter<String> string_adapter = this.string_adapter;
        final TypeAdapter<String> _v0;
        if (string_adapter != null) {
          _v0 = string_adapter;
        }
        else {
          _v0 = this.string_adapter = gson.getAdapter(String.class);
        }
        _v0.write(jsonWriter, object.split_info());
      }
      jsonWriter.name("us_caps");
      if (object.us_caps() == null) {
        jsonWriter.nullValue();
      }
      else {
        final TypeAdapter<java.util.List<UsCapSpec>> list__usCapSpec_adapter = this.list__usCapSpec_adapter;
        final TypeAdapter<java.util.List<UsCapSpec>> _v0;
        if (list__usCapSpec_adapter != null) {
          _v0 = list__usCapSpec_adapter;
        }
        else {
          _v0 = this.list__usCapSpec_adapter = (TypeAdapter<java.util.List<UsCapSpec>>)gson.getAdapter(TypeToken.getParameterized(java.util.List.class, UsCapSpec.class));
        }
        _v0.write(jsonWriter, object.us_caps());
      }
      jsonWriter.endObject();
    }
  }
}
