/*
 * Declares single-player game endpoints keyed by the game_id path segment: three form-encoded
 * POSTs that report a reward claim, a watched video ad or a share for one training record, plus
 * score upload and score and best-score reads returning GameScoreResult.
 */
package com.evlaza.model.game;

import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.game.types.GameScoreResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GameSingleApi {

  @FormUrlEncoded @POST("/games/single/{game_id}/receive_reward")
  Observable<BooleanResult> trainingReward(@Path("game_id") String id,
      @Field("training_record_id") long training_record_id);

  @FormUrlEncoded @POST("/games/single/{game_id}/confirm_watch_video_ad")
  Observable<BooleanResult> confirmWatchVideoAd(@Path("game_id") String id,
      @Field("training_record_id") long training_record_id);

  @FormUrlEncoded @POST("/games/single/{game_id}/confirm_share")
  Observable<BooleanResult> confirmShare(@Path("game_id") String id,
      @Field("training_record_id") long training_record_id);

  /**
   * The score goes as a form field; GameRepository caches the returned best score and unit.
   */
  @FormUrlEncoded @POST("/games/single/{game_id}/score")
  Observable<GameScoreResult> uploadScore(@Path("game_id") String id, @Field("score") float score);

  /**
   * period_type is passed through as a query string without checks here.
   */
  @GET("/games/single/{game_id}/score")
  Observable<GameScoreResult> getScore(@Path("game_id") String id, @Query("period_type") String type);

  @GET("/games/single/{game_id}/best_score")
  Observable<GameScoreResult> bestScore(@Path("game_id") String id);
}
