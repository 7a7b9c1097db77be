/*
 * Stand-in for the game's server (REST and websockets outside the app): the JSON shapes of the
 * records, with the field names the app's value types read (com.evlaza.model User/Self/ApiUser,
 * Game, FriendRequest, UserRequest, BalanceResult).
 */
package standin.server;

import com.google.gson.JsonObject;

import standin.server.State.FriendRequest;
import standin.server.State.Game;
import standin.server.State.User;

/** Turns records into the JSON the app parses. base is the server's URL ending in '/'. */
final class Shapes {
    final String base;
    private final State state;

    Shapes(String base, State state) {
        this.base = base;
        this.state = state;
    }

    String image(String name) {
        return base + "img/" + name + ".png";
    }

    /** The game room of a fight: the realtime server the game page reports its score to. */
    String roomUrl(long fightId) {
        return "ws" + base.substring(4) + "room/" + fightId;
    }

    String avatar(User u) {
        return u.avatarUrl != null ? u.avatarUrl : image("avatar_" + u.uid);
    }

    /** com.evlaza.model.db.user.User, read by Gson from its field names. */
    JsonObject user(User u) {
        return Json.obj("uid", u.uid, "id", u.id, "username", u.username, "avatar_url", avatar(u),
                "gender", u.gender, "birthday", u.birthday, "country", u.country, "province", u.province,
                "city", u.city, "level", u.level);
    }

    /** Self: the user with its own credentials. */
    JsonObject self(User u) {
        JsonObject o = user(u);
        o.addProperty("phone", u.phone);
        o.addProperty("country_code", u.countryCode);
        o.addProperty("token", u.token);
        o.addProperty("mac_key", u.macKey);
        o.addProperty("facebook_id", u.facebookId);
        o.addProperty("google_id", u.googleId);
        o.addProperty("is_new", u.isNew);
        o.addProperty("created_at", Json.dateTime(u.createdAt));
        o.addProperty("updated_at", Json.dateTime(u.updatedAt));
        return o;
    }

    /** ApiUser: another user as the viewer sees it (no credentials), with the friendship state. */
    JsonObject apiUser(User u, User viewer) {
        JsonObject o = user(u);
        o.addProperty("facebook_id", u.facebookId);
        o.addProperty("google_id", u.googleId);
        o.addProperty("created_at", Json.dateTime(u.createdAt));
        o.addProperty("updated_at", Json.dateTime(u.updatedAt));
        if (viewer != null && viewer.uid != u.uid) {
            o.addProperty("is_friend", state.friends(viewer.uid, u.uid));
            FriendRequest toMe = state.request(u.uid, viewer.uid);
            FriendRequest fromMe = state.request(viewer.uid, u.uid);
            if (toMe != null) {
                o.add("to_me_friendship_request", friendRequest(toMe));
            }
            if (fromMe != null) {
                o.add("from_me_friendship_request", friendRequest(fromMe));
            }
        }
        return o;
    }

    JsonObject friendRequest(FriendRequest r) {
        return Json.obj("id", r.id, "uid", r.from, "friend_uid", r.to, "status", r.status);
    }

    /** UserRequest: a friend request with the other user. */
    JsonObject userRequest(FriendRequest r, User other) {
        return Json.obj("id", r.id, "uid", r.from, "friend_uid", r.to, "status", r.status, "channel", r.channel,
                "created_at", Json.dateTime(r.createdAt), "updated_at", Json.dateTime(r.updatedAt),
                "user", user(other));
    }

    /** com.evlaza.model.db.game.Game. */
    JsonObject game(Game g) {
        return Json.obj("id", g.id, "name", g.name, "type", g.type, "icon_url", image("game_" + g.id),
                "screen_orientation", g.orientation, "html_url", base + "games/" + g.id + "/index.html",
                "zip_url", base + "games/" + g.id + ".zip", "update_timestamp", g.updateTimestamp,
                "background_url", image("game_bg_" + g.id), "player_num", playing(g.id), "tag", g.tag);
    }

    /** Players in the fights of a game in the last ten minutes. */
    int playing(String gameId) {
        long since = state.now() - 10 * 60 * 1000;
        int count = 0;
        for (State.Fight f : state.fights.values()) {
            if (gameId.equals(f.gameId) && f.createdAt >= since) {
                count += f.opponent == 0 ? 1 : 2;
            }
        }
        return count;
    }

    /** BalanceResult: balance with the two optional parts. */
    JsonObject balance(long balance, Long deposit, Long withdrawable) {
        return Json.obj("balance", balance, "deposit_balance", deposit, "withdrawable_balance", withdrawable);
    }
}
