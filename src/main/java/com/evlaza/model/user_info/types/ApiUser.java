/*
 * Adds friendship data to Self: a friend flag and two optional FriendRequest references, one for
 * each direction of the request.
 */
package com.evlaza.model.user_info.types;

import android.support.annotation.Nullable;

public class ApiUser extends Self {

    @Nullable
    private Boolean is_friend;

    @Nullable
    private FriendRequest to_me_friendship_request;

    @Nullable
    private FriendRequest from_me_friendship_request;

    /**
     * The flag is a Boolean so it can be unset; null reads as false here, so callers never see a
     * third state.
     */
    public boolean isIs_friend() {
        return is_friend != null && is_friend;
    }

    public void setIs_friend(boolean is_friend) {
        this.is_friend = is_friend;
    }

    public FriendRequest getTo_me_friendship_request() {
        return to_me_friendship_request;
    }

    public void setTo_me_friendship_request(FriendRequest to_me_friendship_request) {
        this.to_me_friendship_request = to_me_friendship_request;
    }

    public FriendRequest getFrom_me_friendship_request() {
        return from_me_friendship_request;
    }

    public void setFrom_me_friendship_request(FriendRequest from_me_friendship_request) {
        this.from_me_friendship_request = from_me_friendship_request;
    }
}
