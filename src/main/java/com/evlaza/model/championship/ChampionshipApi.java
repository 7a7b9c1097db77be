/*
 * Declares the server calls for happy challenges and joy champions as Retrofit endpoints, each
 * returning an Observable of the parsed reply. Challenge ids in the paths are longs like
 * HappyChallengeInfo.id, and joy champion match ids are ints like JoyChampionResult.id. The paths
 * start with a slash, so Retrofit resolves them from the host root of the base URL.
 */
package com.evlaza.model.championship;

import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.championship.types.HappyChallengeAdvancedFieldUnlocked;
import com.evlaza.model.championship.types.HappyChallengeFightInfo;
import com.evlaza.model.championship.types.HappyChallengeInfo;
import com.evlaza.model.championship.types.JoyChampionInfo;
import com.evlaza.model.championship.types.JoyChampionResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ChampionshipApi {
  /**
   * FormUrlEncoded is needed because Retrofit only accepts Field parameters on form-encoded
   * requests; amount goes in the body.
   */
  @FormUrlEncoded @POST("/happy_challenges")
  Observable<HappyChallengeInfo> happyChallenge(@Field("amount") int amount);

  @FormUrlEncoded @POST("/happy_challenges/{challenge_id}/fights")
  Observable<HappyChallengeFightInfo> happyChallengeFight(
      @Path("challenge_id") long challengeId,
      @Field("ai_username") String aiUsername,
      @Field("ai_avatar_url") String aiAvatarUrl
  );

  @GET("/happy_challenges/{challenge_id}/fights/{fight_id}/result")
  Observable<HappyChallengeFightInfo> happyChallengeFightResult(
      @Path("challenge_id") long challengeId,
      @Path("fight_id") long fightId
  );

  @POST("/happy_challenges/{challenge_id}/give_up")
  Observable<BooleanResult> giveUpHappyChallenge(@Path("challenge_id") long challengeId);

  @GET("/happy_challenges/{challenge_id}")
  Observable<HappyChallengeInfo> getHappyChallenge(@Path("challenge_id") long challengeId);

  @GET("/happy_challenges/has_unlocked_advanced_field")
  Observable<HappyChallengeAdvancedFieldUnlocked> happyChallengeHasUnlocked();

  /**
   * Shares the GET's path but uses POST, and replies with a BooleanResult instead of the flag
   * object.
   */
  @POST("/happy_challenges/has_unlocked_advanced_field")
  Observable<BooleanResult> happyChallengeUnlocked();

  @GET("/joy_champions/info")
  Observable<JoyChampionInfo> joyChampionInfo();

  @POST("/joy_champions/{period}/matches")
  Observable<JoyChampionResult> joyChampionMatches(@Path("period") String period);

  /**
   * The score travels as a form field, next to the period and match id path values.
   */
  @FormUrlEncoded @POST("/joy_champions/{period}/matches/{match_id}/game_result")
  Observable<JoyChampionResult> joyChampionResult(
      @Path("period") String period,
      @Path("match_id") int matchId,
      @Field("score") float score
  );
}
