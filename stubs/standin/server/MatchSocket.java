/*
 * Stand-in for the game's server (REST and websockets outside the app): the match websocket
 * (utils/UrlBuilder.buildMatchUrl; read by ws/MessageParser), with the opponent played by the
 * server unless a friend is asked for.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import standin.server.Call.ApiFail;
import standin.server.State.Fight;
import standin.server.State.User;

/**
 * One connection of a signed-in user. Messages are MessageBody {"type","data"}.
 * <ul>
 * <li>"match" / "match_newb_joy" {type, amount, target_uid, target_game_id}: without target_uid
 * the server plays a new opponent at once; with it, the two friends are paired when both have
 * asked for each other (a server-played user is there at once). Then "match_success" {user,
 * voice_room_id}, the fee (amount: joy, or paise for cash) is taken and "fight" {fight_id,
 * game_id, server_url} starts the game (target_game_id if it names a game).
 * <li>"ready" {to_uid}: the same opponent again; "ready" {ready_uid} comes back when the opponent
 * is ready too, then "fight".
 * <li>"stream_change" is passed on to the other user's socket.
 * <li>When a paired user's socket closes, the other gets "leave" {leave_uid}.
 * </ul>
 * Refusals are "error" {errtype, errcode}: 1001 no such opponent, 1002 no such match, 1003 the
 * newbie cash field is used up, 2001 / 3001 not enough cash / joy.
 */
final class MatchSocket extends WebSocketListener {
    private final State state;
    private final Shapes shapes;
    /** uid -> the open match socket; "friend:a:b" -> the friend waiting to be paired */
    private final Map<Object, MatchSocket> sockets;
    private final User user;
    private WebSocket socket;
    private MatchSocket partner;
    private User opponent;
    private String type;
    private long amount;
    private String gameId;
    private long voiceRoomId;
    private boolean ready;

    MatchSocket(State state, Shapes shapes, Map<Object, MatchSocket> sockets, User user) {
        this.state = state;
        this.shapes = shapes;
        this.sockets = sockets;
        this.user = user;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        synchronized (state) {
            socket = webSocket;
            sockets.put(user.uid, this);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        synchronized (state) {
            JsonObject message = new JsonParser().parse(text).getAsJsonObject();
            String kind = message.get("type").getAsString();
            JsonObject data = message.has("data") && message.get("data").isJsonObject()
                    ? message.getAsJsonObject("data") : new JsonObject();
            if (kind.equals("match") || kind.equals("match_newb_joy")) {
                match(data);
            } else if (kind.equals("ready")) {
                ready(data);
            } else if (kind.equals("stream_change")) {
                MatchSocket other = data.has("to_uid") ? sockets.get(data.get("to_uid").getAsLong()) : null;
                if (other != null) {
                    other.socket.send(text);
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
            sockets.remove(user.uid, this);
            sockets.values().remove(this);
            if (partner != null) {
                partner.send("leave", Json.obj("leave_uid", user.uid));
                partner.partner = null;
                partner.opponent = null;
                partner = null;
            }
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        onClosed(webSocket, 1006, null);
    }

    private void match(JsonObject data) {
        if (partner != null) {
            partner.send("leave", Json.obj("leave_uid", user.uid));
            partner.partner = null;
            partner.opponent = null;
            partner = null;
        }
        opponent = null;
        ready = false;
        type = text(data, "type");
        amount = data.has("amount") && !data.get("amount").isJsonNull() ? data.get("amount").getAsLong() : 0;
        String target = text(data, "target_game_id");
        gameId = target != null && state.games.containsKey(target) ? target : null;
        if (!canPay("match")) {
            return;
        }
        if ("cash".equals(type) && amount == 100 && newbieFightsPlayed() >= FightRoutes.NEWBIE_FIELD_FIGHTS) {
            send("error", Json.obj("errtype", "match", "errcode", 1003));
            return;
        }
        if (data.has("target_uid") && !data.get("target_uid").isJsonNull()) {
            User friend = state.users.get(data.get("target_uid").getAsLong());
            if (friend == null || friend == user) {
                send("error", Json.obj("errtype", "match", "errcode", 1001));
            } else if (friend.bot) {
                matched(friend, null);
            } else {
                pairWith(friend);
            }
        } else {
            matched(state.bot(null, null), null);
        }
    }

    /** Pairs two friends who asked for each other; the first one waits. */
    private void pairWith(User friend) {
        String key = "friend:" + Math.min(user.uid, friend.uid) + ":" + Math.max(user.uid, friend.uid);
        MatchSocket waiting = sockets.get(key);
        if (waiting != null && waiting.user == friend && waiting.socket != null) {
            sockets.remove(key);
            matched(friend, waiting);
        } else {
            sockets.put(key, this);
        }
    }

    private void matched(User other, MatchSocket otherSocket) {
        opponent = other;
        partner = otherSocket;
        voiceRoomId = state.nextId();
        send("match_success", Json.obj("user", shapes.user(other), "voice_room_id", voiceRoomId));
        if (otherSocket != null) {
            otherSocket.opponent = user;
            otherSocket.partner = this;
            otherSocket.voiceRoomId = voiceRoomId;
            otherSocket.send("match_success", Json.obj("user", shapes.user(user), "voice_room_id", voiceRoomId));
        }
        fight();
    }

    private void ready(JsonObject data) {
        long to = data.has("to_uid") ? data.get("to_uid").getAsLong() : 0;
        if (opponent == null || opponent.uid != to) {
            send("error", Json.obj("errtype", "ready", "errcode", 1002));
            return;
        }
        if (!canPay("ready")) {
            return;
        }
        if (partner == null) {
            send("ready", Json.obj("ready_uid", opponent.uid));
            fight();
            return;
        }
        ready = true;
        partner.send("ready", Json.obj("ready_uid", user.uid));
        if (partner.ready) {
            fight();
        }
    }

    /**
     * Takes the fees and starts one fight for both sides, on the asked game or a random
     * two-player one.
     */
    private void fight() {
        String kind = "cash".equals(type) ? "cash" : "joy".equals(type) ? "joy" : "battle";
        MatchSocket[] players = partner == null ? new MatchSocket[]{this} : new MatchSocket[]{this, partner};
        for (MatchSocket p : players) {
            if (!p.canPay("match")) {
                return;
            }
        }
        String game = gameId != null ? gameId : state.randomGame("double").id;
        Fight f = state.newFight(kind, user, opponent, game, kind.equals("battle") ? 0 : amount);
        f.voiceRoomId = voiceRoomId;
        for (MatchSocket p : players) {
            p.ready = false;
            try {
                if (kind.equals("cash")) {
                    state.payCash(p.user, amount, "cash_fight_fee");
                } else if (kind.equals("joy")) {
                    state.payJoy(p.user, amount, "joy_fight_fee");
                }
                f.payers.add(p.user.uid);
            } catch (ApiFail checkedAbove) {
                throw new IllegalStateException(checkedAbove);
            }
            p.send("fight", Json.obj("fight_id", f.id, "game_id", f.gameId, "server_url", shapes.roomUrl(f.id)));
        }
    }

    private boolean canPay(String errtype) {
        if ("cash".equals(type) && state.cash(user) < amount) {
            send("error", Json.obj("errtype", errtype, "errcode", 2001));
            return false;
        } else if ("joy".equals(type) && user.joy < amount) {
            send("error", Json.obj("errtype", errtype, "errcode", 3001));
            return false;
        }
        return true;
    }

    private int newbieFightsPlayed() {
        int played = 0;
        for (Fight f : state.fights.values()) {
            played += f.payers.contains(user.uid) && f.kind.equals("cash") && f.fee == 100 ? 1 : 0;
        }
        return played;
    }

    private void send(String kind, JsonElement data) {
        socket.send(Json.GSON.toJson(Json.obj("type", kind, "data", data)));
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
