/*
 * Checks on the splash screen whether both the network-state and the external-storage read
 * permissions are granted. It moves on through navigateNext only when both are granted, and
 * otherwise asks the user for both.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.Manifest;
import android.content.pm.PackageManager;

/**
 * فاحص الأذونات.
 */
class SplashPermissionChecker implements Runnable {
    final Splash splash;

    SplashPermissionChecker(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(splash, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
                && android.support.v4.content.ContextCompat.checkSelfPermission(splash, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            splash.navigateNext();
        } else {
            // Both permissions are requested even if one is already granted; 11 is the request
            // code the system passes back with the result.
            android.support.v4.app.ActivityCompat.requestPermissions(splash,
                    new String[]{Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    11);
        }
    }
}
