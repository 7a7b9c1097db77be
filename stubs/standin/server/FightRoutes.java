/*
 * Stand-in for the game's server (REST and websockets outside the app): fight results, contests
 * and championships (CashFightsApi, JoyFightsApi, ContestApi, MultiFightApi, ChampionshipApi).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.Call.ApiFail;
import standin.server.State.Fight;
import standin.server.State.User;

/**
 * The 1v1 fights come from the match socket; their scores come from the game room (or a test's
 * GameServer.reportScore). Opponents the server plays draw their score when the fight starts.
 */
final class FightRoutes implements GameServer.Routes {
    static final long BATTLE_JOY = 10;
    static final long CHAMPION_FEE = 10;
    static final long[] CHAMPION_REWARDS = {100, 50, 20};
    static final int MULTI_BOTS = 3;
    /** A multiplayer win pays six times the fee (MultiFightConfig), a cash one also ten joy a rupee. */
    static final int MULTI_PRIZE = 6;
    static final int MULTI_CASH_JOY = 10;
    static final int NEWBIE_FIELD_FIGHTS = 10;

    private final State state;
    private final Shapes shapes;
    private final Map<Long, Challenge> challenges = new LinkedHashMap<>();
    private final Map<Long, Multi> multis = new LinkedHashMap<>();
    private final Map<Integer, ChampionMatch> championMatches = new LinkedHashMap<>();

    FightRoutes(State state, Shapes shapes) {
        this.state = state;
        this.shapes = shapes;
    }

    @Override
    public JsonElement handle(Call c) {
        for (String kind : new String[]{"cash", "joy"}) {
            if (c.is("POST", "/" + kind + "_fights/battle_with_friend")) {
                User me = c.me();
                state.user(c.longField("friend_uid"));
                long amount = c.longField("amount");
                if (kind.equals("cash") ? state.cash(me) < amount * 100 : me.joy < amount) {
                    throw new ApiFail(kind.equals("cash") ? ApiFail.CASH_INSUFFICIENT : ApiFail.JOY_INSUFFICIENT,
                            kind + " balance is not enough");
                }
                return Json.success(true);
            } else if (c.is("GET", "/" + kind + "_fights/recent")) {
                return recentOpponents(c, kind);
            } else if (c.is("GET", "/" + kind + "_fights/{fight_id}/result")) {
                return result(c, c.query("exit_early_from"));
            }
        }
        if (c.is("POST", "/battle")) {
            User me = c.me();
            User other = state.user(c.longField("with_uid"));
            Fight f = state.newFight("battle", me, other, state.game(c.requiredField("game_id")).id, 0);
            return Json.obj("id", f.id, "uid", me.uid, "with_uid", other.uid, "game_id", f.gameId,
                    "voice_room_id", f.voiceRoomId, "room", room(f));
        } else if (c.is("GET", "/battle/{fight_id}/result")) {
            return result(c, null);
        } else if (c.is("POST", "/battle/{fight_id}/receive_reward")) {
            User me = c.me();
            Fight f = state.fight(c.varLong("fight_id"), me);
            state.settle(f, me.uid, null);
            if (f.winner == null || f.winner != me.uid || f.rewardTaken) {
                throw new ApiFail(ApiFail.NOT_WINNER, "no reward for this fight");
            }
            f.rewardTaken = true;
            state.addJoy(me, BATTLE_JOY, "battle_win");
            return Json.obj("joy_amount", BATTLE_JOY, "joy_balance", me.joy);
        } else if (c.is("POST", "/cash_contest/unlock_advanced_field")) {
            c.me().advancedFieldUnlocked = true;
            return Json.success(true);
        } else if (c.is("GET", "/cash_contest/has_unlocked_advanced_field")) {
            return Json.obj("has_unlocked_advanced_field", c.me().advancedFieldUnlocked);
        } else if (c.is("GET", "/cash_contest/newb_field_left_count")) {
            int played = 0;
            for (Fight f : state.fights.values()) {
                played += f.payers.contains(c.me().uid) && f.kind.equals("cash") && f.fee == 100 ? 1 : 0;
            }
            return Json.obj("left_count", Math.max(0, NEWBIE_FIELD_FIGHTS - played));
        } else if (c.is("POST", "/cash_contest/privileged_card/use")) {
            // a card gives a lost cash fight's fee back
            User me = c.me();
            Fight f = state.fight(c.longField("cash_fight_id"), me);
            if (me.privilegeCards <= 0 || f.privilegeUsed || !f.kind.equals("cash")) {
                throw new ApiFail(ApiFail.NO_PRIVILEGED_CARD, "no privileged card to use");
            }
            state.settle(f, me.uid, null);
            long amount = "1".equals(c.field("get_reward")) && f.winner != null && f.winner != me.uid ? f.fee : 0;
            me.privilegeCards--;
            f.privilegeUsed = true;
            if (amount > 0) {
                state.addCash(me, amount, true, "privileged_card");
            }
            return Json.obj("cash_reward_amount", amount);
        } else if (c.is("POST", "/cash_contest/privileged_card/give_up")) {
            c.me();
            return Json.success(true);
        } else if (c.is("POST", "/multi_fights")) {
            return newMulti(c);
        } else if (c.is("POST", "/multi_fights/{fight_id}/result")) {
            return multiResult(c);
        } else if (c.is("GET", "/happy_challenges/has_unlocked_advanced_field")) {
            return Json.obj("has_unlocked_advanced_field", c.me().happyAdvancedUnlocked);
        } else if (c.is("POST", "/happy_challenges/has_unlocked_advanced_field")) {
            c.me().happyAdvancedUnlocked = true;
            return Json.success(true);
        } else if (c.is("POST", "/happy_challenges")) {
            return newChallenge(c);
        } else if (c.is("GET", "/happy_challenges/{challenge_id}")) {
            return challengeJson(challenge(c));
        } else if (c.is("POST", "/happy_challenges/{challenge_id}/give_up")) {
            Challenge ch = challenge(c);
            if (ch.result == 0) {
                ch.result = 2;
            }
            return Json.success(true);
        } else if (c.is("POST", "/happy_challenges/{challenge_id}/fights")) {
            return challengeFight(c);
        } else if (c.is("GET", "/happy_challenges/{challenge_id}/fights/{fight_id}/result")) {
            return challengeFightResult(c);
        } else if (c.is("GET", "/joy_champions/info")) {
            payChampions(period(-1));
            return Json.obj("current", season(period(0), secondsToMidnight()), "previous", season(period(-1), 0));
        } else if (c.is("POST", "/joy_champions/{period}/matches")) {
            User me = c.me();
            if (!period(0).equals(c.var("period"))) {
                throw new ApiFail(ApiFail.CHAMPION_PERIOD, "this championship period is over");
            }
            state.payJoy(me, CHAMPION_FEE, "joy_champion_fee");
            ChampionMatch m = new ChampionMatch();
            m.id = (int) state.nextId();
            m.period = c.var("period");
            m.gameId = championGame(m.period).id;
            m.uid = me.uid;
            championMatches.put(m.id, m);
            return championResult(m);
        } else if (c.is("POST", "/joy_champions/{period}/matches/{match_id}/game_result")) {
            ChampionMatch m = championMatches.get((int) c.varLong("match_id"));
            if (m == null || m.uid != c.me().uid || !m.period.equals(c.var("period"))) {
                throw new ApiFail(ApiFail.NOT_FOUND, "match not found");
            }
            if (!period(0).equals(m.period)) {
                throw new ApiFail(ApiFail.CHAMPION_PERIOD, "this championship period is over");
            }
            m.score = (float) c.numberField("score");
            m.played = true;
            return championResult(m);
        }
        return null;
    }

    // ---- 1v1 results

    private JsonElement result(Call c, String exitEarlyFrom) {
        User me = c.me();
        Fight f = state.fight(c.varLong("fight_id"), me);
        state.settle(f, me.uid, exitEarlyFrom);
        return Json.obj("result_type", f.resultType, "result_winner_uid", f.winner);
    }

    private JsonElement recentOpponents(Call c, String kind) {
        User me = c.me();
        Set<Long> opponents = new LinkedHashSet<>();
        List<Fight> list = new ArrayList<>(state.fights.values());
        Collections.reverse(list);
        for (Fight f : list) {
            if (f.kind.equals(kind) && (f.uid == me.uid || f.opponent == me.uid)) {
                opponents.add(f.uid == me.uid ? f.opponent : f.uid);
            }
        }
        List<JsonElement> users = new ArrayList<>();
        for (long uid : opponents) {
            users.add(shapes.apiUser(state.user(uid), me));
        }
        int page = Math.max(1, c.queryInt("page", 1));
        int count = Math.max(1, c.queryInt("count", 20));
        int from = Math.min(users.size(), (page - 1) * count);
        return Json.arr(users.subList(from, Math.min(users.size(), from + count)));
    }

    private JsonObject room(Fight f) {
        return Json.obj("room_id", "fight_" + f.id, "server_url", shapes.roomUrl(f.id));
    }

    // ---- multiplayer fights: the user against bots that drew their scores

    private JsonElement newMulti(Call c) {
        User me = c.me();
        String type = c.requiredField("type");
        long amount = c.longField("amount");
        Multi m = new Multi();
        m.type = type;
        m.fight = state.newFight("multi", me, null, state.game(c.requiredField("game_id")).id, amount);
        if (type.equals("cash")) {
            state.payCash(me, amount * 100, "multi_fight_fee");
        } else {
            state.payJoy(me, amount, "multi_fight_fee");
        }
        for (int i = 0; i < MULTI_BOTS; i++) {
            m.botBest = Math.max(m.botBest, state.random.nextInt(100));
        }
        m.winExpect = amount * MULTI_PRIZE;
        multis.put(m.fight.id, m);
        return multiInfo(m);
    }

    private JsonElement multiResult(Call c) {
        User me = c.me();
        Multi m = multis.get(c.varLong("fight_id"));
        if (m == null || m.fight.uid != me.uid) {
            throw new ApiFail(ApiFail.NOT_FOUND, "fight not found");
        }
        if (m.fight.resultType == null) {
            double score = c.numberField("result");
            m.fight.scores.put(me.uid, score);
            m.fight.resultType = score > m.botBest ? "not_draw" : "lose";
            m.winResult = score > m.botBest ? 2 : 1;
            if (score > m.botBest) {
                if (m.type.equals("cash")) {
                    state.addCash(me, m.winExpect * 100, false, "multi_fight_win");
                    state.addJoy(me, m.fight.fee * MULTI_CASH_JOY, "multi_fight_win");
                } else {
                    state.addJoy(me, m.winExpect, "multi_fight_win");
                }
            }
        }
        return multiInfo(m);
    }

    private JsonElement multiInfo(Multi m) {
        return Json.obj("id", m.fight.id, "uid", m.fight.uid, "game_id", m.fight.gameId, "amount", m.fight.fee,
                "win_expect", m.winExpect, "win_result", m.winResult);
    }

    // ---- happy challenges: three stages against AI users, paid in cash (rupees -> paise)

    private JsonElement newChallenge(Call c) {
        User me = c.me();
        long amount = c.longField("amount");
        state.payCash(me, amount * 100, "happy_challenge_fee");
        Challenge ch = new Challenge();
        ch.id = state.nextId();
        ch.uid = me.uid;
        ch.amount = amount;
        List<State.Game> games = new ArrayList<>(state.games("double"));
        Collections.shuffle(games, state.random);
        for (int i = 0; i < 3; i++) {
            ch.gameIds.add(games.get(i % games.size()).id);
        }
        // seven AI users fill the bracket; win_stage is how far each got on its side
        int[] winStages = {0, 1, 0, 2, 0, 1, 0};
        for (int winStage : winStages) {
            ch.ai.add(state.bot(null, null));
            ch.aiWinStage.add(winStage);
        }
        challenges.put(ch.id, ch);
        return challengeJson(ch);
    }

    private Challenge challenge(Call c) {
        Challenge ch = challenges.get(c.varLong("challenge_id"));
        if (ch == null || ch.uid != c.me().uid) {
            throw new ApiFail(ApiFail.NOT_FOUND, "challenge not found");
        }
        return ch;
    }

    private JsonElement challengeJson(Challenge ch) {
        List<JsonElement> ai = new ArrayList<>();
        for (int i = 0; i < ch.ai.size(); i++) {
            User bot = ch.ai.get(i);
            ai.add(Json.obj("uid", bot.uid, "username", bot.username, "avatar_url", shapes.avatar(bot),
                    "win_stage", ch.aiWinStage.get(i)));
        }
        return Json.obj("id", ch.id, "uid", ch.uid, "amount", ch.amount, "game_ids", ch.gameIds, "stage", ch.stage,
                "result", ch.result, "ai_users", Json.arr(ai));
    }

    private JsonElement challengeFight(Call c) {
        User me = c.me();
        Challenge ch = challenge(c);
        if (ch.result != 0 || ch.stage >= 3) {
            throw new ApiFail(ApiFail.CHALLENGE_OVER, "this challenge is over");
        }
        // the AI user the app names, else the one that reached this stage
        User opponent = null;
        for (int i = 0; i < ch.ai.size(); i++) {
            if (ch.ai.get(i).username.equals(c.field("ai_username"))
                    || (opponent == null && ch.aiWinStage.get(i) == ch.stage)) {
                opponent = ch.ai.get(i);
            }
        }
        Fight f = state.newFight("happy", me, opponent, ch.gameIds.get(ch.stage), 0);
        ch.stages.put(f.id, ch.stage);
        return challengeFight(ch, f, 0);
    }

    private JsonElement challengeFightResult(Call c) {
        User me = c.me();
        Challenge ch = challenge(c);
        Fight f = state.fight(c.varLong("fight_id"), me);
        Integer stage = ch.stages.get(f.id);
        if (stage == null) {
            throw new ApiFail(ApiFail.NOT_FOUND, "fight not found");
        }
        if (f.resultType == null) {
            state.settle(f, me.uid, null);
            if (f.winner != null && f.winner == me.uid) {
                ch.stage = stage + 1;
                if (ch.stage == 3) {
                    ch.result = 1;
                    state.addCash(me, ch.amount * 6 * 100, false, "happy_challenge_win");
                }
            } else {
                ch.result = 2;
            }
        }
        return challengeFight(ch, f, f.winner != null && f.winner == me.uid ? 1 : 2);
    }

    private JsonElement challengeFight(Challenge ch, Fight f, int result) {
        return Json.obj("id", f.id, "happy_challenge_id", ch.id, "happy_challenge_stage", ch.stages.get(f.id),
                "uid", f.uid, "game_id", f.gameId, "room_id", "fight_" + f.id, "result", result, "room", room(f));
    }

    // ---- joy champion: one single-player game a day, ranked by score

    private String period(int daysFromToday) {
        return Json.day(state.now() + daysFromToday * 24L * 60 * 60 * 1000);
    }

    private long secondsToMidnight() {
        ZonedDateTime now = ZonedDateTime.now(Json.ZONE);
        ZonedDateTime midnight = LocalDate.now(Json.ZONE).plusDays(1).atStartOfDay(Json.ZONE);
        return midnight.toEpochSecond() - now.toEpochSecond();
    }

    private State.Game championGame(String period) {
        List<State.Game> singles = state.games("single");
        return singles.get(Integer.parseInt(period) % singles.size());
    }

    private JsonElement season(String period, long secondsLeft) {
        State.Game g = championGame(period);
        return Json.obj("period", period, "game_id", g.id, "game", shapes.game(g), "seconds_left", secondsLeft);
    }

    /** The played matches of a period, best score first. */
    private List<ChampionMatch> ranking(String period) {
        List<ChampionMatch> list = new ArrayList<>();
        for (ChampionMatch m : championMatches.values()) {
            if (m.period.equals(period) && m.played) {
                list.add(m);
            }
        }
        list.sort((a, b) -> Float.compare(b.score, a.score));
        return list;
    }

    /** Pays the top places of a finished period once. */
    private void payChampions(String period) {
        List<ChampionMatch> ranking = ranking(period);
        for (int i = 0; i < ranking.size() && i < CHAMPION_REWARDS.length; i++) {
            ChampionMatch m = ranking.get(i);
            if (!m.paid) {
                m.paid = true;
                state.addJoy(state.user(m.uid), CHAMPION_REWARDS[i], "joy_champion_win");
            }
        }
    }

    private JsonElement championResult(ChampionMatch m) {
        int rank = ranking(m.period).indexOf(m) + 1;
        long reward = rank > 0 && rank <= CHAMPION_REWARDS.length ? CHAMPION_REWARDS[rank - 1] : 0;
        return Json.obj("id", m.id, "period", m.period, "game_id", m.gameId, "uid", m.uid, "joy_amount", CHAMPION_FEE,
                "game_score", m.score, "rank", rank, "reward_joy_amount", reward, "has_reward", m.paid ? 1 : 0);
    }

    // ---- records

    private static final class Challenge {
        long id;
        long uid;
        long amount;
        int stage;
        /** 0 going on, 1 all stages won, 2 lost or given up. */
        int result;
        final List<String> gameIds = new ArrayList<>();
        final List<User> ai = new ArrayList<>();
        final List<Integer> aiWinStage = new ArrayList<>();
        /** fight id -> stage */
        final Map<Long, Integer> stages = new LinkedHashMap<>();
    }

    private static final class Multi {
        Fight fight;
        String type;
        int botBest;
        long winExpect;
        /** 0 while it goes on, 1 lost, 2 won */
        long winResult;
    }

    private static final class ChampionMatch {
        int id;
        String period;
        String gameId;
        long uid;
        float score;
        boolean played;
        boolean paid;
    }
}
