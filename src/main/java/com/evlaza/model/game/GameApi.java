/*
 * Declares the Retrofit calls that fetch the single, double and multi game lists, each as a
 * Flowable of the full list, plus a per-game update timestamp lookup; every request carries an
 * Auth-Type:Basic header.
 */
package com.evlaza.model.game;

import com.evlaza.model.db.game.Game;
import com.evlaza.model.game.types.GameUpdateTimestamp;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface GameApi {

  @Headers("Auth-Type:Basic") @GET("/games/single_list") Flowable<List<Game>> singleList();

  @Headers("Auth-Type:Basic") @GET("/games/double_list") Flowable<List<Game>> doubleList();

  @Headers("Auth-Type:Basic") @GET("/games/multi_list") Flowable<List<Game>> multiList();

  @Headers("Auth-Type:Basic") @GET("/games/update_timestamp")
  Observable<GameUpdateTimestamp> updateTimestamp(@Query("game_id") String id);
}
