package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook Android SDK (a sign-in service, not served by any registry): there is
 * nothing to set up, so initialising does nothing.
 */
public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
