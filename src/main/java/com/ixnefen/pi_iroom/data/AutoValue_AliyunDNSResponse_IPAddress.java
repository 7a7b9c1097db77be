/*
 * Holds one address of a DNS entry as a nullable ip string and an int spdy, and converts it to and
 * from a JSON object keyed by those names. GsonTypeAdapter looks up the String and Integer
 * adapters from the shared Gson on first use and keeps them. write always emits both keys, using
 * JSON null for a missing ip. read starts from defaults, takes recognised keys in any order and
 * skips the rest.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

/**
 * Concrete AliyunDNSResponse.IPAddress, with a Gson adapter that reads and writes each property under its own name.
 */
final class AutoValue_AliyunDNSResponse_IPAddress extends $AutoValue_AliyunDNSResponse_IPAddress {

  AutoValue_AliyunDNSResponse_IPAddress(
      @Nullable String ip,
      int spdy) {
    super(ip, spdy);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AliyunDNSResponse.IPAddress> {

    private final Gson gson;
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Filled lazily by integer_adapter; volatile publishes the reference across threads, and a
     * race only repeats the lookup.
     */
    private volatile TypeAdapter<Integer> integer_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    private TypeAdapter<String> string_adapter() {
      TypeAdapter<String> adapter = this.string_adapter;
      if (adapter == null) {
        this.string_adapter = adapter = gson.getAdapter(String.class);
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

    @Override
    public void write(JsonWriter jsonWriter, AliyunDNSResponse.IPAddress object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("ip");
      if (object.ip() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.ip());
      }
      // spdy is a primitive, so it is always written even when 0.
      jsonWriter.name("spdy");
      integer_adapter().write(jsonWriter, object.spdy());
      jsonWriter.endObject();
    }

    @Override
    public AliyunDNSResponse.IPAddress read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String ip = null;
      // Defaults kept when a key is missing or null: ip stays null and spdy stays 0.
      int spdy = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming a JSON null here keeps the default and ensures the Integer adapter never
        // returns null into the int spdy.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "ip": {
            ip = string_adapter().read(jsonReader);
            break;
          }
          case "spdy": {
            spdy = integer_adapter().read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Example: {"ip":"a","spdy":1,"other":true} yields ip a and spdy 1; the unknown key is
      // skipped by the default branch.
      return new AutoValue_AliyunDNSResponse_IPAddress(
          ip,
          spdy);
    }
  }
}
