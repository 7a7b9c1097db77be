/*
 * Retrofit endpoints for invite codes: fetch a code, ask whether a code has been used, and submit
 * one. Each call returns an RxJava Observable of the parsed reply.
 */
package com.evlaza.model.invite;

import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.invite.types.InviteCodeResult;
import com.evlaza.model.invite.types.UsedCodeResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface InviteApi {
    @GET("/invite/code")
    Observable<InviteCodeResult> inviteCode();

    @GET("/invite/has_used_code")
    Observable<UsedCodeResult> hasUsedInviteCode();

    /**
     * Sends the code as the form field invite_code in a URL-encoded body.
     */
    @FormUrlEncoded
    @POST("/invite/use_code")
    Observable<BooleanResult> useInviteCode(@Field("invite_code") String inviteCode);

}
