/*
 * Stand-in for the game's server (REST and websockets outside the app): the live room server's
 * POSTs (com.ixnefen RoomServerClient: /rooms/memberships/{change,refresh,new_hb,config,preload}/).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps who is in which voice room. A change command's push_mode / play_mode of 2 means the
 * member sends / receives audio; both 1 means it left. Replies list the rooms joined, where to
 * push and the other members' streams to play. A member's change reply also carries a refresh
 * message (type 51) for each other member of a room it joined or left, which its app hands on to
 * them. A member not heard from (change, refresh, heartbeat) within hb_timeout is dropped: the
 * app's leave sends nothing here.
 */
final class RoomServerRoutes implements GameServer.Routes {
    private static final int REFRESH = 30;
    private static final int HB = 10;
    private static final int HB_TIMEOUT = 30;
    /** PIiRoomMessage.REFRESH: the receiver asks the room server for its targets again. */
    private static final int MSG_REFRESH = 51;

    /** srid -> uid -> {push_mode, play_mode} */
    private final Map<String, Map<String, int[]>> rooms = new LinkedHashMap<>();
    private final Map<String, Long> lastAlive = new LinkedHashMap<>();
    private final State state;
    private final Shapes shapes;

    RoomServerRoutes(State state, Shapes shapes) {
        this.state = state;
        this.shapes = shapes;
    }

    @Override
    public JsonElement handle(Call c) {
        if (!c.path.startsWith("/rooms/memberships/") || !c.method.equals("POST")) {
            return null;
        }
        JsonObject body = c.jsonBody();
        String uid = text(body, "uid");
        dropSilentMembers();
        if (uid != null) {
            lastAlive.put(uid, state.now());
        }
        if (c.is("POST", "/rooms/memberships/change/")) {
            JsonArray dst = new JsonArray();
            for (JsonElement e : array(body, "rooms")) {
                JsonObject cmd = e.getAsJsonObject();
                String srid = text(cmd, "srid");
                if (srid == null || srid.isEmpty()) {
                    srid = text(cmd, "rid");
                }
                JsonObject legacy = new JsonParser().parse(text(cmd, "cmd")).getAsJsonObject();
                int push = legacy.get("push_mode").getAsInt();
                int play = legacy.get("play_mode").getAsInt();
                Map<String, int[]> members = rooms.computeIfAbsent(srid, k -> new LinkedHashMap<>());
                int[] before = members.get(uid);
                if (push == 2 || play == 2) {
                    members.put(uid, new int[]{push, play});
                } else {
                    members.remove(uid);
                }
                if (!Arrays.equals(before, members.get(uid))) {
                    JsonObject refresh = refreshOthers(srid, uid, members);
                    if (refresh != null) {
                        dst.add(refresh);
                    }
                }
            }
            JsonObject reply = membership(uid);
            if (dst.size() > 0) {
                reply.add("sigcmd", Json.obj("retry", 1, "retry_interval", 0, "dst", dst));
            }
            return reply;
        } else if (c.is("POST", "/rooms/memberships/refresh/")) {
            return membership(uid);
        } else if (c.is("POST", "/rooms/memberships/new_hb/")) {
            return Json.obj("last_active", state.now() / 1000);
        } else if (c.is("POST", "/rooms/memberships/config/")) {
            return Json.obj("rx_config", rxConfig());
        } else if (c.is("POST", "/rooms/memberships/preload/")) {
            return Json.obj("rs_result", 0);
        }
        return null;
    }

    /** The members of a room that push audio. */
    List<String> pushing(String srid) {
        dropSilentMembers();
        List<String> uids = new ArrayList<>();
        for (Map.Entry<String, int[]> member : rooms.getOrDefault(srid, new LinkedHashMap<>()).entrySet()) {
            if (member.getValue()[0] == 2) {
                uids.add(member.getKey());
            }
        }
        return uids;
    }

    /** A SigDst telling the room's other members to refresh, or null when there are none. */
    private static JsonObject refreshOthers(String srid, String uid, Map<String, int[]> members) {
        JsonArray uc = new JsonArray();
        for (String other : members.keySet()) {
            if (!other.equals(uid)) {
                uc.add(Json.obj("uid", other, "msg", Json.obj("schema", 1, "seq", 0, "room_id", 0,
                        "sroom_id", srid, "type", MSG_REFRESH, "uid", uid)));
            }
        }
        return uc.size() == 0 ? null : Json.obj("srid", srid, "uc", uc);
    }

    private void dropSilentMembers() {
        long now = state.now();
        for (Map.Entry<String, Long> alive : new ArrayList<>(lastAlive.entrySet())) {
            if (now - alive.getValue() > HB_TIMEOUT * 1000L) {
                lastAlive.remove(alive.getKey());
                for (Map<String, int[]> members : rooms.values()) {
                    members.remove(alive.getKey());
                }
            }
        }
    }

    /** ChangeRefreshResultSpec for a member. */
    private JsonObject membership(String uid) {
        List<String> joined = new ArrayList<>();
        JsonArray pushTargets = new JsonArray();
        JsonArray playTargets = new JsonArray();
        for (Map.Entry<String, Map<String, int[]>> room : rooms.entrySet()) {
            String srid = room.getKey();
            int[] mine = room.getValue().get(uid);
            if (mine == null) {
                continue;
            }
            joined.add(srid);
            if (mine[0] == 2) {
                pushTargets.add(Json.obj("key", srid + "/" + uid, "rid", 0, "srid", srid, "from_uid", uid,
                        "url", stream(srid, uid), "slot", 0, "diffnum", 0, "sid", 0, "mode", 2, "force_start", false));
            }
            for (Map.Entry<String, int[]> other : room.getValue().entrySet()) {
                if (mine[1] == 2 && !other.getKey().equals(uid) && other.getValue()[0] == 2) {
                    // url[4] is the proxy url, left empty: no HTTP DNS lookup
                    List<String> urls = new ArrayList<>();
                    List<String> pzbData = new ArrayList<>();
                    for (int i = 0; i < 5; i++) {
                        urls.add(i < 4 ? stream(srid, other.getKey()) : "");
                        pzbData.add("");
                    }
                    playTargets.add(Json.obj("key", srid + "/" + other.getKey() + "/" + uid, "rid", 0, "srid", srid,
                            "from_uid", other.getKey(), "to_uid", uid, "url", urls, "pzb_data", pzbData, "slot", 0, "diffnum", 0,
                            "sid", 0, "mode", 2, "push_tcs_mode", 0, "force_start", false,
                            "play_stream_mode", 2, "render_mode", 0));
                }
            }
        }
        return Json.obj("rs_result", 0, "enable_ve_opt", 0, "scene_play_type", 0, "refresh", -1, "status_policy", 0,
                "joined_srooms", joined, "push_targets", pushTargets, "play_targets", playTargets,
                "rx_config", rxConfig());
    }

    private String stream(String srid, String uid) {
        return shapes.base + "streams/" + srid + "/" + uid;
    }

    private static JsonObject rxConfig() {
        return Json.obj("refresh", REFRESH, "hb", HB, "hb_timeout", HB_TIMEOUT, "rx_timeout", 0, "rx_retry", 0);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }
}
