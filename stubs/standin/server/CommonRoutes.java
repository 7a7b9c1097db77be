/*
 * Stand-in for the game's server (REST and websockets outside the app): the live room config,
 * banners, recommendations, the app's latest version and avatar uploads (CommonApi,
 * MultiMediaApi).
 */
package standin.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.Call.ApiFail;

/** Uploaded images are kept in memory and served back under /media/. */
final class CommonRoutes implements GameServer.Routes {
    private final State state;
    private final Shapes shapes;
    private final int port;
    private final Map<String, byte[]> media;

    CommonRoutes(State state, Shapes shapes, int port, Map<String, byte[]> media) {
        this.state = state;
        this.shapes = shapes;
        this.port = port;
        this.media = media;
    }

    @Override
    public JsonElement handle(Call c) {
        if (c.is("GET", "/streams/config")) {
            // the room server is this server: rsport and pisport name its port
            c.me();
            return Json.obj("groupid", "joy", "ndselect", 1, "rsport", port, "pisport", port,
                    "push", Json.obj("bitRate", 32000, "bitRateMaxPercent", 120, "bitRateMinPercent", 50, "fps", 15,
                            "fpsMinPercent", 50, "audioSampleRate", 16000, "audioEncodeBitRate", 32000),
                    "pull", Json.obj("maxDuration", 3000, "targetDuration", 1000, "parameter", ""),
                    "log", Json.obj("upload", false));
        } else if (c.is("GET", "/common/activity_banners")) {
            String[] pages = {"evlaza://joy_champion", "evlaza://happy_challenge", "evlaza://multiplayer_contest"};
            List<JsonElement> activities = new ArrayList<>();
            for (int i = 0; i < pages.length; i++) {
                activities.add(Json.obj("id", i + 1, "image", shapes.image("activity_" + (i + 1)), "url", pages[i]));
            }
            return Json.obj("max_activity_id", pages.length, "activities", Json.arr(activities));
        } else if (c.is("GET", "/common/home_recommend")) {
            List<JsonElement> list = new ArrayList<>();
            for (State.Game g : state.games("multi")) {
                String page = g.id.equals("TeenPattiMulti") ? "evlaza://teenpatti" : "evlaza://multiplayer_contest";
                list.add(Json.obj("name", g.name, "image_url", shapes.image("game_" + g.id), "to_url", page,
                        "tag", g.tag, "player_num", shapes.playing(g.id)));
            }
            return Json.arr(list);
        } else if (c.is("GET", "/common/latest_version")) {
            String version = c.query("version");
            String latest = state.latestVersion != null ? state.latestVersion : version;
            boolean upgrade = version != null && compareVersions(version, latest) < 0;
            return Json.obj("force_update", upgrade && state.latestForced, "latest", latest,
                    "version_info", upgrade ? "Version " + latest : null,
                    "download_url", upgrade ? shapes.base + "download/joy-" + latest + ".apk" : null,
                    "app_size", upgrade ? Content.size(Content.apk(latest)) : null, "need_upgrade", upgrade);
        } else if (c.is("POST", "/multimedia/headimgs")) {
            c.me();
            byte[] pic = c.part("pic");
            if (pic == null || pic.length == 0) {
                throw new ApiFail(10001, "pic is required");
            }
            String name = state.nextId() + "_" + state.secret().substring(0, 8) + ".jpg";
            media.put(name, pic);
            return Json.obj("pic_url", shapes.base + "media/" + name);
        }
        return null;
    }

    /** "1.2.10" against "1.2.9" by number parts. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
