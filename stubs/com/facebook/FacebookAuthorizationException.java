package com.facebook;

/**
 * Stand-in for the Facebook Android SDK's authorization failure (a sign-in service, not served by
 * any registry).
 */
public class FacebookAuthorizationException extends FacebookException {
}
