package com.facebook;

/**
 * Stand-in for the Facebook Android SDK's result callback (a sign-in service, not served by any
 * registry).
 */
public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
