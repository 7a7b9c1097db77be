/*
 * Retrofit interface for two bonus pool GET endpoints, each returning an RxJava Observable of the
 * parsed response body.
 */
package com.evlaza.model.bonus_pool;

import com.evlaza.model.bonus_pool.types.BonusPoolInfo;
import com.evlaza.model.bonus_pool.types.PreviousPeriodIncome;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface BonusPoolApi {

  /**
   * Of the two endpoints, only this one sends an Auth-Type header, set to Basic.
   */
  @Headers("Auth-Type:Basic") @GET("/bonus_pool/info")
  Observable<BonusPoolInfo> bonusPoolInfo();

  @GET("/bonus_pool/previous_period_income")
  Observable<PreviousPeriodIncome> previousPeriodIncome();
}
