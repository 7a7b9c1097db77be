package com.evlaza.model.card_balance;

import com.evlaza.model.base.types.CountResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface CardBalanceApi {

    /**
     * How many privileged cards the user holds.
     */
    @GET("/privileged_card/balance")
    Observable<CountResult> privilegedCardCount();
}
