/*
 * Retrofit description of the cash-fight endpoints, each call returning an RxJava Observable of
 * the parsed body.
 */
package com.evlaza.model.cash_fights;

import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.cash_fights.types.FightResult;
import com.evlaza.model.user_info.types.ApiUser;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CashFightsApi {
  /**
   * Form-encoded POST; the int parameter named type travels in the form field amount.
   */
  @FormUrlEncoded
  @POST("/cash_fights/battle_with_friend")
  Observable<BooleanResult> battleWithFriend(
      @Field("friend_uid") long friendUid,
      @Field("amount") int type);

  @GET("/cash_fights/recent")
  Observable<List<ApiUser>> recentFights(
      @Query("page") int page,
      @Query("count") int count);

  /**
   * Fetches one fight's result with the id in the path; Retrofit drops the exit_early_from query
   * when that argument is null.
   */
  @GET("/cash_fights/{fight_id}/result")
  Observable<FightResult> fightResult(
      @Path("fight_id") long fightId,
      @Query("exit_early_from") String exitEarlyFrom);
}
