/*
 * Pairs a current and a previous season and converts them to and from a JSON object with those two
 * keys. One season delegate adapter serves both fields. Reading tolerates any key order, ignores
 * unknown keys, and leaves a season null when its key is missing or null.
 */
package com.evlaza.model.championship.types;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_JoyChampionInfo extends $AutoValue_JoyChampionInfo {
  AutoValue_JoyChampionInfo(
      ChampionSeason current,
      ChampionSeason previous) {
    super(current, previous);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<JoyChampionInfo> {
    /**
     * Both fields have the same type, so a single delegate is enough.
     */
    private final TypeAdapter<ChampionSeason> championSeason_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.championSeason_adapter = gson.getAdapter(ChampionSeason.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, JoyChampionInfo object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("current");
      // Seasons are delegated whole, so their inner JSON shape is decided by the ChampionSeason
      // adapter.
      championSeason_adapter.write(jsonWriter, object.current());
      jsonWriter.name("previous");
      championSeason_adapter.write(jsonWriter, object.previous());
      jsonWriter.endObject();
    }

    @Override
    public JoyChampionInfo read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Either season can stay null, for example when the JSON holds only "current".
      ChampionSeason current = null;
      ChampionSeason previous = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null season is consumed and left null rather than handed to the delegate.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "current": {
            current = championSeason_adapter.read(jsonReader);
            break;
          }
          case "previous": {
            previous = championSeason_adapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped so extra fields do not break parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The constructor receives whatever was read, including null for a missing season.
      return new AutoValue_JoyChampionInfo(
          current, 
          previous);
    }
  }

}
