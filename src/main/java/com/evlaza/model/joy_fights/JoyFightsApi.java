package com.evlaza.model.joy_fights;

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

/**
 * Each path starts with "/", so Retrofit resolves it from the base URL's host root and drops any
 * base path.
 */
public interface JoyFightsApi {

    @GET("/joy_fights/recent")
    Observable<List<ApiUser>> recentFights(@Query("page") int page, @Query("count") int count);

    @FormUrlEncoded
    @POST("/joy_fights/battle_with_friend")
    Observable<BooleanResult> battleWithFriend(@Field("friend_uid") long uid, @Field("amount") int amount);

    /**
     * A null exitEarlyFrom is left out of the query.
     */
    @GET("/joy_fights/{fight_id}/result")
    Observable<FightResult> fightResult(@Path("fight_id") long fight_id, @Query("exit_early_from") String exitEarlyFrom);

}
