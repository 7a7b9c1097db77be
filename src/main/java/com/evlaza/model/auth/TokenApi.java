/*
 * Retrofit interface for the token endpoints. Four form-encoded POSTs exchange a phone and code, a
 * Google ID token, a Facebook token or an ak_token for a Self, each sent with an Auth-Type:Basic
 * header. One POST returns a TokenResult for IM, and a DELETE removes the token given in the path.
 */
package com.evlaza.model.auth;

import com.evlaza.model.auth.types.TokenResult;
import com.evlaza.model.user_info.types.Self;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Flowable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TokenApi {
    @Headers("Auth-Type:Basic")
    @POST("/tokens/phone")
    @FormUrlEncoded
    Observable<Self> phoneToken(@Field("phone") String phone, @Field("code") String code);

    @Headers("Auth-Type:Basic")
    @POST("/tokens/google")
    @FormUrlEncoded
    Observable<Self> googleToken(@Field("google_id_token") String idToken);

    @Headers("Auth-Type:Basic")
    @POST("/tokens/facebook")
    @FormUrlEncoded
    Observable<Self> facebookToken(@Field("fb_token") String fbToken);

    @Headers("Auth-Type:Basic")
    @POST("/tokens/account_kit")
    @FormUrlEncoded
    Observable<Self> accountKit(@Field("ak_token") String akToken);

    @POST("/im/tokens")
    Flowable<TokenResult> imToken();

    /**
     * Connection:close asks the server to close the connection after this response, so it is not
     * kept open for reuse once the token is deleted.
     */
    @Headers("Connection:close")
    @DELETE("/tokens/{token}")
    Completable deleteToken(@Path("token") String token);
}
