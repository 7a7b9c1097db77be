/*
 * Stand-in for the game's server (REST and websockets outside the app): friends and friend
 * requests (FriendshipApi).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.server.Call.ApiFail;
import standin.server.State.FriendRequest;
import standin.server.State.User;

/** A request has status 1 until the other user accepts it (3); asking back accepts it too. */
final class FriendRoutes implements GameServer.Routes {
    private final State state;
    private final Shapes shapes;

    FriendRoutes(State state, Shapes shapes) {
        this.state = state;
        this.shapes = shapes;
    }

    @Override
    public JsonElement handle(Call c) {
        if (c.is("POST", "/friendship/requests")) {
            User me = c.me();
            User friend = state.user(c.longField("friend_uid"));
            if (friend.uid == me.uid) {
                throw new ApiFail(ApiFail.NOT_ALLOWED, "can't befriend yourself");
            }
            FriendRequest theirs = state.request(friend.uid, me.uid);
            FriendRequest mine = state.request(me.uid, friend.uid);
            if (mine == null) {
                mine = new FriendRequest();
                mine.id = state.nextId();
                mine.from = me.uid;
                mine.to = friend.uid;
                mine.status = 1;
                mine.createdAt = state.now();
                state.requests.add(mine);
            }
            mine.channel = c.field("channel") != null ? c.field("channel") : "";
            mine.updatedAt = state.now();
            mine.read = false;
            if (theirs != null || friend.bot) {
                // asking back, or a server-played user, makes them friends
                mine.status = 3;
                if (theirs != null) {
                    theirs.status = 3;
                }
            }
            return shapes.userRequest(mine, friend);
        } else if (c.is("PATCH", "/friendship/requests/{record_id}")) {
            User me = c.me();
            FriendRequest r = requestTo(me, c.varLong("record_id"));
            r.status = 3;
            r.read = true;
            r.updatedAt = state.now();
            return toMe(r);
        } else if (c.is("GET", "/facebook/me/friends")) {
            // Facebook's Graph API as its SDK's stand-in asks it: the token is the account's id
            String me = c.query("access_token");
            if (me == null || me.isEmpty()) {
                return Json.obj("error", Json.obj("message", "An active access token must be used",
                        "type", "OAuthException", "code", 2500));
            }
            List<JsonElement> data = new ArrayList<>();
            for (String id : state.facebookFriends.getOrDefault(me, java.util.Collections.emptySet())) {
                User u = state.userBy("facebook", id);
                data.add(Json.obj("id", id, "name", u != null ? u.username : "Facebook user " + id));
            }
            // The answer holds only a data list, unlike Facebook's Graph API, whose friends edge
            // also returns paging cursors and a summary with the total friend count.
            return Json.obj("data", Json.arr(data));
        } else if (c.is("GET", "/friendship")) {
            List<JsonElement> friends = new ArrayList<>();
            for (long uid : state.friendUids(c.me().uid)) {
                friends.add(shapes.user(state.user(uid)));
            }
            return page(c, friends);
        } else if (c.is("GET", "/friendship/hash")) {
            StringBuilder uids = new StringBuilder();
            for (long uid : state.friendUids(c.me().uid)) {
                uids.append(uid);
            }
            return Json.obj("hash", Json.md5Hex(uids.toString()));
        } else if (c.is("GET", "/friendship/new_friends")) {
            List<JsonElement> list = new ArrayList<>();
            for (FriendRequest r : requestsTo(c.me())) {
                list.add(toMe(r));
            }
            return page(c, list);
        } else if (c.is("GET", "/friendship/new_friends/unread_count")) {
            int unread = 0;
            for (FriendRequest r : requestsTo(c.me())) {
                unread += r.read ? 0 : 1;
            }
            return Json.obj("unread", unread);
        } else if (c.is("DELETE", "/friendship/new_friends/unread_count")) {
            for (FriendRequest r : requestsTo(c.me())) {
                r.read = true;
            }
            return Json.success(true);
        } else if (c.is("DELETE", "/friendship/new_friends/{record_id}")) {
            state.requests.remove(requestTo(c.me(), c.varLong("record_id")));
            return Json.success(true);
        } else if (c.is("DELETE", "/friendship/{friend_uid}")) {
            long me = c.me().uid;
            long other = c.varLong("friend_uid");
            state.requests.removeIf(r -> (r.from == me && r.to == other) || (r.from == other && r.to == me));
            return Json.success(true);
        }
        return null;
    }

    /**
     * A request sent to me as I see it: its sender is my new friend (friend_uid), status 2 while I
     * have not accepted (the app's "accept"), 3 once we are friends.
     */
    private JsonObject toMe(FriendRequest r) {
        JsonObject o = shapes.userRequest(r, state.user(r.from));
        o.addProperty("uid", r.to);
        o.addProperty("friend_uid", r.from);
        o.addProperty("status", r.status == 3 ? 3 : 2);
        return o;
    }

    /** Requests sent to a user, newest first. */
    private List<FriendRequest> requestsTo(User me) {
        List<FriendRequest> list = new ArrayList<>();
        for (FriendRequest r : state.requests) {
            if (r.to == me.uid) {
                list.add(0, r);
            }
        }
        return list;
    }

    private FriendRequest requestTo(User me, long id) {
        for (FriendRequest r : state.requests) {
            if (r.id == id && r.to == me.uid) {
                return r;
            }
        }
        throw new ApiFail(ApiFail.NOT_FOUND, "request not found");
    }

    /** PagedFriends / PagedUserRequest: pages from 1; next is 0 on the last page. */
    static JsonObject page(Call c, List<JsonElement> all) {
        int page = Math.max(1, c.queryInt("page", 1));
        int count = Math.max(1, c.queryInt("count", 20));
        int from = Math.min(all.size(), (page - 1) * count);
        int to = Math.min(all.size(), from + count);
        return Json.obj("total_number", all.size(), "before", page - 1, "current", page,
                "next", to < all.size() ? page + 1 : 0, "data", Json.arr(all.subList(from, to)));
    }
}
