/*
 * Stand-in for the game's server (REST and websockets outside the app): balances and the joy a
 * user earns (JoyApi, CashApi, CardBalanceApi, AdRewardApi, InviteApi, MessageApi, TaskApi,
 * BonusPoolApi, the attendance, energy circle, newbie and push calls of CommonApi).
 */
package standin.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.Call.ApiFail;
import standin.server.State.User;

/**
 * Joy is earned here (attendance, the energy circle, rewarded ads, newbie rewards, invites);
 * cash is never made here: it only moves between a user's deposit, fees and winnings.
 */
final class WalletRoutes implements GameServer.Routes {
    /** Joy and chips of day 1 … 6 of a login streak, then of day 7 and on (the app's LoginRewardDialogFragment). */
    static final long[][] DAILY_REWARDS = {{3, 50}, {7, 75}, {10, 100}, {8, 100}, {12, 125}, {10, 125}, {30, 150}};
    static final long HOURLY_JOY = 10;
    static final long AD_JOY = 20;
    static final long ENERGY_JOY = 1;
    static final long NEWBIE_JOY = 50;
    static final long INVITE_JOY = 100;
    private static final long HOUR = 60 * 60 * 1000;

    private final State state;
    private final Shapes shapes;

    WalletRoutes(State state, Shapes shapes) {
        this.state = state;
        this.shapes = shapes;
    }

    @Override
    public JsonElement handle(Call c) {
        if (c.is("GET", "/joy/balance")) {
            return shapes.balance(c.me().joy, null, null);
        } else if (c.is("GET", "/cash/balance")) {
            User me = c.me();
            return shapes.balance(state.cash(me), me.cashDeposit, me.cashWon);
        } else if (c.is("GET", "/chip/balance")) {
            return shapes.balance(c.me().chips, null, null);
        } else if (c.is("GET", "/cash/convert_info")) {
            User me = c.me();
            return Json.obj(
                    "from", Json.obj("joy_amount", me.joy, "chip_amount", me.chips,
                            "contest_card_amount", me.privilegeCards, "treasure_card_amount", 0),
                    "to", Json.obj("chip_amount", 0, "cash_amount", me.chips, "joy_amount", me.joy));
        } else if (c.is("POST", "/cash/convert")) {
            // chips turn into withdrawable cash one for one
            User me = c.me();
            long chips = me.chips;
            if (chips > 0) {
                me.chips = 0;
                state.addCash(me, chips, false, "chip_convert");
            }
            return Json.success(chips > 0);
        } else if (c.is("GET", "/privileged_card/balance")) {
            return Json.obj("count", c.me().privilegeCards);
        } else if (c.is("GET", "/resurrection_card/balance")) {
            return shapes.balance(c.me().reviveCards, null, null);
        } else if (c.is("POST", "/attendance/daily")) {
            User me = c.me();
            String today = state.today();
            boolean received = today.equals(me.lastDaily);
            long[] reward = new long[2];
            if (!received) {
                String yesterday = Json.day(state.now() - 24 * HOUR);
                me.continuousDays = yesterday.equals(me.lastDaily) ? me.continuousDays + 1 : 1;
                me.lastDaily = today;
                reward = DAILY_REWARDS[Math.min(me.continuousDays, DAILY_REWARDS.length) - 1];
                state.addJoy(me, reward[0], "attendance_daily");
                me.chips += reward[1];
            }
            return attendance(me, received, reward[0], reward[1]);
        } else if (c.is("POST", "/attendance/hourly")) {
            User me = c.me();
            boolean received = state.now() / HOUR == me.lastHourly / HOUR;
            if (!received) {
                me.lastHourly = state.now();
                state.addJoy(me, HOURLY_JOY, "attendance_hourly");
            }
            return attendance(me, received, received ? 0 : HOURLY_JOY, 0);
        } else if (c.is("GET", "/joy/current_period_obtain")) {
            return Json.obj("amount", state.earned(c.me().uid, "joy", "", state.today()));
        } else if (c.is("GET", "/energy_circle/current_period_total_reward")) {
            return Json.obj("joy_amount", state.earned(c.me().uid, "joy", "energy_circle", state.today()));
        } else if (c.is("POST", "/energy_circle/receive_reward")) {
            // one joy for each full minute of the circle
            User me = c.me();
            long amount = state.now() - me.lastEnergy >= 60 * 1000 ? ENERGY_JOY : 0;
            if (amount > 0) {
                me.lastEnergy = state.now();
                state.addJoy(me, amount, "energy_circle");
            }
            return Json.obj("joy_amount", amount, "joy_balance", me.joy);
        } else if (c.is("POST", "/ad/receive_reward")) {
            User me = c.me();
            state.addJoy(me, AD_JOY, "ad_" + c.field("channel"));
            return Json.obj("joy_amount", AD_JOY, "joy_balance", me.joy, "chip_amount", 0, "chip_balance", me.chips);
        } else if (c.is("POST", "/newb/receive_reward")) {
            User me = c.me();
            String channel = c.requiredField("channel");
            if (!me.newbieRewards.add(channel)) {
                throw new ApiFail(ApiFail.ALREADY_RECEIVED, "newbie reward already received");
            }
            state.addJoy(me, NEWBIE_JOY, "newbie_" + channel);
            if (channel.equals("cash_contest")) {
                me.privilegeCards++; // the cash field's newbie reward is a privilege card (NewbieRewardDialog)
            }
            return Json.success(true);
        } else if (c.is("GET", "/invite/code")) {
            return Json.obj("invite_code", inviteCode(c.me()));
        } else if (c.is("GET", "/invite/has_used_code")) {
            return Json.obj("has_used_code", c.me().usedInviteCode != null);
        } else if (c.is("POST", "/invite/use_code")) {
            return useInviteCode(c.me(), c.field("invite_code"));
        } else if (c.is("GET", "/rank")) {
            return rank(c.query("key"), c.query("period"), c.queryInt("count", 10));
        } else if (c.is("GET", "/rank/win")) {
            String day = "current".equals(c.query("period")) ? state.today() : null;
            String key = c.query("key");
            String currency = key != null && key.endsWith("cash") ? "cash" : "joy";
            return Json.obj("amount", state.earned(c.me().uid, currency, key == null ? "" : key, day));
        } else if (c.is("GET", "/messages/unread")) {
            User me = c.me();
            int unread = 0;
            for (State.FriendRequest r : state.requests) {
                unread += r.to == me.uid && !r.read ? 1 : 0;
            }
            return Json.obj("unread_message", unread, "unread_reward", unreceived(me));
        } else if (c.is("GET", "/daily_task/unreceive")) {
            return Json.obj("count", unreceived(c.me()));
        } else if (c.is("POST", "/active")) {
            c.me().lastActive = state.now();
            return Json.success(true);
        } else if (c.is("POST", "/common/push")) {
            c.me().fcmRegId = c.field("fcm_reg_id");
            return Json.success(true);
        } else if (c.is("DELETE", "/common/push")) {
            c.me().fcmRegId = null;
            return Json.success(true);
        } else if (c.is("POST", "/common/share_success")) {
            c.me();
            return Json.success(true);
        } else if (c.is("POST", "/common/receive_upgrade_reward")) {
            User me = c.me();
            boolean first = me.newbieRewards.add("upgrade");
            if (first) {
                state.addJoy(me, NEWBIE_JOY, "upgrade");
            }
            return Json.success(first);
        } else if (c.is("GET", "/bonus_pool/info")) {
            // the pool is the joy paid in joy fights today; the next one starts empty
            long pool = 0;
            for (State.Entry e : state.ledger) {
                pool += e.day.equals(state.today()) && e.reason.equals("joy_fight_fee") ? -e.amount : 0;
            }
            return Json.obj("bonus_pool", pool, "bonus_pool_next", 0, "present_joy_hourly", HOURLY_JOY);
        } else if (c.is("GET", "/bonus_pool/previous_period_income")) {
            User me = c.me();
            String yesterday = Json.day(state.now() - 24 * HOUR);
            return Json.obj("bonus_amount", state.earned(me.uid, "cash", "", yesterday),
                    "joy", state.earned(me.uid, "joy", "", yesterday));
        }
        return null;
    }

    private JsonElement attendance(User me, boolean received, long joy, long chips) {
        return Json.obj("has_received", received, "joy_balance", me.joy, "joy_amount", joy,
                "chip_balance", me.chips, "chip_amount", chips, "continuous_count", me.continuousDays);
    }

    /** Rewards waiting: today's attendance and this hour's. */
    private int unreceived(User me) {
        int count = state.today().equals(me.lastDaily) ? 0 : 1;
        return count + (state.now() / HOUR == me.lastHourly / HOUR ? 0 : 1);
    }

    /** Six letters and digits made from the uid, so each user has one fixed code. */
    static String inviteCode(User u) {
        String code = Long.toString(u.uid * 7919 + 104729, 36).toUpperCase();
        return ("J" + code + "000000").substring(0, 6);
    }

    private JsonElement useInviteCode(User me, String code) {
        if (me.usedInviteCode != null) {
            throw new ApiFail(ApiFail.INVITE_CODE_USED, "you have used an invite code already");
        }
        User inviter = null;
        for (User u : state.users.values()) {
            if (!u.bot && code != null && inviteCode(u).equalsIgnoreCase(code.trim())) {
                inviter = u;
            }
        }
        if (inviter == null) {
            throw new ApiFail(ApiFail.INVITE_CODE_WRONG, "invite code is wrong");
        } else if (inviter == me) {
            throw new ApiFail(ApiFail.INVITE_CODE_OWN, "this is your own invite code");
        }
        me.usedInviteCode = inviteCode(inviter);
        state.addJoy(me, INVITE_JOY, "invite_used");
        inviter.reviveCards++;
        return Json.success(true);
    }

    /** RankData list: users by what they earned of a currency (today for "current"). */
    private JsonElement rank(String key, String period, int count) {
        String currency = "cash".equals(key) ? "cash" : "joy";
        String day = "current".equals(period) ? state.today() : null;
        Map<Long, Long> scores = new HashMap<>();
        for (User u : state.users.values()) {
            if (!u.bot) {
                scores.put(u.uid, state.earned(u.uid, currency, "", day));
            }
        }
        List<Long> uids = new ArrayList<>(scores.keySet());
        uids.sort((a, b) -> Long.compare(scores.get(b), scores.get(a)));
        List<JsonElement> list = new ArrayList<>();
        for (long uid : uids.subList(0, Math.min(count, uids.size()))) {
            list.add(Json.obj("uid", uid, "score", scores.get(uid), "user", shapes.user(state.user(uid))));
        }
        return Json.arr(list);
    }
}
