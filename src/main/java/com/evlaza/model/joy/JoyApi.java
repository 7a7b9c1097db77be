/*
 * Retrofit endpoints returning RxJava Observables. They read the joy balance and the amount
 * obtained in the current period, and post daily or hourly attendance; both attendance calls reply
 * with an AttendancePresent.
 */
package com.evlaza.model.joy;

import com.evlaza.model.base.types.AmountResult;
import com.evlaza.model.cash.types.BalanceResult;
import com.evlaza.model.joy.types.AttendancePresent;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;

public interface JoyApi {
    @GET("/joy/balance")
    Observable<BalanceResult> joyBalance();

    @POST("/attendance/daily")
    Observable<AttendancePresent> attendanceDaily();

    @POST("/attendance/hourly")
    Observable<AttendancePresent> attendanceHourly();

    @GET("/joy/current_period_obtain")
    Observable<AmountResult> currentPeriodObtain();

}
