/*
 * Runs the app from its launcher through AppDriver, skips the introduction, and saves screenshots
 * of the introduction and login screens, printing each file path. Native graphics mode makes views
 * draw real pixels, which the PNGs need.
 */
package com.norsaria.tareq.leadership_principles;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app with Robolectric as its host (the README's start command): the launcher from the
 * manifest, permissions granted, the splash run through, and each screen it reaches saved as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity intro = AppDriver.startApp();
        AppDriver.idle(500);
        System.out.println("screen: " + intro.getClass().getSimpleName() + " -> "
                + AppDriver.screenshot(intro, "1-introduction").getPath());
        intro.findViewById(R.id.skip_intro_btn).performClick();
        AppDriver.follow();
        // The login screen is taken from AppDriver.top after follow, not from follow's result.
        Activity login = AppDriver.top();
        AppDriver.idle(500);
        System.out.println("screen: " + login.getClass().getSimpleName() + " -> "
                + AppDriver.screenshot(login, "2-login").getPath());
    }
}
