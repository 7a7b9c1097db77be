/*
 * Stand-in for the game's server (REST and websockets outside the app): the game catalogue and
 * single-player scores (GameApi, GameSingleApi).
 */
package standin.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.Call.ApiFail;
import standin.server.State.User;

/** Each uploaded score is a training record; the first plays of a day earn joy. */
final class GameRoutes implements GameServer.Routes {
    static final long PLAY_JOY = 2;
    static final int REWARDED_PLAYS_A_DAY = 10;

    private final State state;
    private final Shapes shapes;
    private final Map<Long, Play> plays = new LinkedHashMap<>();

    GameRoutes(State state, Shapes shapes) {
        this.state = state;
        this.shapes = shapes;
    }

    @Override
    public JsonElement handle(Call c) {
        if (c.is("GET", "/games/single_list") || c.is("GET", "/games/double_list")
                || c.is("GET", "/games/multi_list")) {
            String type = c.url.pathSegments().get(1).replace("_list", "");
            List<JsonElement> list = new ArrayList<>();
            for (State.Game g : state.games(type)) {
                list.add(shapes.game(g));
            }
            return Json.arr(list);
        } else if (c.is("GET", "/games/update_timestamp")) {
            State.Game g = state.game(c.query("game_id"));
            return Json.obj("id", g.id, "update_timestamp", g.updateTimestamp);
        } else if (c.is("POST", "/games/single/{game_id}/score")) {
            User me = c.me();
            String gameId = state.game(c.var("game_id")).id;
            Play p = new Play();
            p.id = state.nextId();
            p.uid = me.uid;
            p.gameId = gameId;
            p.score = c.numberField("score");
            p.day = state.today();
            int today = 0;
            for (Play other : plays.values()) {
                today += other.uid == me.uid && other.day.equals(p.day) ? 1 : 0;
            }
            p.reward = today < REWARDED_PLAYS_A_DAY ? PLAY_JOY : 0;
            plays.put(p.id, p);
            return result(me, gameId, p, null);
        } else if (c.is("GET", "/games/single/{game_id}/score")) {
            User me = c.me();
            String since = "day".equals(c.query("period_type")) ? state.today() : null;
            return result(me, state.game(c.var("game_id")).id, null, since);
        } else if (c.is("GET", "/games/single/{game_id}/best_score")) {
            return result(c.me(), state.game(c.var("game_id")).id, null, null);
        } else if (c.is("POST", "/games/single/{game_id}/receive_reward")) {
            Play p = play(c);
            boolean first = !p.rewardTaken && p.reward > 0;
            if (first) {
                p.rewardTaken = true;
                state.addJoy(c.me(), p.reward, "training");
            }
            return Json.success(first);
        } else if (c.is("POST", "/games/single/{game_id}/confirm_watch_video_ad")) {
            // watching the ad pays the play's reward a second time
            Play p = play(c);
            boolean first = !p.adTaken && p.reward > 0;
            if (first) {
                p.adTaken = true;
                state.addJoy(c.me(), p.reward, "training_ad");
            }
            return Json.success(first);
        } else if (c.is("POST", "/games/single/{game_id}/confirm_share")) {
            play(c).shared = true;
            return Json.success(true);
        }
        return null;
    }

    private Play play(Call c) {
        Play p = plays.get(c.longField("training_record_id"));
        if (p == null || p.uid != c.me().uid || !p.gameId.equals(c.var("game_id"))) {
            throw new ApiFail(ApiFail.NOT_FOUND, "training record not found");
        }
        return p;
    }

    /** GameScoreResult: the best score of the user's plays (since a day), and the play if any. */
    private JsonElement result(User me, String gameId, Play play, String sinceDay) {
        Double best = null;
        for (Play p : plays.values()) {
            if (p.uid == me.uid && p.gameId.equals(gameId) && (sinceDay == null || p.day.equals(sinceDay))
                    && (best == null || p.score > best)) {
                best = p.score;
            }
        }
        return Json.obj("best_score", best, "unit", "points", "score", play == null ? null : play.score,
                "training_record_id", play == null ? null : play.id,
                "reward_joy_amount", play == null ? null : play.reward,
                "ad_reward_joy_amount", play == null ? null : play.reward);
    }

    private static final class Play {
        long id;
        long uid;
        String gameId;
        double score;
        String day;
        long reward;
        boolean rewardTaken;
        boolean adTaken;
        boolean shared;
    }
}
