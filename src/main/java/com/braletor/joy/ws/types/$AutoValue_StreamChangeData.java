/*
 * Immutable payload describing a stream change for a voice room: a primitive room id, a required
 * message string and an optional target uid. The constructor stores the room id, then rejects a
 * null message, so construction throws before the object can be used; only to_uid may be null.
 * equals and hashCode combine all three fields in the same order.
 */
package com.braletor.joy.ws.types;

import android.support.annotation.Nullable;

abstract class $AutoValue_StreamChangeData extends StreamChangeData {
    private final long voice_room_id;
    private final String message;
    private final Long to_uid;

    $AutoValue_StreamChangeData(long voice_room_id, String message, @Nullable Long to_uid) {
        this.voice_room_id = voice_room_id;
        // Keeps message() non-null, which lets equals and hashCode call message's methods without
        // a guard.
        if (message == null) {
            throw new NullPointerException("Null message");
        }
        this.message = message;
        this.to_uid = to_uid;
    }

    @Override
    public long voice_room_id() {
        return voice_room_id;
    }

    @Override
    public String message() {
        return message;
    }

    @Nullable
    @Override
    public Long to_uid() {
        return to_uid;
    }

    @Override
    public String toString() {
        return "StreamChangeData{"
                + "voice_room_id=" + voice_room_id + ", "
                + "message=" + message + ", "
                + "to_uid=" + to_uid
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof StreamChangeData) {
            StreamChangeData that = (StreamChangeData) o;
            return (this.voice_room_id == that.voice_room_id())
                    && this.message.equals(that.message())
                    && ((this.to_uid == null) ? (that.to_uid() == null) : this.to_uid.equals(that.to_uid()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        // The long room id is folded to 32 bits by XORing its halves before mixing; a null to_uid
        // later adds 0.
        h ^= (int) ((this.voice_room_id >>> 32) ^ this.voice_room_id);
        h *= 1000003;
        h ^= this.message.hashCode();
        h *= 1000003;
        h ^= (to_uid == null) ? 0 : this.to_uid.hashCode();
        return h;
    }

}
