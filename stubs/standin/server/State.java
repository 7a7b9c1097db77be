/*
 * Stand-in for the game's server (REST and websockets outside the app): the in-memory state that
 * the requests build (users and their sign-ins, balances and their ledger, friend requests, the
 * game catalogue and fights).
 */
package standin.server;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import standin.server.Call.ApiFail;

/** Every map the handlers share. Callers hold the lock on this object. */
final class State {
    /** Joy a new user starts with; cash starts at 0 and only GameServer.creditCash adds any. */
    static final long START_JOY = 100;

    final long startedAt = System.currentTimeMillis();
    final Random random = new SecureRandom();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    /** The last code sent to a phone by /common/verification_code. */
    final Map<String, String> smsCodes = new HashMap<>();
    final List<FriendRequest> requests = new ArrayList<>();
    /** Facebook's friend lists (GameServer.befriendOnFacebook), by Facebook id: what the Graph route answers. */
    final Map<String, Set<String>> facebookFriends = new HashMap<>();
    final Map<String, Game> games = new LinkedHashMap<>();
    final Map<Long, Fight> fights = new LinkedHashMap<>();
    final List<Entry> ledger = new ArrayList<>();
    /** The app version the server offers (GameServer.publishVersion); null: the caller's own. */
    String latestVersion;
    boolean latestForced;
    private long nextUid = 10001;
    private long nextId = 1;

    State() {
        long stamp = startedAt / 1000;
        addGame(new Game("jump_up", "Jump Up", "single", "portrait", stamp, "new"));
        addGame(new Game("stack_tower", "Stack Tower", "single", "portrait", stamp, null));
        addGame(new Game("pong_duel", "Pong Duel", "double", "landscape", stamp, "hot"));
        addGame(new Game("tap_race", "Tap Race", "double", "portrait", stamp, null));
        addGame(new Game("sum_duel", "Sum Duel", "double", "portrait", stamp, null));
        addGame(new Game("TeenPattiMulti", "Teen Patti", "multi", "portrait", stamp, "hot"));
        addGame(new Game("run_party", "Run Party", "multi", "landscape", stamp, null));
        addGame(new Game("SnakeWarMulti", "Snake War", "multi", "portrait", stamp, null)); // the multiplayer arena's game
    }

    private void addGame(Game game) {
        games.put(game.id, game);
    }

    long now() {
        return System.currentTimeMillis();
    }

    String today() {
        return Json.day(now());
    }

    long nextId() {
        return nextId++;
    }

    String secret() {
        return new BigInteger(130, random).toString(32);
    }

    // ---- users and sign-in

    User newUser() {
        User u = new User();
        u.uid = nextUid++;
        u.id = String.valueOf(u.uid + 900000);
        u.username = "Player" + u.uid;
        u.createdAt = u.updatedAt = now();
        u.isNew = true;
        u.joy = START_JOY; // a starting balance, not earnings: no ledger entry
        users.put(u.uid, u);
        return u;
    }

    /** A player the server plays itself (the opponent in matches, AI users in challenges). */
    User bot(String username, String avatarUrl) {
        User u = new User();
        u.uid = nextUid++;
        u.id = String.valueOf(u.uid + 900000);
        u.username = username != null ? username : "Player" + u.uid;
        u.avatarUrl = avatarUrl;
        u.bot = true;
        u.createdAt = u.updatedAt = now();
        users.put(u.uid, u);
        return u;
    }

    /** Issues a fresh token and mac key; the earlier token of this user stops working. */
    void signIn(User u) {
        if (u.token != null) {
            tokens.remove(u.token);
        }
        u.token = secret();
        u.macKey = secret();
        tokens.put(u.token, u);
    }

    User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    User user(long uid) {
        User u = users.get(uid);
        if (u == null) {
            throw new ApiFail(ApiFail.NOT_FOUND, "user not found");
        }
        return u;
    }

    User userBy(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            String have = field.equals("phone") ? u.phone : field.equals("google") ? u.googleId
                    : field.equals("facebook") ? u.facebookId : u.id;
            if (value.equals(have)) {
                return u;
            }
        }
        return null;
    }

    // ---- balances; every change is a ledger entry

    void addJoy(User u, long amount, String reason) {
        u.joy += amount;
        ledger.add(new Entry(u.uid, today(), "joy", amount, reason));
    }

    void payJoy(User u, long amount, String reason) {
        if (u.joy < amount) {
            throw new ApiFail(ApiFail.JOY_INSUFFICIENT, "joy balance is not enough");
        }
        addJoy(u, -amount, reason);
    }

    long cash(User u) {
        return u.cashDeposit + u.cashWon;
    }

    /** Cash won (withdrawable) or credited by a test (deposit); in paise, as BalanceResult. */
    void addCash(User u, long amount, boolean deposit, String reason) {
        if (deposit) {
            u.cashDeposit += amount;
        } else {
            u.cashWon += amount;
        }
        ledger.add(new Entry(u.uid, today(), "cash", amount, reason));
    }

    /** Spends the deposit first, then winnings. */
    void payCash(User u, long amount, String reason) {
        if (cash(u) < amount) {
            throw new ApiFail(ApiFail.CASH_INSUFFICIENT, "cash balance is not enough");
        }
        long fromDeposit = Math.min(amount, u.cashDeposit);
        u.cashDeposit -= fromDeposit;
        u.cashWon -= amount - fromDeposit;
        ledger.add(new Entry(u.uid, today(), "cash", -amount, reason));
    }

    /** The sum of the positive entries of one currency (and reason prefix) since a day. */
    long earned(long uid, String currency, String reasonPrefix, String day) {
        long sum = 0;
        for (Entry e : ledger) {
            if (e.uid == uid && e.currency.equals(currency) && e.amount > 0
                    && (day == null || e.day.equals(day)) && e.reason.startsWith(reasonPrefix)) {
                sum += e.amount;
            }
        }
        return sum;
    }

    // ---- friends: a request with status 3 is a friendship

    FriendRequest request(long from, long to) {
        for (FriendRequest r : requests) {
            if (r.from == from && r.to == to) {
                return r;
            }
        }
        return null;
    }

    boolean friends(long a, long b) {
        FriendRequest ab = request(a, b);
        FriendRequest ba = request(b, a);
        return (ab != null && ab.status == 3) || (ba != null && ba.status == 3);
    }

    /** Friend uids of a user in ascending order (the order the app's friend table keeps). */
    List<Long> friendUids(long uid) {
        List<Long> result = new ArrayList<>();
        for (User u : users.values()) {
            if (u.uid != uid && friends(uid, u.uid)) {
                result.add(u.uid);
            }
        }
        result.sort(null);
        return result;
    }

    // ---- games and fights

    Game game(String id) {
        Game g = games.get(id);
        if (g == null) {
            throw new ApiFail(ApiFail.NOT_FOUND, "game not found");
        }
        return g;
    }

    List<Game> games(String type) {
        List<Game> result = new ArrayList<>();
        for (Game g : games.values()) {
            if (g.type.equals(type)) {
                result.add(g);
            }
        }
        return result;
    }

    Game randomGame(String type) {
        List<Game> list = games(type);
        return list.get(random.nextInt(list.size()));
    }

    /**
     * A fight between a user and an opponent (0 for none). A server-played opponent gets its
     * score now; a real one reports it through the game room like the user.
     */
    Fight newFight(String kind, User u, User opponent, String gameId, long fee) {
        Fight f = new Fight();
        f.id = nextId();
        f.kind = kind;
        f.uid = u.uid;
        f.opponent = opponent == null ? 0 : opponent.uid;
        f.gameId = gameId;
        f.fee = fee;
        f.createdAt = now();
        f.voiceRoomId = f.id;
        if (opponent != null && opponent.bot) {
            f.scores.put(opponent.uid, (double) random.nextInt(100));
        }
        fights.put(f.id, f);
        return f;
    }

    Fight fight(long id, User u) {
        Fight f = fights.get(id);
        if (f == null || (f.uid != u.uid && f.opponent != u.uid)) {
            throw new ApiFail(ApiFail.NOT_FOUND, "fight not found");
        }
        return f;
    }

    /**
     * Decides a two-player fight once: a missing score counts as 0, and a player who leaves
     * before reporting a score loses. Cash and joy fights pay a winner who paid the fee the tier's
     * reward and refund the fees on a draw.
     */
    void settle(Fight f, long uid, String exitEarlyFrom) {
        if (f.resultType != null) {
            return;
        }
        long other = f.uid == uid ? f.opponent : f.uid;
        if (exitEarlyFrom != null && !f.scores.containsKey(uid)) {
            f.resultType = "not_draw";
            f.winner = other;
        } else {
            double mine = f.scores.getOrDefault(uid, 0d);
            double theirs = f.scores.getOrDefault(other, 0d);
            f.resultType = mine == theirs ? "draw" : "not_draw";
            f.winner = mine == theirs ? null : (mine > theirs ? uid : other);
        }
        for (long paid : f.payers) { // the players who paid a fee are paid out
            User payer = users.get(paid);
            if (f.winner == null) {
                refund(f, payer);
            } else if (f.winner == paid) {
                if (f.kind.equals("cash")) {
                    addCash(payer, cashReward(f.fee), false, "cash_fight_win");
                } else if (f.kind.equals("joy")) {
                    addJoy(payer, joyReward(f.fee), "joy_fight_win");
                }
            }
        }
    }

    void refund(Fight f, User p) {
        if (f.kind.equals("cash")) {
            addCash(p, f.fee, true, "cash_fight_refund");
        } else if (f.kind.equals("joy")) {
            addJoy(p, f.fee, "joy_fight_refund");
        }
    }

    /** The app's MatchConfig tiers: cash fee (rupees) -> cash reward; paid in paise. */
    static long cashReward(long feePaise) {
        long fee = feePaise / 100;
        long reward = fee == 1 ? 2 : fee == 2 ? 3 : fee == 6 ? 10 : fee == 60 ? 100 : fee * 17 / 10;
        return reward * 100;
    }

    /** The app's MatchConfig tiers: joy fee -> joy reward. */
    static long joyReward(long fee) {
        return fee == 1 ? 2 : fee == 6 ? 10 : fee == 60 ? 100 : fee == 600 ? 1000 : fee * 5 / 3;
    }

    // ---- records

    static final class User {
        long uid;
        String id;
        String username;
        String avatarUrl;
        int gender;
        String birthday;
        String country = "";
        String province = "";
        String city = "";
        int level;
        String phone;
        String countryCode;
        String googleId;
        String facebookId;
        String token;
        String macKey;
        boolean isNew;
        long createdAt;
        long updatedAt;
        boolean bot;
        long joy;
        long cashDeposit;
        long cashWon;
        long chips;
        int privilegeCards;
        int reviveCards;
        String usedInviteCode;
        boolean advancedFieldUnlocked;
        boolean happyAdvancedUnlocked;
        final Set<String> newbieRewards = new HashSet<>();
        String lastDaily;
        int continuousDays;
        long lastHourly;
        long lastEnergy;
        String fcmRegId;
        long lastActive;
    }

    static final class FriendRequest {
        long id;
        long from;
        long to;
        /** 1 sent, 3 accepted (the app's FriendUtils codes). */
        int status;
        String channel;
        long createdAt;
        long updatedAt;
        boolean read;
    }

    static final class Game {
        final String id;
        final String name;
        final String type;
        final String orientation;
        final long updateTimestamp;
        final String tag;

        Game(String id, String name, String type, String orientation, long updateTimestamp, String tag) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.orientation = orientation;
            this.updateTimestamp = updateTimestamp;
            this.tag = tag;
        }
    }

    static final class Fight {
        long id;
        /** cash, joy, battle, happy, multi, champion, training */
        String kind;
        long uid;
        long opponent;
        String gameId;
        /** The entrance fee: joy, or paise for cash. */
        long fee;
        long createdAt;
        long voiceRoomId;
        final Map<Long, Double> scores = new HashMap<>();
        /** The players who paid the fee, and so are paid out. */
        final Set<Long> payers = new HashSet<>();
        String resultType;
        Long winner;
        boolean rewardTaken;
        boolean privilegeUsed;
    }

    static final class Entry {
        final long uid;
        final String day;
        final String currency;
        final long amount;
        final String reason;

        Entry(long uid, String day, String currency, long amount, String reason) {
            this.uid = uid;
            this.day = day;
            this.currency = currency;
            this.amount = amount;
            this.reason = reason;
        }
    }
}
