package com.norsaria.tareq.leadership_principles;

import android.app.Activity;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.activities.IntroductionActivity;
import com.norsaria.tareq.leadership_principles.activities.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
