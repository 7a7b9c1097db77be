/*
 * Stand-in for the game's server (REST and websockets outside the app): the presence websocket
 * (utils/OnlineManager).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * A user is online while one of its presence sockets is open; a server-played user always is (it is
 * there at once when asked for a match). The client sends a JSON array of uids; the answer is an
 * array of {"uid","online"} for them.
 */
final class OnlineSocket extends WebSocketListener {
    private final State state;
    private final Map<Long, List<WebSocket>> online;
    private final long uid;

    OnlineSocket(State state, Map<Long, List<WebSocket>> online, long uid) {
        this.state = state;
        this.online = online;
        this.uid = uid;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        synchronized (state) {
            online.computeIfAbsent(uid, k -> new java.util.ArrayList<>()).add(webSocket);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        synchronized (state) {
            JsonArray answer = new JsonArray();
            for (JsonElement e : new JsonParser().parse(text).getAsJsonArray()) {
                long asked = e.getAsLong();
                List<WebSocket> sockets = online.get(asked);
                State.User user = state.users.get(asked);
                answer.add(Json.obj("uid", asked, "online", (sockets != null && !sockets.isEmpty())
                        || (user != null && user.bot)));
            }
            webSocket.send(Json.GSON.toJson(answer));
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
        onClosed(webSocket, code, reason);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        synchronized (state) {
            List<WebSocket> sockets = online.get(uid);
            if (sockets != null) {
                sockets.remove(webSocket);
            }
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        onClosed(webSocket, 1006, null);
    }
}
