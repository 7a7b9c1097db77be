/*
 * Singleton that posts a JSON body to a given URL through one shared OkHttpClient and returns the
 * response body as text. callAliyun logs the request and the response. It turns any IOException
 * into a log line and an empty result, so callers get "" both on failure and for an empty or
 * missing body.
 */
package com.ixnefen.pi_iroom.impl;

import java.io.IOException;

import com.ixnefen.pi_iroom.api.AliyunResolver;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AndroidHttpDnsApi implements AliyunResolver {
  private static final String TAG = "AndroidHttpDnsApi";

  private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

  private final static AndroidHttpDnsApi INSTANCE = new AndroidHttpDnsApi();

  public static AndroidHttpDnsApi getInstance() {
    return INSTANCE;
  }

  private AndroidPSLogger logger = AndroidPSLogger.getInstance();

  private final OkHttpClient client;

  private AndroidHttpDnsApi() {
    client = new OkHttpClient();
  }

  private String post2(String url, RequestBody body) throws IOException {

    Request request = new Request.Builder()
        .url(url)
        .post(body)
        .build();
    // execute() runs synchronously, so callAliyun blocks its calling thread until the server
    // answers or the call fails.
    Response response = client.newCall(request).execute();
    ResponseBody responseBody = response.body();
    return responseBody == null ? "" : responseBody.string();
  }

  @Override
  public String callAliyun(String developResolver, String queryAliyun) {
    String response = "";
    try {
      logger.s(TAG, developResolver + " request " + queryAliyun);
      response = post2(developResolver, RequestBody.create(JSON_MEDIA_TYPE, queryAliyun));
      logger.s(TAG, developResolver + " response " + response);
    } catch (IOException e) {
      // Only the exception text is logged; response keeps its initial "" value.
      logger.s(TAG, e.toString());
    }
    return response;
  }
}
