// Stand-in for ok2curl (com.moczul.ok2curl), which no registry serves: a debug-only OkHttp
// interceptor that logs each request as a curl command line and passes the request on unchanged.
package com.moczul.ok2curl;

import com.moczul.ok2curl.logger.Loggable;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class CurlInterceptor implements Interceptor {

    private final Loggable logger;

    public CurlInterceptor(Loggable logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logger.log(toCurl(request));
        return chain.proceed(request);
    }

    private static String toCurl(Request request) throws IOException {
        StringBuilder curl = new StringBuilder("curl -X ").append(request.method());
        Headers headers = request.headers();
        for (int i = 0; i < headers.size(); i++) {
            curl.append(" -H \"").append(headers.name(i)).append(": ").append(headers.value(i)).append('"');
        }
        RequestBody body = request.body();
        if (body != null) {
            if (body.contentType() != null && headers.get("Content-Type") == null) {
                curl.append(" -H \"Content-Type: ").append(body.contentType()).append('"');
            }
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            curl.append(" -d '").append(buffer.readUtf8()).append('\'');
        }
        return curl.append(" \"").append(request.url()).append('"').toString();
    }
}
