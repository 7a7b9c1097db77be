/*
 * Holds one DNS entry and converts it to and from a JSON object whose keys match the accessor
 * names. GsonTypeAdapter fetches the String, Integer and List of IPAddress adapters from the
 * shared Gson on first use and keeps them. write emits every key, with explicit nulls for an
 * absent host or ips. read fills locals with defaults, overwrites them key by key, and builds the
 * value only once the object closes.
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
 * Concrete AliyunDNSResponse.DnsResult, with a Gson adapter that reads and writes each property under its own name.
 */
final class AutoValue_AliyunDNSResponse_DnsResult extends $AutoValue_AliyunDNSResponse_DnsResult {

  AutoValue_AliyunDNSResponse_DnsResult(
      @Nullable String host,
      int ttl,
      int port,
      @Nullable List<AliyunDNSResponse.IPAddress> ips) {
    super(host, ttl, port, ips);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AliyunDNSResponse.DnsResult> {

    private final Gson gson;
    /**
     * Each cached adapter starts null and is filled on first use; volatile makes a filled
     * reference visible to other threads, and a race between threads only repeats the lookup, with
     * either result used.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private volatile TypeAdapter<List<AliyunDNSResponse.IPAddress>> list_AliyunDNSResponse_IPAddress_adapter;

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

    @SuppressWarnings("unchecked")
    private TypeAdapter<List<AliyunDNSResponse.IPAddress>> list_AliyunDNSResponse_IPAddress_adapter() {
      TypeAdapter<List<AliyunDNSResponse.IPAddress>> adapter = this.list_AliyunDNSResponse_IPAddress_adapter;
      if (adapter == null) {
        // Erasure hides the element type from List.class, so the parameterized type is built at
        // runtime; the cast is unchecked because getAdapter with a built token returns a
        // wildcard-typed adapter.
        this.list_AliyunDNSResponse_IPAddress_adapter = adapter = (TypeAdapter<List<AliyunDNSResponse.IPAddress>>) gson.getAdapter(TypeToken.getParameterized(List.class, AliyunDNSResponse.IPAddress.class));
      }
      return adapter;
    }

    @Override
    public void write(JsonWriter jsonWriter, AliyunDNSResponse.DnsResult object) throws IOException {
      // A null entry becomes JSON null rather than an empty object, and read turns that null back
      // into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("host");
      if (object.host() == null) {
        jsonWriter.nullValue();
      } else {
        string_adapter().write(jsonWriter, object.host());
      }
      jsonWriter.name("ttl");
      // ttl and port are primitives, so they are always written, boxed for the Integer adapter.
      integer_adapter().write(jsonWriter, object.ttl());
      jsonWriter.name("port");
      integer_adapter().write(jsonWriter, object.port());
      jsonWriter.name("ips");
      if (object.ips() == null) {
        jsonWriter.nullValue();
      } else {
        list_AliyunDNSResponse_IPAddress_adapter().write(jsonWriter, object.ips());
      }
      jsonWriter.endObject();
    }

    @Override
    public AliyunDNSResponse.DnsResult read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String host = null;
      // Missing or null ttl and port stay 0 and missing host or ips stay null; a key repeated in
      // the input keeps its last value.
      int ttl = 0;
      int port = 0;
      List<AliyunDNSResponse.IPAddress> ips = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for any key is consumed and ignored, which keeps the default and means the
        // Integer results are never null when unboxed into int.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "host": {
            host = string_adapter().read(jsonReader);
            break;
          }
          case "ttl": {
            ttl = integer_adapter().read(jsonReader);
            break;
          }
          case "port": {
            port = integer_adapter().read(jsonReader);
            break;
          }
          case "ips": {
            ips = list_AliyunDNSResponse_IPAddress_adapter().read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, nested objects included, so extra fields in the reply
          // do not stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Example: {"host":"h","ttl":60,"x":1} gives host h, ttl 60, port 0 and ips null.
      return new AutoValue_AliyunDNSResponse_DnsResult(
          host,
          ttl,
          port,
          ips);
    }
  }
}
