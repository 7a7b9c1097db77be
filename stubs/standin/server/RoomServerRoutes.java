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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps who is in which voice room. A change command's push_mode / play_mode of 2 means the
 * member sends / receives audio; both 1 means it left. Replies list the rooms joined, where to
 * push and the other members' streams to play.
 */
final class RoomServerRoutes implements GameServer.Routes {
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
        if (c.is("POST", "/rooms/memberships/change/")) {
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
                if (push == 2 || play == 2) {
                    members.put(uid, new int[]{push, play});
                } else {
                    members.remove(uid);
                }
            }
            return membership(uid);
        } else if (c.is("POST", "/rooms/memberships/refresh/")) {
            return membership(uid);
        } else if (c.is("POST", "/rooms/memberships/new_hb/")) {
            long now = state.now();
            lastAlive.put(uid, now);
            return Json.obj("last_active", now / 1000);
        } else if (c.is("POST", "/rooms/memberships/config/")) {
            return Json.obj("rx_config", rxConfig());
        } else if (c.is("POST", "/rooms/memberships/preload/")) {
            return Json.obj("rs_result", 0);
        }
        return null;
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
                    List<String> urls = new ArrayList<>();
                    for (int i = 0; i < 5; i++) {
                        urls.add(stream(srid, other.getKey()));
                    }
                    playTargets.add(Json.obj("key", srid + "/" + other.getKey() + "/" + uid, "rid", 0, "srid", srid,
                            "from_uid", other.getKey(), "to_uid", uid, "url", urls, "slot", 0, "diffnum", 0,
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
        return Json.obj("refresh", 30, "hb", 10, "hb_timeout", 30, "rx_timeout", 0, "rx_retry", 0);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }
}
