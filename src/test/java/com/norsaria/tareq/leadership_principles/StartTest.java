/*
 * Checks the app's first screens: the launcher opens the introduction, its skip button leads to
 * login, and the splash opens its next screen exactly once when the permission dialog pauses and
 * resumes it.
 */
package com.norsaria.tareq.leadership_principles;

import android.app.Activity;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.activities.IntroductionActivity;
import com.norsaria.tareq.leadership_principles.activities.LoginActivity;
import com.norsaria.tareq.leadership_principles.activities.Splash;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final TestRule settle = AppDriver.settleAfterEach();

    @Test
    public void startShowsIntroductionThenLogin() throws Exception {
        Activity intro = AppDriver.startApp();
        assertTrue(intro instanceof IntroductionActivity);
        assertTrue(((TextView) intro.findViewById(R.id.skip_intro_btn)).getText().length() > 0);

        intro.findViewById(R.id.skip_intro_btn).performClick();
        AppDriver.follow();
        assertTrue(intro.isFinishing());
        assertTrue(AppDriver.top() instanceof LoginActivity);
    }

    /** The permission dialog pauses the splash; granted, the next screen opens once, not again on resume. */
    @Test
    public void splashResumedAfterThePermissionDialogOpensTheNextScreenOnce() throws Exception {
        final ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(splash.get()).getLastRequestedPermission() != null;
            }
        });
        // Pausing, granting and resuming mimic the system permission dialog covering the splash
        // and then closing.
        splash.pause();
        AppDriver.grantRequestedPermissions(splash.get());
        splash.resume();
        // The long idle lets the splash's delayed work run out before the started screens are
        // counted.
        AppDriver.idle(8000);
        int opened = 0;
        // getNextStartedActivity removes each intent it returns, so the loop counts every start
        // and ends on null.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
            opened++;
        assertEquals(1, opened);
    }
}
