/*
 * Passes six fields (an optional Boolean, four optional Strings and a primitive need_upgrade) up
 * to its superclass, and provides a Gson TypeAdapter that turns VersionInfo into a JSON object and
 * back. write emits every key in a fixed order. read takes the keys in any order, fills local
 * defaults and builds an AutoValue_VersionInfo from whatever it found.
 */
package com.evlaza.model.common.types;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_VersionInfo extends $$AutoValue_VersionInfo {

  $AutoValue_VersionInfo(
      final @Nullable Boolean force_update,
      final @Nullable String latest,
      final @Nullable String version_info,
      final @Nullable String download_url,
      final @Nullable String app_size,
      final boolean need_upgrade) {
    super(
        force_update,
        latest,
        version_info,
        download_url,
        app_size,
        need_upgrade);
  }

  /**
   * The delegate adapters are looked up once from the supplied Gson in the constructor and reused
   * for every read and write.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<VersionInfo> {
    private final TypeAdapter<Boolean> boolean__adapter;
    private final TypeAdapter<Boolean> boolean___adapter;
    private final TypeAdapter<String> string_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.boolean__adapter = gson.getAdapter(Boolean.class);
      this.boolean___adapter = gson.getAdapter(Boolean.class);
      this.string_adapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, VersionInfo object) throws IOException {
      // A null VersionInfo becomes a JSON null rather than an empty object, matching the null
      // check at the top of read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("force_update");
      boolean__adapter.write(jsonWriter, object.force_update());
      jsonWriter.name("latest");
      string_adapter.write(jsonWriter, object.latest());
      jsonWriter.name("version_info");
      string_adapter.write(jsonWriter, object.version_info());
      jsonWriter.name("download_url");
      string_adapter.write(jsonWriter, object.download_url());
      jsonWriter.name("app_size");
      string_adapter.write(jsonWriter, object.app_size());
      jsonWriter.name("need_upgrade");
      // need_upgrade is a primitive, so it is boxed before being handed to the Boolean adapter.
      boolean___adapter.write(jsonWriter, object.need_upgrade());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public VersionInfo read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These locals are the defaults for keys that are missing or null: null for the Boolean and
      // String fields, and false for need_upgrade.
      Boolean force_update = null;
      String latest = null;
      String version_info = null;
      String download_url = null;
      String app_size = null;
      boolean need_upgrade = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit JSON null is consumed and skipped, so the field keeps its default. This also
        // keeps need_upgrade from unboxing a null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "force_update": {
            force_update = boolean__adapter.read(jsonReader);
            break;
          }
          case "latest": {
            latest = string_adapter.read(jsonReader);
            break;
          }
          case "version_info": {
            version_info = string_adapter.read(jsonReader);
            break;
          }
          case "download_url": {
            download_url = string_adapter.read(jsonReader);
            break;
          }
          case "app_size": {
            app_size = string_adapter.read(jsonReader);
            break;
          }
          case "need_upgrade": {
            // If a key appears twice, the later value overwrites the earlier one.
            need_upgrade = boolean___adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped together with their whole value, nested or not, so extra
          // fields in the input do not fail the parse.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_VersionInfo(
          force_update,
          latest,
          version_info,
          download_url,
          app_size,
          need_upgrade);
    }
  }
}
