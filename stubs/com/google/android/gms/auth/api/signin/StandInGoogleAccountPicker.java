/*
 * Stand-in for Google's account picker (the Google Play services app, the outside service that
 * play-services-auth hands its sign-in intent to; it isn't on this host): the answer that service
 * gives the app for the account the user picks, with an ID token for that account. The token is
 * JWT-shaped and unsigned; its "sub" is the account's id, which the game server's stand-in takes
 * as the Google id. GoogleSignIn.getSignedInAccountFromIntent reads it like the real answer.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.Locale;

public final class StandInGoogleAccountPicker {

    private StandInGoogleAccountPicker() {
    }

    /** The result data for signing in with the Google account of this e-mail address. */
    public static Intent resultFor(String email) {
        String id = "g" + Integer.toHexString(email.toLowerCase(Locale.ROOT).hashCode());
        try {
            JSONObject claims = new JSONObject().put("sub", id).put("email", email);
            String idToken = base64("{\"alg\":\"none\"}") + "." + base64(claims.toString()) + ".";
            JSONObject account = new JSONObject()
                    .put("id", id)
                    .put("tokenId", idToken)
                    .put("email", email)
                    .put("displayName", email.substring(0, Math.max(1, email.indexOf('@'))))
                    .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                    .put("obfuscatedIdentifier", id)
                    .put("grantedScopes", new JSONArray().put("email").put("profile").put("openid"));
            return new Intent()
                    .putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account.toString()))
                    .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
