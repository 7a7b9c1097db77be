/*
 * Stand-in for the Facebook SDK (com.facebook, facebook-core): the outcome of a Facebook
 * operation such as signing in.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
