package com.facebook.appevents;

import android.app.Application;

/**
 * Stand-in for the Facebook Android SDK's app-events logger (a sign-in service, not served by any
 * registry): no events are sent, so activating does nothing.
 */
public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
    }
}
