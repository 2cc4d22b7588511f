/*
 * Robolectric tests that drive the app the way a user would. AppDriver starts screens, follows the
 * activity a tap opened, waits on conditions and posts to the backend. The asserts check views,
 * toasts, dialogs, stored preferences and backend replies. The helpers find fragments by type,
 * fill fields, count shake animations, pick dates, images and menu items, and read the sign-in
 * reply. Tests that create accounts build names from System.nanoTime(), so every run registers a
 * new account.
 */
package com.norsaria.tareq.leadership_principles;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.calendardatepicker.MonthAdapter;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.norsaria.tareq.leadership_principles.activities.ContactUsActivity;
import com.norsaria.tareq.leadership_principles.activities.ExercisesActivity;
import com.norsaria.tareq.leadership_principles.activities.IntroductionActivity;
import com.norsaria.tareq.leadership_principles.activities.LoginActivity;
import com.norsaria.tareq.leadership_principles.activities.PersonalSettingsActivity;
import com.norsaria.tareq.leadership_principles.activities.RegisterActtivity;
import com.norsaria.tareq.leadership_principles.activities.TheLoginActivity;
import com.norsaria.tareq.leadership_principles.dialog.AlertDialogFragment;
import com.norsaria.tareq.leadership_principles.dialog.ForgotPassDialog;
import com.norsaria.tareq.leadership_principles.dialog.ProgressDialog;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;
import com.norsaria.tareq.leadership_principles.fragments.PersonalSettingsFragment;
import com.norsaria.tareq.leadership_principles.fragments.RegisterStepOneFragment;
import com.norsaria.tareq.leadership_principles.fragments.RegisterStepTwoFragment;
import com.norsaria.tareq.leadership_principles.sync_service.SyncService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static com.norsaria.tareq.leadership_principles.AppDriver.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: log in, Facebook, forgotten password, sign-up, settings, contact, log out, sync. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * As a JUnit rule, AppDriver.settleAfterEach() wraps every test method in this class.
     */
    @Rule
    public final TestRule settle = AppDriver.settleAfterEach();

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Searches only the activity's own support fragment manager, not nested child managers.
     * Returns the first instance of type, or null, which tests use to assert that a dialog has
     * closed.
     */
    private static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * AppDriver.waitFor re-runs the Callable, so it reads AppDriver.top() afresh on each check.
     */
    private static void waitTop(final Class<? extends Activity> type) throws Exception {
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return type.isInstance(AppDriver.top());
            }
        });
    }

    /**
     * Matches only the newest toast, so an earlier toast with the same text that is still the
     * newest satisfies the wait at once.
     */
    private static void waitToast(final int id) throws Exception {
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return app().getString(id).equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * The cast to TextView also covers EditText fields; a missing id makes findViewById return
     * null, and this line then throws.
     */
    private static void setText(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Each rejected submit starts one more animation on the field, so the count rises with every
     * failed try: 1, then 2 for the password field in the login test.
     */
    private static int shakes(View view) {
        return shadowOf(view).getAnimations().size();
    }

    /**
     * Picks a day the way the picker's calendar does on a tap, checks that the chosen day and
     * year stand out from the header, then taps its done button.
     */
    private static void pickDate(FragmentActivity activity, int year, int month, int day) {
        // Waits for the picker dialog to be added before looking it up.
        AppDriver.idle(200);
        CalendarDatePickerDialogFragment picker = fragment(activity, CalendarDatePickerDialogFragment.class);
        // Calls the picker's day callback directly instead of tapping a calendar cell; the month
        // is counted from zero.
        picker.onDayOfMonthSelected(year, month, day);
        View header = picker.getView().findViewById(com.codetroopers.betterpickers.R.id.day_picker_selected_date_layout);
        // The header background must be a ColorDrawable, or this cast fails.
        int background = ((ColorDrawable) header.getBackground()).getColor();
        for (int id : new int[]{com.codetroopers.betterpickers.R.id.date_picker_day, com.codetroopers.betterpickers.R.id.date_picker_year})
            assertNotEquals(background, ((TextView) header.findViewById(id)).getCurrentTextColor());
        // Done passes the date to the form field; the idle after it lets the field text update.
        picker.getView().findViewById(com.codetroopers.betterpickers.R.id.done_button).performClick();
        AppDriver.idle(200);
    }

    /** The day the open date picker stands on (month from zero). */
    private static long pickerDay(FragmentActivity activity) {
        // Returns that day in milliseconds, which callers compare with a MonthAdapter.CalendarDay
        // built for the expected day.
        AppDriver.idle(200);
        return fragment(activity, CalendarDatePickerDialogFragment.class).getSelectedDay().getDateInMillis();
    }

    /** Taps the field that opens a context menu, then the menu's item. */
    private static void pickFromContextMenu(View field, int item) {
        field.performClick();
        AppDriver.idle(100);
        // getLatestAlertDialog returns the menu the tap just opened; clickOnItem picks by index
        // from zero.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(item);
        AppDriver.idle(100);
    }

    /** Answers the image request the field started, as a gallery would, with a small PNG. */
    private static void pickImage(Activity activity, View field) throws Exception {
        field.performClick();
        // The click must have started an activity for result; this takes that request off the
        // shadow's queue.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The result Uri points at this file, so it is fully written and closed before
        // receiveResult runs.
        File file = new File(activity.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The original request intent is passed back so the activity matches the result to its
        // pending request.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        AppDriver.idle(100);
    }

    /** Fills the account page of the sign-up form. */
    private static void fillAccount(RegisterActtivity reg, String name, String pass, String confirm, String email) {
        // Works on the account page even when the pager shows another page, and ticks the
        // skip-intro box each time.
        View page = fragment(reg, RegisterStepOneFragment.class).getView();
        setText(page, R.id.un_et, name);
        setText(page, R.id.pass_et, pass);
        setText(page, R.id.pass_confirm_et, confirm);
        setText(page, R.id.email_et, email);
        ((CheckBox) page.findViewById(R.id.skip_intro_cb)).setChecked(true);
    }

    /** Opens the side menu of a screen and taps an item; returns the screen it started, if any. */
    private static Activity sideMenu(Activity screen, int item) {
        // Menu indexes used below: 4 opens personal settings, 5 opens contact us and 10 starts
        // logout.
        screen.findViewById(R.id.sidemenu_icon).performClick();
        ((ListView) screen.findViewById(R.id.sidemenu_list)).performItemClick(null, item, item);
        AppDriver.idle(200);
        return AppDriver.follow();
    }

    /**
     * Goes to the backend directly, bypassing the app's screens, so tests can check what the
     * server stored; only the first user_info entry is returned.
     */
    private static JSONObject signInReply(String name, String pass) throws Exception {
        return new JSONObject(post("sign-in.php", "page", "sign_in", "username", name, "password", pass))
                .getJSONArray("user_info").getJSONObject(0);
    }

    @Test
    public void loginRejectsEmptyFieldAndWrongPassword() throws Exception {
        AppDriver.landing().findViewById(R.id.login_btn).performClick();
        TheLoginActivity login = (TheLoginActivity) AppDriver.follow();
        View user = login.findViewById(R.id.user_name_et);
        View pass = login.findViewById(R.id.pass_et);

        // An empty field shakes and nothing is sent.
        setText(login.getWindow().getDecorView(), R.id.user_name_et, "demo");
        // Only the user name is filled, so only the password field shakes.
        login.findViewById(R.id.enter_btn).performClick();
        assertEquals(1, shakes(pass));
        assertEquals(0, shakes(user));
        assertNull(fragment(login, ProgressDialog.class));

        // A wrong password: toast and both fields shaken; the user stays on the form, signed out
        // but not logged out (no expired-session dialog).
        setText(login.getWindow().getDecorView(), R.id.pass_et, "demo124");
        login.findViewById(R.id.enter_btn).performClick();
        waitToast(R.string.username_pass_wrong);
        assertEquals(1, shakes(user));
        // The password field already shook once for being empty, hence 2.
        assertEquals(2, shakes(pass));
        AppDriver.idle(200);
        assertNull(fragment(login, AlertDialogFragment.class));
        assertNull(fragment(login, ProgressDialog.class));
        assertFalse(login.isFinishing());
        // No ID is stored after the refusal, while the skip-intro preference still reads "1".
        assertEquals("", PowerApp.getPreference(app(), "ID"));
        assertEquals("1", PowerApp.getPreference(app(), "skpintro"));

        // No answer at all (the server can't be reached): the waiting dialog goes away.
        AppDriver.tapWithBackendDown(login.findViewById(R.id.enter_btn));
        AppDriver.idle(200);
        assertNull(fragment(login, ProgressDialog.class));
    }

    @Test
    public void facebookUnknownAccountRegistersThenKnownAccountLandsOnList() throws Exception {
        // A new id and name on each run mean the first Facebook login finds no account and opens
        // registration.
        String id = "fb" + System.nanoTime();
        String name = "sara" + System.nanoTime();
        LoginManager.setTestAccount(new JSONObject().put("id", id).put("name", "Sara Ali")
                .put("first_name", "Sara").put("email", name + "@example.com").put("gender", "female"));
        try {
            AppDriver.landing().findViewById(R.id.login_facebook_btn).performClick();
            waitTop(RegisterActtivity.class);
            RegisterActtivity reg = (RegisterActtivity) AppDriver.top();
            // The sign-in service's access token goes to the server, not the public id.
            assertEquals(AccessToken.getCurrentAccessToken().getToken(), reg.getIntent().getStringExtra("token"));
            View account = fragment(reg, RegisterStepOneFragment.class).getView();
            View profile = fragment(reg, RegisterStepTwoFragment.class).getView();
            // The form is prefilled from the profile given to setTestAccount: the first name
            // becomes the user name, and the email, full name and gender fill their fields.
            assertEquals("Sara", text(account, R.id.un_et));
            assertEquals(name + "@example.com", text(account, R.id.email_et));
            assertEquals("Sara Ali", text(profile, R.id.full_name_et));
            assertEquals("انثى", text(profile, R.id.gender_et));
            // The Facebook picture, through the redirect, is the form's avatar, sent at a width of 500.
            assertEquals(500, PowerApp.decodeBase64BitmapOrNull(fragment(reg, RegisterStepTwoFragment.class).getAvatarBase64()).getWidth());
            assertNotNull(((ImageView) profile.findViewById(R.id.profil_avatar)).getDrawable());

            fillAccount(reg, name, "pw1", "pw1", name + "@example.com");
            // The first footer tap moves from the account page to the profile page; the second
            // submits.
            reg.findViewById(R.id.footer).performClick();
            reg.findViewById(R.id.footer).performClick();
            waitTop(ExercisesActivity.class);

            // Same Facebook account on a cleared device: known now, so it lands on the list.
            PowerApp.logout(app());
            AppDriver.landing().findViewById(R.id.login_facebook_btn).performClick();
            waitTop(ExercisesActivity.class);
            assertEquals(name, PowerApp.getPreference(app(), "username"));
            assertTrue(Exercise.count() > 0);
        } finally {
            // Clearing the profile and logging out keeps later tests from starting signed in
            // through Facebook.
            LoginManager.setTestAccount(null);
            LoginManager.getInstance().logOut();
        }
    }

    @Test
    public void forgottenPasswordIsRequestedAndBackSendsNothing() throws Exception {
        AppDriver.landing().findViewById(R.id.login_btn).performClick();
        TheLoginActivity login = (TheLoginActivity) AppDriver.follow();

        login.findViewById(R.id.forgot_pass).performClick();
        AppDriver.idle(200);
        // Back closes the dialog and no toast appears, showing that nothing was requested.
        fragment(login, ForgotPassDialog.class).getView().findViewById(R.id.back_button).performClick();
        AppDriver.idle(200);
        assertNull(fragment(login, ForgotPassDialog.class));
        assertNull(ShadowToast.getTextOfLatestToast());

        // While the request runs, System.out is copied into log as well as to the real output, so
        // the mail line can be asserted afterwards.
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                log.write(b);
                out.write(b);
            }
        }, true));
        try {
            login.findViewById(R.id.forgot_pass).performClick();
            AppDriver.idle(200);
            View dialog = fragment(login, ForgotPassDialog.class).getView();
            setText(dialog, R.id.field_et, "demo@example.com");
            dialog.findViewById(R.id.finish_button).performClick();
            waitToast(R.string.forgot_msg);
        } finally {
            // Restored in finally so that a failed wait doesn't leave later output going into this
            // buffer.
            System.setOut(out);
        }
        assertNull(fragment(login, ForgotPassDialog.class));
        assertTrue(log.toString("UTF-8").contains("mail to demo@example.com"));
    }

    @Test
    public void registerInTwoStepsEndsOnList() throws Exception {
        String name = "reg" + System.nanoTime();
        AppDriver.landing().findViewById(R.id.register_iv).performClick();
        RegisterActtivity reg = (RegisterActtivity) AppDriver.follow();
        ViewPager pager = (ViewPager) reg.findViewById(R.id.register_viewpager);
        RegisterStepTwoFragment two = fragment(reg, RegisterStepTwoFragment.class);
        View profile = two.getView();

        fillAccount(reg, "demo", "secret1", "secret2", name + "@example.com");
        // Mismatched passwords don't stop this tap: the pager moves to page 0, the profile page,
        // and the confirmation is checked only on submit.
        reg.findViewById(R.id.footer).performClick();
        assertEquals(0, pager.getCurrentItem());
        setText(profile, R.id.full_name_et, "Nour Saleh");
        setText(profile, R.id.phone_et, "0501234567");
        // The picker opens on today, then on the date picked.
        profile.findViewById(R.id.birthdate_et).performClick();
        assertEquals(new MonthAdapter.CalendarDay(Calendar.getInstance()).getDateInMillis(), pickerDay(reg));
        pickDate(reg, 1990, 2, 5);
        // The picker's month 2 shows as 03 because the field counts months from one.
        assertEquals("5 - 03 - 1990", text(profile, R.id.birthdate_et));
        profile.findViewById(R.id.birthdate_et).performClick();
        assertEquals(new MonthAdapter.CalendarDay(1990, 2, 5).getDateInMillis(), pickerDay(reg));
        // The second pick closes the reopened picker on the same day, so the field keeps that
        // date.
        pickDate(reg, 1990, 2, 5);
        pickFromContextMenu(profile.findViewById(R.id.gender_et), 1);
        // Menu item 1 is the gender that is later stored as "1".
        assertEquals("انثى", text(profile, R.id.gender_et));
        pickImage(reg, profile.findViewById(R.id.add_img));
        // The picked image is kept as Base64 by the profile fragment.
        assertNotNull(two.getAvatarBase64());

        // Mismatched confirmation: toast, back to the account page.
        reg.findViewById(R.id.footer).performClick();
        assertEquals(app().getString(R.string.pass_conf_no_match), ShadowToast.getTextOfLatestToast());
        // Index 1 is the account page; the profile page is index 0.
        assertEquals(1, pager.getCurrentItem());

        // A taken user name: the server's 705.
        fillAccount(reg, "demo", "secret1", "secret1", name + "@example.com");
        reg.findViewById(R.id.footer).performClick();
        reg.findViewById(R.id.footer).performClick();
        waitToast(R.string.duplic);
        // The error keeps the registration screen open for another try.
        assertFalse(reg.isFinishing());

        // Returns to the account page before refilling it.
        pager.setCurrentItem(1);
        fillAccount(reg, name, "secret1", "secret1", name + "@example.com");
        reg.findViewById(R.id.footer).performClick();
        reg.findViewById(R.id.footer).performClick();
        waitTop(ExercisesActivity.class);
        // Registration finishes once the list opens, and local exercises exist by then.
        assertTrue(reg.isFinishing());
        assertTrue(Exercise.count() > 0);
        assertEquals(name, PowerApp.getPreference(app(), "username"));
        // Stored as year-month-day with the month counted from one.
        assertEquals("1990-03-05", PowerApp.getPreference(app(), "date"));
        assertEquals("1", PowerApp.getPreference(app(), "gndr"));
        assertEquals("0501234567", PowerApp.getPreference(app(), "mbile"));
        // The avatar file is named from a fixed prefix followed by the new account's ID.
        assertTrue(new File(app().getFilesDir(), "usravtr" + PowerApp.getPreference(app(), "ID")).exists());
    }

    @Test
    public void personalSettingsAreSavedToServerAndShownAgain() throws Exception {
        String name = "set" + System.nanoTime();
        // signUp registers the account through AppDriver and returns the exercise list screen.
        ExercisesActivity list = AppDriver.signUp(name, "pw-" + name);
        PersonalSettingsActivity settings = (PersonalSettingsActivity) sideMenu(list, 4);
        AppDriver.idle(200);
        View form = fragment(settings, PersonalSettingsFragment.class).getView();
        assertEquals(name, text(form, R.id.un_et));

        setText(form, R.id.full_name_et, "Omar Hadi");
        setText(form, R.id.phone_et, "0559876543");
        setText(form, R.id.email_et, "new-" + name + "@example.com");
        form.findViewById(R.id.birthdate_et).performClick();
        // Month 10 here becomes 11 in the stored birth date below.
        pickDate(settings, 1985, 10, 21);
        // Item 0 is the gender the server stores as "0".
        pickFromContextMenu(form.findViewById(R.id.gender_et), 0);
        pickImage(settings, form.findViewById(R.id.profil_avatar));
        settings.findViewById(R.id.footer).performClick();
        waitToast(R.string.saved);

        // The saved values are read back from the server's sign-in reply, not from the form.
        JSONObject account = signInReply(name, "pw-" + name);
        assertEquals("Omar Hadi", account.getString("full_name"));
        assertEquals("0559876543", account.getString("mobile"));
        assertEquals("new-" + name + "@example.com", account.getString("email"));
        assertEquals("1985-11-21", account.getString("birth_date"));
        assertEquals("0", account.getString("gender"));
        assertFalse(account.getString("photo").isEmpty());

        // The screen opened again shows what was saved.
        settings.finish();
        Activity again = sideMenu(list, 4);
        AppDriver.idle(200);
        View form2 = fragment((FragmentActivity) again, PersonalSettingsFragment.class).getView();
        assertEquals("21 - 11 - 1985", text(form2, R.id.birthdate_et));
        assertEquals("ذكر", text(form2, R.id.gender_et));
        assertEquals("Omar Hadi", text(form2, R.id.full_name_et));

        // A date picked there stays when the field is tapped again.
        form2.findViewById(R.id.birthdate_et).performClick();
        // The reopened picker stands on the day just picked, not on the stored birth date.
        pickDate((FragmentActivity) again, 1986, 0, 2);
        form2.findViewById(R.id.birthdate_et).performClick();
        assertEquals("2 - 01 - 1986", text(form2, R.id.birthdate_et));
        assertEquals(new MonthAdapter.CalendarDay(1986, 0, 2).getDateInMillis(), pickerDay((FragmentActivity) again));
    }

    @Test
    public void contactUsSendsTheMessage() throws Exception {
        ExercisesActivity list = AppDriver.logIn("demo", "demo123");
        ContactUsActivity contact = (ContactUsActivity) sideMenu(list, 5);
        View footer = contact.findViewById(R.id.footer);
        // With every field empty, the title field shakes.
        footer.performClick();
        assertEquals(1, shakes(contact.findViewById(R.id.message_title_et)));

        setText(contact.getWindow().getDecorView(), R.id.message_title_et, "سؤال");
        setText(contact.getWindow().getDecorView(), R.id.message_field, "متى يصدر التمرين الجديد؟");
        // With the title and message filled, the missing reason is what shakes.
        footer.performClick();
        assertEquals(1, shakes(contact.findViewById(R.id.contact_reason)));

        contact.findViewById(R.id.contact_reason).performClick();
        // The reason list is a PopupWindow. Child 1 of its content is the reason picked, and
        // picking it closes the popup and writes its label into the field.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ((android.view.ViewGroup) popup.getContentView()).getChildAt(1).performClick();
        assertFalse(popup.isShowing());
        assertEquals("ملاحظات أو مشاكل تقنية حول أداء التطبيق", text(contact.getWindow().getDecorView(), R.id.contact_reason));

        footer.performClick();
        final Activity screen = contact;
        // The screen finishes itself once the message is sent.
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    @Test
    public void logoutClosesEveryScreenAndNextStartAsksToLogIn() throws Exception {
        final ExercisesActivity list = AppDriver.logIn("demo", "demo123");
        final Activity settings = sideMenu(list, 4);
        // Logout is chosen from the settings screen's side menu, so the test also shows the list
        // underneath closing.
        sideMenu(settings, 10);
        AlertDialogFragment confirm = fragment((FragmentActivity) settings, AlertDialogFragment.class);
        assertEquals(app().getString(R.string.confirm_logout), text(confirm.getView(), R.id.title_tv));
        // Confirming the dialog starts the logout; both screens must then finish.
        confirm.getView().findViewById(R.id.finish_button).performClick();
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.isFinishing() && settings.isFinishing();
            }
        });
        // Logout clears the ID and token preferences and removes every local exercise.
        assertEquals("", PowerApp.getPreference(app(), "ID"));
        assertEquals("", PowerApp.getPreference(app(), "token"));
        assertEquals(0, Exercise.count());

        // A start after logout shows the introduction again; skipping it leads to the login
        // screen.
        Activity next = AppDriver.startApp();
        assertTrue(next instanceof IntroductionActivity);
        next.findViewById(R.id.skip_intro_btn).performClick();
        AppDriver.follow();
        assertTrue(AppDriver.top() instanceof LoginActivity);
    }

    @Test
    public void syncSendsAFinishedResultOnce() throws Exception {
        String name = "sync" + System.nanoTime();
        AppDriver.signUp(name, "pw-" + name);
        // submitResult marks exercise 1 with stat "1"; the sync sets it to "0" once the result is
        // sent.
        Exercise.findByNum("1").submitResult("2");
        assertEquals("1", Exercise.findByNum("1").getStat());

        // The service PowerApp asked for at start, run by the host.
        Intent start = null;
        // Drains the queue of started services and keeps the last SyncService intent among them.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; )
            if (i.getComponent() != null && SyncService.class.getName().equals(i.getComponent().getClassName()))
                start = i;
        assertNotNull(start);
        ServiceController<SyncService> service = Robolectric.buildService(SyncService.class, start).create();
        // The first start command uploads the pending result; the wait ends when the stat turns
        // "0".
        service.startCommand(0, 1);
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "0".equals(Exercise.findByNum("1").getStat());
            }
        });
        // A second start command with nothing pending, followed by a pause, must not upload again.
        service.startCommand(0, 2);
        AppDriver.idle(500);

        String token = PowerApp.getPreference(app(), "token");
        // Reads the account's exercises back from the server with its stored token.
        JSONArray exercises = new JSONObject(post("GetExercises.php", "token", token, "AppNum", "2"))
                .getJSONArray("exercises");
        for (int i = 0; i < exercises.length(); i++)
            if (exercises.getJSONObject(i).getString("num").equals("1")) {
                // One try on the server shows the result was sent once, and exer_result matches
                // the "2" submitted.
                assertEquals("1", exercises.getJSONObject(i).getString("tries"));
                assertEquals("2", exercises.getJSONObject(i).getString("exer_result"));
            }
    }
}
