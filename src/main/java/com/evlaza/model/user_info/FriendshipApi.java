/*
 * Retrofit interface for the friendship endpoints: sending and accepting requests, paging the
 * friend list and incoming requests, a hash of the friend list, the unread request count, and
 * deletions. UserRepository wraps each call and adds the local cache writes. The three DELETE
 * calls return Completable, so only success or failure comes back, and they send a Connection:
 * close header.
 */
package com.evlaza.model.user_info;

import com.evlaza.model.message.types.UnreadResult;
import com.evlaza.model.user_info.types.HashResult;
import com.evlaza.model.user_info.types.PagedFriends;
import com.evlaza.model.user_info.types.PagedUserRequest;
import com.evlaza.model.user_info.types.UserRequest;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FriendshipApi {
  @FormUrlEncoded
  @POST("/friendship/requests")
  Observable<UserRequest> sendFriendRequest(@Field("friend_uid") long friendUid,
      @Field("channel") String channel);

  @PATCH("/friendship/requests/{record_id}")
  Observable<UserRequest> acceptFriendRequest(@Path("record_id") long requestId);

  /**
   * Paged by 1-based page number and per-page count; UserRepository.refreshFriendList starts at
   * page 1 with 100 per page and follows the next value from each response.
   */
  @GET("/friendship")
  Observable<PagedFriends> friendship(
      @Query("page") int page, @Query("count") int perPage);

  /**
   * UserRepository.refreshFriend compares this lowercased hash against a local MD5 of the cached
   * friend uids to decide whether the friend list needs a full reload.
   */
  @GET("/friendship/hash")
  Observable<HashResult> friendshipHash();

  @GET("/friendship/new_friends")
  Observable<PagedUserRequest> friendshipNewFriends(
      @Query("page") int page, @Query("count") int perPage);

  @GET("/friendship/new_friends/unread_count")
  Observable<UnreadResult> getRequestUnreadCount();

  @DELETE("/friendship/new_friends/unread_count")
  @Headers("Connection:close")
  Completable deleteRequestUnread();

  @DELETE("/friendship/{friend_uid}")
  @Headers("Connection:close")
  Completable deleteFriend(@Path("friend_uid") long friendUid);

  @DELETE("/friendship/new_friends/{record_id}")
  @Headers("Connection:close")
  Completable deleteUserRequest(@Path("record_id") long recordId);
}
