package com.evlaza.model.multi_fight;

import com.evlaza.model.multi_fight.types.MultiFightInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Paths start with "/", so they resolve from the host root of the base URL.
 */
public interface MultiFightApi {

    /**
     * 创建多人对战.
     *
     * @param game_id 游戏ID.
     * @param amount  赌注数量.
     * @return info.
     */
    @FormUrlEncoded
    @POST("/multi_fights")
    Observable<MultiFightInfo> multiFight(@Field("game_id") String game_id,
                                 @Field("type") String type,
                                 @Field("amount") int amount);

    /**
     * fight_id fills the path, while type and result go in the form-encoded body.
     */
    @FormUrlEncoded
    @POST("/multi_fights/{fight_id}/result")
    Observable<MultiFightInfo> multiFightResult(@Path("fight_id") long fight_id,
                                       @Field("type") String type,
                                       @Field("result") float result);
}
