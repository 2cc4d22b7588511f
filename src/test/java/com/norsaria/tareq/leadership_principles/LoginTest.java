/*
 * Walks the password login as a user would: landing screen, login button, the credentials form,
 * then the exercise list, and checks the username is saved to preferences.
 */
package com.norsaria.tareq.leadership_principles;

import android.app.Activity;
import android.widget.EditText;

import com.norsaria.tareq.leadership_principles.activities.ExercisesActivity;
import com.norsaria.tareq.leadership_principles.activities.LoginActivity;
import com.norsaria.tareq.leadership_principles.activities.TheLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final TestRule settle = AppDriver.settleAfterEach();

    @Test
    public void passwordLoginLandsOnExerciseList() throws Exception {
        Activity landing = AppDriver.landing();
        assertTrue(landing instanceof LoginActivity);
        // The login button on the landing screen opens the credentials form.
        landing.findViewById(R.id.login_btn).performClick();
        final Activity login = AppDriver.follow();
        assertTrue(login instanceof TheLoginActivity);
        ((EditText) login.findViewById(R.id.user_name_et)).setText("demo");
        ((EditText) login.findViewById(R.id.pass_et)).setText("demo123");
        login.findViewById(R.id.enter_btn).performClick();
        // Login finishes only after the server replies, so wait until the exercise list is the top
        // activity.
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AppDriver.top() instanceof ExercisesActivity;
            }
        });
        final ExercisesActivity list = (ExercisesActivity) AppDriver.top();
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The header alone makes the count 1, so more than 1 means exercises have loaded.
                return ((android.widget.ListView) list.findViewById(R.id.exercises_gv)).getAdapter().getCount() > 1;
            }
        });
        // A successful login stores the username in the app's preferences.
        assertEquals("demo", PowerApp.getPreference(list, "username"));
    }
}
