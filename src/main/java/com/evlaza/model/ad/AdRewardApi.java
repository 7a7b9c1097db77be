/*
 * Retrofit service declaring one form-encoded POST to the reward endpoint, which sends the channel
 * and object id and emits the parsed AdRewardInfo as an RxJava Observable.
 */
package com.evlaza.model.ad;

import com.evlaza.model.ad.types.AdRewardInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdRewardApi {

    @FormUrlEncoded
    @POST("/ad/receive_reward")
         Observable<AdRewardInfo> adReward(
            @Field("channel") String channel,
            @Field("object_id") Object objectId);
}
