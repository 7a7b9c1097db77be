/*
 * Immutable user request that pairs two user ids, a status, a channel and timestamps with an
 * optional attached User, converted through the adapter in AutoValue_UserRequest. Changes are made
 * by building new copies through create, so an existing instance is never modified. updateRequest
 * swaps in the server fields from another request, and updateStatus swaps only the status.
 */
package com.evlaza.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.evlaza.model.db.user.User;

import org.threeten.bp.ZonedDateTime;

@AutoValue
public abstract class UserRequest {
    public static UserRequest create(long id, long uid, long friendUid, int status, String channel, ZonedDateTime createdAt, ZonedDateTime updatedAt, User user) {
        return new AutoValue_UserRequest(id, uid, friendUid, status, channel, createdAt, updatedAt, user);
    }

    public static TypeAdapter<UserRequest> typeAdapter(Gson gson) {
        return new AutoValue_UserRequest.GsonTypeAdapter(gson);
    }

    public abstract long id();

    public abstract long uid();

    public abstract long friend_uid();

    public abstract int status();

    public abstract String channel();

    public abstract ZonedDateTime created_at();

    public abstract ZonedDateTime updated_at();

    @Nullable
    public abstract User user();

    /**
     * Takes every field from request except user, which is kept from this object. For example, a
     * fresh server copy without a user still keeps the User attached here.
     */
    public UserRequest updateRequest(UserRequest request) {
        return create(request.id(), request.uid(), request.friend_uid(),
                request.status(), request.channel(), request.created_at(), request.updated_at(), user());
    }

    /**
     * Returns a copy with only the status replaced. updated_at is carried over, not refreshed.
     */
    public UserRequest updateStatus(int newStatus) {
        return create(id(), uid(), friend_uid(), newStatus, channel(), created_at(),
                updated_at(), user());
    }
}
