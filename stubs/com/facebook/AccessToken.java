package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook Android SDK's access token (a sign-in service, not served by any
 * registry): a token belongs to one signed-in account and carries that account's "me" object,
 * which GraphRequest.newMeRequest hands back. Only the stand-in's LoginManager makes tokens.
 */
public final class AccessToken {

    private static AccessToken current;

    final JSONObject me;

    public AccessToken(JSONObject me) {
        this.me = me;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /** Used by the stand-in's LoginManager (sign-in sets it, logOut clears it). */
    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
