/*
 * Retrofit interface for user profile endpoints: lookup by search id or uid, patching the caller's
 * own profile, binding a phone, Account Kit token or Facebook token, and batch lookups by phones,
 * Facebook ids or uids. UserRepository stores each result in the local user cache.
 */
package com.evlaza.model.user_info;

import com.evlaza.model.user_info.types.ApiUser;
import com.evlaza.model.user_info.types.Self;
import com.evlaza.model.user_info.types.SelfUpdateParam;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserInfoApi {
  @GET("/users/info_by_id/{id}")
  Observable<ApiUser> searchUser(@Path("id") String id);

  @GET("/users/{uid}")
  Observable<ApiUser> userInfo(@Path("uid") long uid);

  @PATCH("/users/{uid}")
  Observable<Self> patchSelfInfo(@Path("uid") long uid, @Body SelfUpdateParam param);

  @FormUrlEncoded
  @POST("/users/{uid}/bind_phone") Observable<Self> bindPhone(@Path("uid") long uid,
      @Field("phone") String phone, @Field("code") String code);

  @FormUrlEncoded
  @POST("/users/{uid}/bind_phone_by_account_kit")
  Observable<Self> bindAccountKit(@Path("uid") long uid, @Field("ak_token") String akToken);

  @FormUrlEncoded
  @POST("/users/{uid}/bind_facebook")
  Observable<Self> bindFacebook(@Path("uid") long uid, @Field("fb_token") String fbToken);

  /**
   * Varargs become repeated phones[] query parameters, one per value; the batch methods below work
   * the same way.
   */
  @GET("/users/batch_info_by_phones")
  Observable<List<ApiUser>> batchUserByPhone(
      @Query("phones[]") String... phones);

  @GET("/users/batch_info_by_fb_ids")
  Observable<List<ApiUser>> batchUserByFacebook(
      @Query("fb_ids[]") String... ids);

  /**
   * Returned as a Flowable, unlike the others, because UserRepository.multipleUserInfo zips
   * several of these calls, each with at most 50 uids.
   */
  @GET("/users/batch_info")
  Flowable<List<ApiUser>> batchUserInfo(
      @Query("uids[]") long... uids);
}
