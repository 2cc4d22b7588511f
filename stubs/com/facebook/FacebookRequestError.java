package com.facebook;

/**
 * Stand-in for the Facebook Android SDK's request error (a sign-in service, not served by any
 * registry): a GraphResponse carries one when the request had no signed-in account.
 */
public final class FacebookRequestError {

    FacebookRequestError() {
    }
}
