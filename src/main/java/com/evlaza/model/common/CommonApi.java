/*
 * Declares the Retrofit HTTP endpoints shared across the app: stream configuration, reward
 * collection, activity banners, phone lookup and verification codes, home recommendations, version
 * checks and push registration. Each method maps to one path and returns an RxJava Observable that
 * emits the parsed response body. The exception is deletePushRegInfo, whose Completable signals
 * only success or failure. Methods annotated with Auth-Type:Basic add that request header, while
 * the others add none here.
 */
package com.evlaza.model.common;

import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.base.types.ExistenceResult;
import com.evlaza.model.common.types.ActivityBanner;
import com.evlaza.model.common.types.HomeRecommend;
import com.evlaza.model.common.types.JoyAmount;
import com.evlaza.model.common.types.JoyReward;
import com.evlaza.model.common.types.LiveConfig;
import com.evlaza.model.common.types.VersionInfo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Common APIs available.
 */

public interface CommonApi {
  @GET("/streams/config")
  Observable<LiveConfig> streamConfig();

  @GET("/energy_circle/current_period_total_reward")
  Observable<JoyAmount> energyCircleTotalReward();

  @POST("/energy_circle/receive_reward")
  Observable<JoyReward> energyCircleReward();

  @POST("/active")
  Observable<BooleanResult> active();

  @POST("/common/receive_upgrade_reward")
  Observable<BooleanResult> upgradeReward();

  @Headers("Auth-Type:Basic")
  @GET("/common/activity_banners")
  Observable<ActivityBanner> activityBanners();

  /**
   * The phone number is sent as a URL query parameter, because a GET request carries no form body.
   */
  @Headers("Auth-Type:Basic")
  @GET("/common/phone_exists")
  Observable<ExistenceResult> isPhoneBind(@Query("phone") String phone);

  @Headers("Auth-Type:Basic")
  @FormUrlEncoded
  @POST("/common/verification_code")
  Observable<BooleanResult> code(@Field("phone") String phone);

  @POST("/common/share_success")
  Observable<BooleanResult> shareSuccess();

  @Headers("Auth-Type:Basic")
  @GET("/common/home_recommend")
  Observable<List<HomeRecommend>> homeRecommend();

  /**
   * Both arguments are appended as the query parameters platform and version.
   */
  @Headers("Auth-Type:Basic")
  @GET("/common/latest_version")
  Observable<VersionInfo> latestVersion(@Query("platform") String platform, @Query("version") String version);

  /**
   * The Connection:close header asks the server to drop the connection after replying, and the
   * Completable ignores any response body.
   */
  @Headers("Connection:close")
  @DELETE("/common/push")
  Completable deletePushRegInfo();

  /**
   * The Java parameter is named app_id, but its value is sent under the form key fcm_reg_id.
   */
  @FormUrlEncoded
  @POST("/common/push")
  Observable<BooleanResult> uploadPushRegInfo(@Field("fcm_reg_id") String app_id);

  @FormUrlEncoded
  @POST("/newb/receive_reward")
  Observable<BooleanResult> newbieReward(@Field("channel") String channel);
}
