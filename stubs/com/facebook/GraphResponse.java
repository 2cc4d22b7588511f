package com.facebook;

/**
 * Stand-in for the Facebook Android SDK's Graph API response (a sign-in service, not served by any
 * registry).
 */
public final class GraphResponse {

    private final FacebookRequestError error;

    GraphResponse(FacebookRequestError error) {
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
