/*
 * Immutable, parcelable AutoValue event that carries a type string and a user, plus an optional
 * push content, countdown, match config and game. The four create overloads each fill a different
 * subset of these. Two take an explicit type and countdown together with either a MatchConfig or a
 * Game. The other two copy the type from a CustomPushContent, with or without a countdown, and
 * every field a factory does not take is set to null.
 */
package com.braletor.joy.push.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.db.user.User;

@AutoValue
public abstract class NotificationEvent implements Parcelable {

    /**
     * Candidate values for the type argument of the String-typed factories; the content-based
     * factories take pushContent.type() instead.
     */
    public static final String JOY_BATTLE = "joy_battle";
    public static final String CASH_BATTLE = "cash_battle";

    public static final String IM_CONTEST = "im_contest";
    public static final String IM_BATTLE = "im_battle";

    public abstract String type();

    public abstract User user();

    @Nullable
    public abstract CustomPushContent push_content();

    @Nullable
    public abstract Integer countdown();

    @Nullable
    public abstract MatchConfig match_config();

    @Nullable
    public abstract Game game();

    public static NotificationEvent create(String type, User user, int
            countdown, MatchConfig mMatchConfig) {
        return new AutoValue_NotificationEvent(type, user, null, countdown, mMatchConfig, null);
    }

    public static NotificationEvent create(CustomPushContent pushContent, User user, int
            countdown) {
        return new AutoValue_NotificationEvent(pushContent.type(), user, pushContent, countdown,
                null, null);
    }

    public static NotificationEvent create(CustomPushContent pushContent, User user) {
        return new AutoValue_NotificationEvent(pushContent.type(), user, pushContent, null, null
                , null);
    }

    public static NotificationEvent create(String type, User user, int countdown, Game nGame) {
        return new AutoValue_NotificationEvent(type, user, null, countdown, null, nGame);
    }
}
