package com.facebook;

/**
 * Stand-in for the Facebook Android SDK's exception type (a sign-in service, not served by any
 * registry).
 */
public class FacebookException extends RuntimeException {
}
