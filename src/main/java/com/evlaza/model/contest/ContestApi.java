/*
 * Retrofit service interface for battle and cash-contest endpoints, each call returning an RxJava
 * Observable of the parsed response. Paths begin with "/", so Retrofit resolves them against the
 * host root of the base URL rather than under any path the base URL contains.
 */
package com.evlaza.model.contest;

import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.cash_fights.types.FightResult;
import com.evlaza.model.common.types.JoyReward;
import com.evlaza.model.contest.types.BattleInfo;
import com.evlaza.model.contest.types.CashReward;
import com.evlaza.model.contest.types.LeftCountResult;
import com.evlaza.model.contest.types.UnlockedAdvancedField;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ContestApi {
    @FormUrlEncoded
    @POST("/battle")
    Observable<BattleInfo> battle(
            @Field("game_id") String payload,
            @Field("with_uid") long uid
    );

    /**
     * fightId fills the {fight_id} path segment.
     */
    @GET("/battle/{fight_id}/result")
    Observable<FightResult> battleResult(
            @Path("fight_id") long fightId
    );

    @POST("/battle/{fight_id}/receive_reward")
    Observable<JoyReward> battleReward(
            @Path("fight_id") long fightId
    );

    @POST("/cash_contest/unlock_advanced_field")
    Observable<BooleanResult> unlockAdvancedField();

    @GET("/cash_contest/has_unlocked_advanced_field")
    Observable<UnlockedAdvancedField> hasUnlockedAdvancedField();

    @GET("/cash_contest/newb_field_left_count")
    Observable<LeftCountResult> newbieFieldLeftCount();

    /**
     * Form-encoded for the same reason as battle; get_reward is sent as an int.
     */
    @FormUrlEncoded
    @POST("/cash_contest/privileged_card/use")
    Observable<CashReward> privilegedCardUse(
            @Field("cash_fight_id") long fightId,
            @Field("get_reward") int getReward);

    @POST("/cash_contest/privileged_card/give_up")
    Observable<BooleanResult> privilegedCardGiveUp();
}
