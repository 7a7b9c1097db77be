/*
 * Retrofit service declaring a GET to /daily_task/unreceive that emits a CountResult.
 */
package com.evlaza.model.task;

import com.evlaza.model.base.types.CountResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface TaskApi {

    @GET("/daily_task/unreceive")
    Observable<CountResult> taskUnreceive();
}
