package com.evlaza.model.championship;

import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.championship.types.HappyChallengeAdvancedFieldUnlocked;
import com.evlaza.model.championship.types.HappyChallengeFightInfo;
import com.evlaza.model.championship.types.HappyChallengeInfo;
import com.evlaza.model.championship.types.JoyChampionInfo;
import com.evlaza.model.championship.types.JoyChampionResult;

import io.reactivex.o;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit service. The paths begin with "/", so they resolve from the host root and ignore any
 * path in the base URL.
 */
public interface ChampionshipApi {
  @FormUrlEncoded @POST("/happy_challenges")
  o<HappyChallengeInfo> happyChallenge(@Field("amount") int amount);

  @FormUrlEncoded @POST("/happy_challenges/{challenge_id}/fights")
  o<HappyChallengeFightInfo> happyChallengeFight(
      @Path("challenge_id") long challengeId,
      @Field("ai_username") String aiUsername,
      @Field("ai_avatar_url") String aiAvatarUrl
  );

  @GET("/happy_challenges/{challenge_id}/fights/{fight_id}/result")
  o<HappyChallengeFightInfo> happyChallengeFightResult(
      @Path("challenge_id") long challengeId,
      @Path("fight_id") long fightId
  );

  @POST("/happy_challenges/{challenge_id}/give_up")
  o<BooleanResult> giveUpHappyChallenge(@Path("challenge_id") long challengeId);

  @GET("/happy_challenges/{challenge_id}")
  o<HappyChallengeInfo> getHappyChallenge(@Path("challenge_id") long challengeId);

  /**
   * Reads the unlock flag. The POST on the same path below sets it.
   */
  @GET("/happy_challenges/has_unlocked_advanced_field")
  o<HappyChallengeAdvancedFieldUnlocked> happyChallengeHasUnlocked();

  @POST("/happy_challenges/has_unlocked_advanced_field")
  o<BooleanResult> happyChallengeUnlocked();

  @GET("/joy_champions/info")
  o<JoyChampionInfo> joyChampionInfo();

  @POST("/joy_champions/{period}/matches")
  o<JoyChampionResult> joyChampionMatches(@Path("period") String period);

  /**
   * match_id is an int here, while challenge ids are longs. score is sent as a float form field.
   */
  @FormUrlEncoded @POST("/joy_champions/{period}/matches/{match_id}/game_result")
  o<JoyChampionResult> joyChampionResult(
      @Path("period") String period,
      @Path("match_id") int matchId,
      @Field("score") float score
  );
}
