package com.evlaza.model.message;

import com.evlaza.model.message.types.NotificationUnread;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface MessageApi {

    /**
     * The leading "/" resolves from the host root, not the base URL path.
     */
    @GET("/messages/unread")
    Observable<NotificationUnread> messagesUnread();
}
