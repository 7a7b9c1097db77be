/*
 * Stand-in for the game's server (REST and websockets outside the app): a fight's game room, the
 * realtime server a game page reaches at the fight's server_url.
 */
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import standin.server.State.Fight;

/**
 * The page sends {"type":"score","score":n} when its game ends; the room keeps it for the fight's
 * result and tells everyone in the room each known score as {"type":"score","uid","score"}.
 */
final class GameRoomSocket extends WebSocketListener {
    private final State state;
    private final Map<Long, List<WebSocket>> rooms;
    private final Fight fight;
    private final long uid;

    GameRoomSocket(State state, Map<Long, List<WebSocket>> rooms, Fight fight, long uid) {
        this.state = state;
        this.rooms = rooms;
        this.fight = fight;
        this.uid = uid;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        synchronized (state) {
            rooms.computeIfAbsent(fight.id, k -> new java.util.ArrayList<>()).add(webSocket);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        synchronized (state) {
            JsonObject message = new JsonParser().parse(text).getAsJsonObject();
            if ("score".equals(message.get("type").getAsString()) && fight.resultType == null) {
                fight.scores.put(uid, message.get("score").getAsDouble());
            }
            for (WebSocket member : rooms.get(fight.id)) {
                for (Map.Entry<Long, Double> score : fight.scores.entrySet()) {
                    member.send(Json.GSON.toJson(Json.obj("type", "score", "uid", score.getKey(),
                            "score", score.getValue())));
                }
            }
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
            List<WebSocket> members = rooms.get(fight.id);
            if (members != null) {
                members.remove(webSocket);
            }
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        onClosed(webSocket, 1006, null);
    }
}
