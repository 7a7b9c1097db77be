/*
 * Stand-in for the Facebook SDK (com.facebook, facebook-core): a GET of a Graph API path for the
 * signed-in account. The Graph API's address is the setting joy.facebook.graph (its default is
 * Facebook's own); the game server's stand-in serves the Graph paths the app reads.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {

    public static final String GRAPH_URL_PROPERTY = "joy.facebook.graph";
    static final String DEFAULT_GRAPH_URL = "https://graph.facebook.com/";

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;

    private GraphRequest(AccessToken accessToken, String graphPath, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(accessToken, graphPath, callback);
    }

    /** Runs the request off the main thread and calls back on it. */
    public void executeAsync() {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            GraphResponse response = executeAndWait();
            if (callback != null) {
                main.post(() -> callback.onCompleted(response));
            }
        });
    }

    public GraphResponse executeAndWait() {
        String base = System.getProperty(GRAPH_URL_PROPERTY, DEFAULT_GRAPH_URL);
        HttpUrl url = HttpUrl.parse(base + graphPath.replaceFirst("^/", "")).newBuilder()
                .addQueryParameter("access_token", accessToken == null ? null : accessToken.getToken())
                .build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            String error = errorMessage(body);
            if (!response.isSuccessful() || error != null) {
                return new GraphResponse(body, new FacebookRequestError(response.code(),
                        error != null ? error : response.message()));
            }
            return new GraphResponse(body, null);
        } catch (IOException e) {
            return new GraphResponse(null, new FacebookRequestError(-1, String.valueOf(e)));
        }
    }

    /** The "error" object's message of a Graph answer, or null when it has none. */
    private static String errorMessage(String body) {
        try {
            JSONObject error = new JSONObject(body).optJSONObject("error");
            return error == null ? null : error.optString("message", "error");
        } catch (JSONException e) {
            return "not a Graph answer";
        }
    }
}
