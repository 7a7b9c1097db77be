/*
 * Stand-in for the game's server (REST and websockets outside the app): quiz matches, training
 * runs and their questions (QuizApi).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.Call.ApiFail;
import standin.server.State.User;

/**
 * Questions are sums made on the fly. A record's result is 0 while it goes on, 1 when it failed
 * and 2 when it reached its target. A match's winners share its joy reward when it ends.
 */
final class QuizRoutes implements GameServer.Routes {
    static final int MATCH_QUESTIONS = 10;
    static final long TRAINING_JOY = 1;
    static final long TRAINING_JOY_A_DAY = 20;
    /** streak length -> joy it pays */
    static final Map<Integer, Long> STREAK_JOY = Map.of(5, 50L, 10, 200L, 25, 500L);
    private static final long HOUR = 60 * 60 * 1000;

    private final State state;
    private final Map<Integer, Match> matches = new LinkedHashMap<>();
    private final Map<Long, Record> records = new LinkedHashMap<>();
    /** question id -> right answer */
    private final Map<String, String> answers = new HashMap<>();
    /** "uid/day/target" of streak rewards already paid */
    private final Set<String> streaksPaid = new HashSet<>();

    QuizRoutes(State state) {
        this.state = state;
        // a free match and a joy one, open for a day from the start
        addMatch(0, "joy", 500);
        addMatch(10, "joy", 2000);
    }

    private void addMatch(int entryFee, String rewardType, int reward) {
        Match m = new Match();
        m.id = matches.size() + 1;
        m.startAt = state.startedAt;
        m.endAt = state.startedAt + 24 * HOUR;
        m.entryFeeType = entryFee == 0 ? "free" : "joy";
        m.entryFee = entryFee;
        m.rewardType = rewardType;
        m.reward = reward;
        matches.put(m.id, m);
    }

    @Override
    public JsonElement handle(Call c) {
        if (c.is("GET", "/quiz/matches")) {
            c.me();
            List<JsonElement> list = new ArrayList<>();
            for (Match m : matches.values()) {
                list.add(match(m));
            }
            return Json.arr(list);
        } else if (c.is("GET", "/quiz/matches/{match_id}")) {
            c.me();
            return match(match(c));
        } else if (c.is("GET", "/quiz/matches/{match_id}/statistic")) {
            Match m = match(c);
            int[] counts = new int[3];
            for (Record r : records.values()) {
                if (r.matchId == m.id) {
                    counts[r.result]++;
                }
            }
            return Json.obj("playing", counts[0], "win", counts[2], "lose", counts[1]);
        } else if (c.is("GET", "/quiz/matches/{match_id}/participant_record")) {
            Record r = recordIn(match(c), c.me());
            if (r == null) {
                throw new ApiFail(ApiFail.QUIZ_NOT_JOINED, "you have not joined this match");
            }
            return record(r);
        } else if (c.is("POST", "/quiz/matches/{match_id}/participant_records")) {
            User me = c.me();
            Match m = match(c);
            Record r = recordIn(m, me);
            if (r == null) {
                if (ended(m)) {
                    throw new ApiFail(ApiFail.QUIZ_OVER, "this match is over");
                }
                if (m.entryFee > 0) {
                    state.payJoy(me, m.entryFee, "quiz_fee");
                }
                r = newRecord(me, m.id, MATCH_QUESTIONS);
            }
            return record(r);
        } else if (c.is("POST", "/quiz/matches/{match_id}/participant_records/{record_id}/submit_answer")) {
            Record r = record(c);
            if (ended(match(c))) {
                throw new ApiFail(ApiFail.QUIZ_OVER, "this match is over");
            }
            return record(answer(r, c));
        } else if (c.is("POST", "/quiz/matches/{match_id}/participant_records/{record_id}/use_resurrection_card")) {
            User me = c.me();
            Record r = record(c);
            if (r.result != 1 || r.revives > 0 || me.reviveCards <= 0 || ended(match(c))) {
                throw new ApiFail(ApiFail.QUIZ_NO_REVIVE, "no revive for this record");
            }
            me.reviveCards--;
            r.revives++;
            r.result = 0;
            ask(r);
            return record(r);
        } else if (c.is("GET", "/quiz/matches/{match_id}/participant_records/{record_id}/quit")) {
            return record(quit(record(c)));
        } else if (c.is("POST", "/quiz/training_normal")) {
            return record(newRecord(c.me(), 0, 0));
        } else if (c.is("POST", "/quiz/training_streak")) {
            User me = c.me();
            int target = Integer.parseInt(c.requiredField("target_question_right_count"));
            if (streaksPaid.contains(me.uid + "/" + state.today() + "/" + target)) {
                throw new ApiFail(ApiFail.QUIZ_REWARD_TAKEN, "today's reward for this streak is taken");
            }
            return record(newRecord(me, 0, target));
        } else if (c.is("POST", "/quiz/training_normal/{record_id}/submit_answer")
                || c.is("POST", "/quiz/training_streak/{record_id}/submit_answer")) {
            return record(answer(record(c), c));
        } else if (c.is("POST", "/quiz/training_normal/{record_id}/quit")
                || c.is("POST", "/quiz/training_streak/{record_id}/quit")) {
            return record(quit(record(c)));
        }
        return null;
    }

    private Match match(Call c) {
        Match m = matches.get((int) c.varLong("match_id"));
        if (m == null) {
            throw new ApiFail(ApiFail.NOT_FOUND, "match not found");
        }
        settle(m);
        return m;
    }

    private boolean ended(Match m) {
        return state.now() >= m.endAt;
    }

    /** When a match has ended, its winners share the reward once. */
    private void settle(Match m) {
        if (!ended(m) || m.settled) {
            return;
        }
        m.settled = true;
        List<Record> winners = new ArrayList<>();
        for (Record r : records.values()) {
            m.participants += r.matchId == m.id ? 1 : 0;
            if (r.matchId == m.id && r.result == 2) {
                winners.add(r);
            }
        }
        m.winners = winners.size();
        m.eachWin = winners.isEmpty() ? 0 : m.reward / winners.size();
        for (Record r : winners) {
            state.addJoy(state.user(r.uid), m.eachWin, "quiz_" + m.rewardType);
        }
    }

    private Record recordIn(Match m, User me) {
        for (Record r : records.values()) {
            if (r.matchId == m.id && r.uid == me.uid) {
                return r;
            }
        }
        return null;
    }

    private Record record(Call c) {
        Record r = records.get(c.varLong("record_id"));
        String matchId = c.var("match_id");
        if (r == null || r.uid != c.me().uid || (matchId != null && r.matchId != Integer.parseInt(matchId))) {
            throw new ApiFail(ApiFail.NOT_FOUND, "record not found");
        }
        return r;
    }

    private Record newRecord(User me, int matchId, int target) {
        Record r = new Record();
        r.id = state.nextId();
        r.matchId = matchId;
        r.uid = me.uid;
        r.target = target;
        ask(r);
        records.put(r.id, r);
        return r;
    }

    /** Marks the answer to the record's current question and moves it on. */
    private Record answer(Record r, Call c) {
        String questionId = c.requiredField("question_id");
        if (r.result != 0 || r.next == null || !questionId.equals(r.next.id)) {
            return r;
        }
        User me = c.me();
        r.rightAnswer = answers.get(questionId);
        r.questionReward = 0;
        if (r.rightAnswer.equals(c.field("answer"))) {
            r.right++;
            if (r.matchId == 0 && r.target == 0
                    && state.earned(me.uid, "joy", "quiz_training", state.today()) < TRAINING_JOY_A_DAY) {
                r.questionReward = TRAINING_JOY;
                r.rewardTotal += TRAINING_JOY;
                state.addJoy(me, TRAINING_JOY, "quiz_training");
            }
            if (r.target > 0 && r.right >= r.target) {
                r.result = 2;
                if (r.matchId == 0) {
                    // a streak pays its practice tier's joy (the tiers the quiz hub lists), once a day
                    streaksPaid.add(me.uid + "/" + state.today() + "/" + r.target);
                    r.rewardTotal = STREAK_JOY.getOrDefault(r.target, 0L);
                    state.addJoy(me, r.rewardTotal, "quiz_streak");
                }
            }
        } else {
            r.result = 1;
        }
        if (r.result == 0) {
            ask(r);
        } else {
            r.next = null;
        }
        return r;
    }

    private Record quit(Record r) {
        if (r.result == 0) {
            r.result = 1;
            r.next = null;
        }
        return r;
    }

    /** Gives a record its next question. */
    private void ask(Record r) {
        r.next = question();
        r.questionId = r.next.id;
    }

    /** "a + b = ?" with four choices, one of them right. */
    private Question question() {
        int a = 1 + state.random.nextInt(50);
        int b = 1 + state.random.nextInt(50);
        Question q = new Question();
        q.id = "q" + state.nextId();
        q.title = a + " + " + b + " = ?";
        Set<Integer> choices = new HashSet<>();
        choices.add(a + b);
        while (choices.size() < 4) {
            choices.add(a + b + state.random.nextInt(21) - 10);
        }
        for (int choice : choices) {
            q.answers.add(String.valueOf(choice));
        }
        Collections.shuffle(q.answers, state.random);
        answers.put(q.id, String.valueOf(a + b));
        return q;
    }

    private JsonObject match(Match m) {
        long now = state.now();
        return Json.obj("id", m.id, "start_at", Json.dateTime(m.startAt), "end_at", Json.dateTime(m.endAt),
                "question_count", MATCH_QUESTIONS, "entry_fee_type", m.entryFeeType, "entry_fee_amount", m.entryFee,
                "reward_type", m.rewardType, "reward_amount", m.reward, "status", ended(m) ? 1 : 0,
                "result_participant_count", m.participants, "result_winner_count", m.winners,
                "result_each_win_amount", m.eachWin, "seconds_to_start", Math.max(0, (m.startAt - now) / 1000),
                "seconds_to_end", Math.max(0, (m.endAt - now) / 1000));
    }

    private JsonObject record(Record r) {
        return Json.obj("id", r.id, "quiz_match_id", r.matchId, "uid", r.uid, "target_question_right_count", r.target,
                "reward_joy_amount", r.rewardTotal, "question_right_count", r.right,
                "resurrection_card_use_count", r.revives, "current_question_id", r.questionId,
                "result", r.result, "current_question_reward_joy_amount", r.questionReward,
                "right_answer", r.rightAnswer, "next_question", r.next == null ? null
                        : Json.obj("id", r.next.id, "title", r.next.title, "answers", r.next.answers));
    }

    private static final class Match {
        int id;
        long startAt;
        long endAt;
        String entryFeeType;
        int entryFee;
        String rewardType;
        int reward;
        boolean settled;
        int participants;
        int winners;
        long eachWin;
    }

    private static final class Record {
        long id;
        int matchId;
        long uid;
        int target;
        int right;
        int revives;
        int result;
        long rewardTotal;
        long questionReward;
        String rightAnswer;
        Question next;
        /** The last question asked; current_question_id stays set once the run is over. */
        String questionId;
    }

    private static final class Question {
        String id;
        String title;
        final List<String> answers = new ArrayList<>();
    }
}
