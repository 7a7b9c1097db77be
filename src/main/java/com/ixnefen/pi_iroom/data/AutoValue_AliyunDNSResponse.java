/*
 * Concrete DNS response value holding an int port and an optional list of DnsResult, with a Gson
 * TypeAdapter that maps it to and from a JSON object with keys "port" and "dns". Writing and
 * reading share two delegate adapters, one for Integer and one for List<DnsResult>. Each is looked
 * up from the Gson instance on first use and then cached.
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

final class AutoValue_AliyunDNSResponse extends $AutoValue_AliyunDNSResponse {

  AutoValue_AliyunDNSResponse(
      int port,
      @Nullable List<DnsResult> dns) {
    super(port, dns);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<AliyunDNSResponse> {

    private final Gson gson;
    private volatile TypeAdapter<Integer> int__adapter;
    /**
     * Typed with its element type so that list entries are read as DnsResult objects rather than
     * as generic maps.
     */
    private volatile TypeAdapter<List<DnsResult>> list__dnsResult_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * The suppression covers the cast of the adapter looked up through TypeToken.getParameterized,
     * whose wildcard type the compiler cannot check.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, AliyunDNSResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("port");
      TypeAdapter<Integer> int__adapter = this.int__adapter;
      if (int__adapter == null) {
        this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
      }
      int__adapter.write(jsonWriter, object.port());
      jsonWriter.name("dns");
      if (object.dns() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<DnsResult>> list__dnsResult_adapter = this.list__dnsResult_adapter;
        if (list__dnsResult_adapter == null) {
          // getParameterized builds the type List<DnsResult> at run time, which a plain class
          // literal cannot express because of erasure.
          this.list__dnsResult_adapter = list__dnsResult_adapter = (TypeAdapter<List<DnsResult>>) gson.getAdapter(TypeToken.getParameterized(List.class, DnsResult.class));
        }
        list__dnsResult_adapter.write(jsonWriter, object.dns());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public AliyunDNSResponse read(JsonReader jsonReader) throws IOException {
      JsonToken jsonToken = jsonReader.peek();
      if (jsonToken == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // port stays 0 when its key is absent or null. dns stays null in those cases, which the
      // nullable constructor parameter allows.
      int port = 0;
      List<DnsResult> dns = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "port": {
            TypeAdapter<Integer> int__adapter = this.int__adapter;
            if (int__adapter == null) {
              this.int__adapter = int__adapter = gson.getAdapter(Integer.class);
            }
            // The Integer read is unboxed into port. The null skip above keeps this from throwing
            // on a JSON null.
            port = int__adapter.read(jsonReader);
            break;
          }
          case "dns": {
            TypeAdapter<List<DnsResult>> list__dnsResult_adapter = this.list__dnsResult_adapter;
            if (list__dnsResult_adapter == null) {
              this.list__dnsResult_adapter = list__dnsResult_adapter = (TypeAdapter<List<DnsResult>>) gson.getAdapter(TypeToken.getParameterized(List.class, DnsResult.class));
            }
            dns = list__dnsResult_adapter.read(jsonReader);
            break;
          }
          default: {
            // Any key other than port and dns is skipped along with its full value.
            jsonReader.skipValue();
          }
        }
      }
      // endObject needs the reader to be past the last member, which the loop ensures by consuming
      // or skipping every value.
      jsonReader.endObject();
      return new AutoValue_AliyunDNSResponse(
          port,
          dns);
    }
  }
}
