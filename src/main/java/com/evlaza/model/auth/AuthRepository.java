/*
 * Wraps the token HTTP interface for login, logout and fetching an IM token. Each login method
 * hands its credentials straight to the matching request and returns that stream of Self
 * unchanged. The IM token is read from DefaultPrefs under "rong_client_token" when a non-empty
 * value is stored; otherwise it is requested and written back there.
 */
package com.evlaza.model.auth;

import android.text.TextUtils;

import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.model.auth.types.TokenResult;
import com.evlaza.model.user_info.types.Self;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import javax.inject.Inject;

public class AuthRepository {

    private final TokenApi mTokenApi;

    @Inject
    public AuthRepository(TokenApi tokenApi) {
        mTokenApi = tokenApi;
    }

    public Observable<Self> phoneLogin(String phone, String code) {
        return mTokenApi.phoneToken(phone, code);
    }

    public Observable<Self> googleLogin(String idToken) {
        return mTokenApi.googleToken(idToken);
    }

    public Observable<Self> facebookLogin(String fbToken) {
        return mTokenApi.facebookToken(fbToken);
    }

    public Observable<Self> accountKit(String akToken) {
        return mTokenApi.accountKit(akToken);
    }

    // Uses the cached token if there is one, otherwise fetches it from the server and caches it.
    public Maybe<String> imToken() {
        // concat subscribes to the network source only after the preference source completes, and
        // the filter empties that source when nothing is stored. firstElement then takes the first
        // token and cancels the rest, so a cache hit never reaches imToken() on the server.
        return Flowable.concat(
            Flowable.fromCallable(() -> DefaultPrefs.getString("rong_client_token", ""))
                .filter(token -> !TextUtils.isEmpty(token)),
            mTokenApi.imToken().map(TokenResult::token)
                .doOnNext(token -> DefaultPrefs.putString("rong_client_token", token))
        ).firstElement();
    }

    public Completable logout(String token) {
        return mTokenApi.deleteToken(token);
    }
}
