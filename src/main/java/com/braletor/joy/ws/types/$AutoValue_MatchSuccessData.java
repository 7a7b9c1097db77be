/*
 * Immutable result of a successful match: a required User and an optional voice room id. The
 * constructor refuses a null user, so every instance holds one, while voice_room_id may be null;
 * equals and hashCode therefore call the user's own equals and hashCode directly and guard only
 * the room id.
 */
package com.braletor.joy.ws.types;

import android.support.annotation.Nullable;

import com.evlaza.model.db.user.User;

abstract class $AutoValue_MatchSuccessData extends MatchSuccessData {
    private final User user;
    private final Long voice_room_id;

    $AutoValue_MatchSuccessData(User user, @Nullable Long voice_room_id) {
        // This check keeps user() non-null, which the unguarded this.user.equals and
        // this.user.hashCode calls rely on.
        if (user == null) {
            throw new NullPointerException("Null user");
        }
        this.user = user;
        this.voice_room_id = voice_room_id;
    }

    @Override
    public User user() {
        return user;
    }

    @Nullable
    @Override
    public Long voice_room_id() {
        return voice_room_id;
    }

    @Override
    public String toString() {
        return "MatchSuccessData{"
                + "user=" + user + ", "
                + "voice_room_id=" + voice_room_id
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MatchSuccessData) {
            MatchSuccessData that = (MatchSuccessData) o;
            return this.user.equals(that.user())
                    && ((this.voice_room_id == null) ? (that.voice_room_id() == null) : this.voice_room_id.equals(that.voice_room_id()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h ^= this.user.hashCode();
        h *= 1000003;
        // A null room id hashes as 0.
        h ^= (voice_room_id == null) ? 0 : this.voice_room_id.hashCode();
        return h;
    }

}
