/*
 * Stand-in for the game's server (REST and websockets outside the app): the entry point. A plain
 * MockWebServer on 127.0.0.1 that answers the app's REST endpoints, its match and presence
 * websockets, the game rooms and the live room server, from state in memory made by the
 * requests.
 */
package standin.server;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.WebSocket;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import standin.server.Call.ApiFail;
import standin.server.State.User;

/**
 * <pre>
 * GameServer server = new GameServer().start();
 * server.applySettings();   // points the app's settings (system properties) at it
 * ...
 * server.shutdown();
 * </pre>
 * The test hooks (smsCode, signUp, creditCash, giveReviveCards, pastJoyOpponent, battle, pushingInRoom, reportScore, publishVersion) are plain methods:
 * the app has no route to them.
 */
public final class GameServer {
    /** The settings the app reads; the code's hosts are their defaults. */
    public static final String API_URL = "joy.api.url";
    public static final String MATCH_URL = "joy.ws.match";
    public static final String ONLINE_URL = "joy.ws.online";
    public static final String ROOM_SERVER_URL = "joy.live.rs";
    /** The Graph API the Facebook SDK's stand-in asks (com.facebook.GraphRequest). */
    public static final String FACEBOOK_GRAPH_URL = "joy.facebook.graph";
    /** The geocoding web API's host (GeocodingApiModule); GeocodingRoutes answers it. */
    public static final String GEOCODING_URL = "joy.geocoding.url";

    /** One family of endpoints; returns null when the call is not one of its routes. */
    interface Routes {
        JsonElement handle(Call call);
    }

    /** MockWebServer logs each request at INFO; kept here so the level set in start() stays. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer server = new MockWebServer();
    private final State state = new State();
    private final Map<String, byte[]> media = new HashMap<>();
    private final Map<Object, MatchSocket> matchSockets = new HashMap<>();
    private final Map<Long, List<WebSocket>> online = new HashMap<>();
    private final Map<Long, List<WebSocket>> rooms = new HashMap<>();
    private volatile Shapes shapes;
    private volatile RoomServerRoutes roomServer;
    private volatile List<Routes> routes = Collections.emptyList();

    /** Starts on 127.0.0.1 at a free port. */
    public GameServer start() throws IOException {
        SERVER_LOG.setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return GameServer.this.dispatch(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String base = url();
        synchronized (state) {
            shapes = new Shapes(base, state);
            List<Routes> list = new ArrayList<>();
            list.add(new AccountRoutes(state, shapes));
            list.add(new FriendRoutes(state, shapes));
            list.add(new WalletRoutes(state, shapes));
            list.add(new GameRoutes(state, shapes));
            list.add(new FightRoutes(state, shapes));
            list.add(new QuizRoutes(state));
            list.add(new CommonRoutes(state, shapes, server.getPort(), media));
            list.add(new GeocodingRoutes());
            roomServer = new RoomServerRoutes(state, shapes);
            list.add(roomServer);
            routes = list;
        }
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The REST base URL, "http://127.0.0.1:PORT/". */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public String matchUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/match";
    }

    public String onlineUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/online";
    }

    /** The live room server (the same server); paths are appended to it. */
    public String roomServerUrl() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** Sets the app's settings to this server's URLs. */
    public GameServer applySettings() {
        System.setProperty(API_URL, url());
        System.setProperty(MATCH_URL, matchUrl());
        System.setProperty(ONLINE_URL, onlineUrl());
        System.setProperty(ROOM_SERVER_URL, roomServerUrl());
        System.setProperty(FACEBOOK_GRAPH_URL, url() + "facebook/");
        System.setProperty(GEOCODING_URL, url());
        return this;
    }

    // ---- test hooks

    /** The code the server "sent" by SMS to a phone, or null. */
    public String smsCode(String phone) {
        synchronized (state) {
            return state.smsCodes.get(phone);
        }
    }

    /** Signs a phone up (or in) and returns the Self JSON the app would get, token included. */
    public String signUp(String phone) {
        synchronized (state) {
            User u = state.userBy("phone", phone);
            if (u == null) {
                u = state.newUser();
                u.phone = phone;
            }
            state.signIn(u);
            return Json.GSON.toJson(shapes.self(u));
        }
    }

    /** Adds cash (in paise, the unit of BalanceResult.balance) to a user's deposit. */
    public void creditCash(long uid, long amount) {
        synchronized (state) {
            state.addCash(state.user(uid), amount, true, "deposit");
        }
    }

    /** Gives a user quiz revive cards (resurrection cards), as a reward or an invitation would. */
    public void giveReviveCards(long uid, int count) {
        synchronized (state) {
            state.user(uid).reviveCards += count;
        }
    }

    /**
     * A new server-played user (the match socket pairs it at once when asked for) that the user
     * met in a joy fight, so it is among the recent opponents the friends list shows; returns its
     * uid.
     */
    public long pastJoyOpponent(long uid) {
        synchronized (state) {
            User bot = state.bot(null, null);
            state.newFight("joy", state.user(uid), bot, state.randomGame("double").id, 0);
            return bot.uid;
        }
    }

    /**
     * A friend's battle (what POST /battle makes for the inviter, who sends it to the other in a
     * chat message): {id, voice_room_id, game} with the game as the games list shows it.
     */
    public String battle(long fromUid, long withUid, String gameId) {
        synchronized (state) {
            State.Fight f = state.newFight("battle", state.user(fromUid), state.user(withUid), state.game(gameId).id, 0);
            return Json.GSON.toJson(Json.obj("id", f.id, "voice_room_id", f.voiceRoomId, "game", shapes.game(state.game(gameId))));
        }
    }

    /** The uids that push audio in a voice room of the live room server. */
    public List<String> pushingInRoom(long roomId) {
        synchronized (state) {
            return roomServer.pushing(String.valueOf(roomId));
        }
    }

    /** A game's score in a fight, as the game page would send it to its room. */
    public void reportScore(long fightId, long uid, double score) {
        synchronized (state) {
            State.Fight f = state.fights.get(fightId);
            if (f == null || (f.uid != uid && f.opponent != uid)) {
                throw new IllegalArgumentException("no fight " + fightId + " for " + uid);
            }
            f.scores.put(uid, score);
        }
    }

    /** Makes two Facebook accounts (by id) friends on Facebook, as the Graph route tells it. */
    public void befriendOnFacebook(String facebookId, String otherFacebookId) {
        synchronized (state) {
            state.facebookFriends.computeIfAbsent(facebookId, k -> new java.util.TreeSet<>()).add(otherFacebookId);
            state.facebookFriends.computeIfAbsent(otherFacebookId, k -> new java.util.TreeSet<>()).add(facebookId);
        }
    }

    /** Offers a newer app version (/common/latest_version), forced or not. */
    public void publishVersion(String version, boolean force) {
        synchronized (state) {
            state.latestVersion = version;
            state.latestForced = force;
        }
    }

    // ---- requests

    private MockResponse dispatch(RecordedRequest request) {
        synchronized (state) {
            String path = request.getRequestUrl().encodedPath();
            try {
                MockResponse upgrade = websocket(request, path);
                if (upgrade != null) {
                    return upgrade;
                }
                MockResponse file = file(request, path);
                if (file != null && request.getMethod().equals("HEAD")) {
                    long length = file.getBody().size(); // the GET's headers and no body
                    return file.setBody(new Buffer()).setHeader("Content-Length", length);
                } else if (file != null) {
                    return file;
                }
                Call call = new Call(request, state);
                for (Routes r : routes) {
                    JsonElement out = r.handle(call);
                    if (out != null) {
                        return json(200, out);
                    }
                }
                return json(404, Json.obj("errcode", 10004, "errmsg", "no route " + request.getMethod() + " " + path));
            } catch (ApiFail fail) {
                return json(200, Json.obj("errcode", fail.code, "errmsg", fail.getMessage()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                return json(500, Json.obj("errcode", 10000, "errmsg", String.valueOf(e)));
            }
        }
    }

    private MockResponse websocket(RecordedRequest request, String path) {
        if (!"websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            return null;
        }
        if (path.startsWith("/room/")) {
            State.Fight f = state.fights.get(Long.parseLong(path.substring(6)));
            String uid = request.getRequestUrl().queryParameter("uid");
            if (f == null || uid == null || (f.uid != Long.parseLong(uid) && f.opponent != Long.parseLong(uid))) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().withWebSocketUpgrade(new GameRoomSocket(state, rooms, f, Long.parseLong(uid)));
        }
        User user = state.userByToken(request.getRequestUrl().queryParameter("token"));
        if (user == null) {
            return new MockResponse().setResponseCode(401);
        } else if (path.equals("/match")) {
            return new MockResponse().withWebSocketUpgrade(new MatchSocket(state, shapes, matchSockets, user));
        } else if (path.equals("/online")) {
            return new MockResponse().withWebSocketUpgrade(new OnlineSocket(state, online, user.uid));
        }
        return new MockResponse().setResponseCode(404);
    }

    /** The hosted files: game pages and zips, images, uploaded media, the published app package. */
    private MockResponse file(RecordedRequest request, String path) {
        if (!request.getMethod().equals("GET") && !request.getMethod().equals("HEAD")) {
            return null;
        }
        List<String> segments = request.getRequestUrl().pathSegments();
        if (segments.size() == 2 && segments.get(0).equals("games") && segments.get(1).endsWith(".zip")) {
            State.Game g = state.games.get(segments.get(1).substring(0, segments.get(1).length() - 4));
            return g == null ? null : bytes("application/zip", Content.gameZip(g));
        } else if (segments.size() == 3 && segments.get(0).equals("games") && state.games.containsKey(segments.get(1))) {
            State.Game g = state.games.get(segments.get(1));
            if (segments.get(2).equals("index.html")) {
                return bytes("text/html; charset=utf-8", Content.indexHtml(g).getBytes(StandardCharsets.UTF_8));
            } else if (segments.get(2).equals("game.js")) {
                return bytes("application/javascript", Content.GAME_JS.getBytes(StandardCharsets.UTF_8));
            }
        } else if (segments.size() == 2 && segments.get(0).equals("img") && segments.get(1).endsWith(".png")) {
            return bytes("image/png", Content.png(segments.get(1)));
        } else if (segments.size() == 2 && segments.get(0).equals("media") && media.containsKey(segments.get(1))) {
            return bytes("image/jpeg", media.get(segments.get(1)));
        } else if (segments.size() == 2 && segments.get(0).equals("download") && state.latestVersion != null
                && segments.get(1).equals("joy-" + state.latestVersion + ".apk")) {
            return bytes("application/vnd.android.package-archive", Content.apk(state.latestVersion));
        }
        return null;
    }

    private static MockResponse bytes(String contentType, byte[] body) {
        return new MockResponse().setHeader("Content-Type", contentType).setBody(new Buffer().write(body));
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(Json.GSON.toJson(body));
    }
}
