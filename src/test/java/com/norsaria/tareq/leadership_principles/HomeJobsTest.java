/*
 * Drives the app end to end under Robolectric: each test makes a server account with account(),
 * posts earlier results for it with sync(), then enters through AppDriver.logIn and works the
 * exercise list, its dialogs and the screens they start. Rows are found by exercise number with
 * row(), which scrolls the ListView so the row is laid out, and click() taps one. What appears is
 * read with text(), dialog() and AppDriver.waitFor, which wait where the app fills a view only
 * after a server reply. One test builds a report row directly from a parsed Exercise and
 * ExerciseResult, with no screen at all.
 */
package com.norsaria.tareq.leadership_principles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norsaria.tareq.leadership_principles.activities.ExerciseTipsActivity;
import com.norsaria.tareq.leadership_principles.activities.ExercisesActivity;
import com.norsaria.tareq.leadership_principles.activities.HorizontalTestPlayActivity;
import com.norsaria.tareq.leadership_principles.activities.PreviousReports;
import com.norsaria.tareq.leadership_principles.adapters.ResultListingAdapter;
import com.norsaria.tareq.leadership_principles.data.ExerciseResult;
import com.norsaria.tareq.leadership_principles.dialog.AlertDarkDialog;
import com.norsaria.tareq.leadership_principles.dialog.AlertDialogFragment;
import com.norsaria.tareq.leadership_principles.dialog.BuyDialog;
import com.norsaria.tareq.leadership_principles.dialog.DownloadDialogFragment;
import com.norsaria.tareq.leadership_principles.dialog.ProgressDialog;
import com.norsaria.tareq.leadership_principles.dialog.ProgressDialogFragment;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;
import com.norsaria.tareq.leadership_principles.exercise.Question;
import com.norsaria.tareq.leadership_principles.exercise.QuestionResult;
import com.norsaria.tareq.leadership_principles.exercise.Setting;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import static com.norsaria.tareq.leadership_principles.AppDriver.dialog;
import static com.norsaria.tareq.leadership_principles.AppDriver.post;
import static com.norsaria.tareq.leadership_principles.AppDriver.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen and what it opens: the exercise list and progress (J7), buying and unlocking
 * (J8), downloading an exercise and reading its tips (J9), previous attempts (J12), the final
 * report (J13) and download all (J15). Each starts at the launcher and logs in through the app
 * with a fresh account; the results a user has are put on the server beforehand, as another
 * device's sync would have. A report row's rule for results outside the marks is checked directly.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Rule
    public final TestRule settle = AppDriver.settleAfterEach();

    /** J7: rows, header totals, the side menu, and the final report still closed. */
    @Test
    public void exerciseListShowsProgress() throws Exception {
        // Each test signs up its own account, so the results synced here are the only ones the
        // server holds for it.
        String[] account = account("أحمد");
        // Result 4 for exercise 5 and 13 for exercise 13 give the header's 17 and the two of ten
        // tried.
        sync(account, "5", "4");
        sync(account, "13", "13");
        final ExercisesActivity home = logIn(account);
        // The header total is filled in only after the list loads, so wait until it has text
        // before reading it.
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(home, R.id.total_score).length() > 0;
            }
        });
        // Sum of the ten maxima over the sum of the last results (the reply's line end kept); two
        // of ten tried.
        assertEquals("57/17", text(home, R.id.total_score));
        // Two of ten exercises tried gives 2 × 100 / 10 = 20 on the donut; the delta 0 asks for an
        // exact float match.
        assertEquals(20, ((DonutProgress) home.findViewById(R.id.total_progress)).getProgress(), 0);
        ListView list = (ListView) home.findViewById(R.id.exercises_gv);
        // Position 0 is a header, which row() skips, followed by one row per exercise.
        assertEquals(1 + 10, list.getCount());

        View tried = row(list, "5");
        assertEquals("صواب أم خطأ", text(tried, R.id.exercise_name));
        assertEquals("5/1", text(tried, R.id.progress_label));
        // A tried exercise shows its last result, 4, in the placeholder; an untried one shows a
        // question mark.
        assertEquals("4", text(tried, R.id.progress_place_holder));
        assertEquals(View.VISIBLE, tried.findViewById(R.id.report_button).getVisibility());
        assertEquals(View.GONE, tried.findViewById(R.id.buy_button).getVisibility());
        View feelings = row(list, "13");
        // Exercise 13's donut carries its raw result, 13.
        assertEquals(13, ((DonutProgress) feelings.findViewById(R.id.exercise_progress)).getProgress(), 0);
        View untried = row(list, "1");
        assertEquals("?", text(untried, R.id.progress_place_holder));
        assertEquals("5/0", text(untried, R.id.progress_label));
        assertEquals(View.GONE, untried.findViewById(R.id.report_button).getVisibility());
        assertEquals(View.GONE, untried.findViewById(R.id.locker).getVisibility());
        // Exercise 12 is the locked row: its lock and buy button show, and the price is appended
        // to the buy string.
        View locked = row(list, "12");
        assertEquals(View.VISIBLE, locked.findViewById(R.id.locker).getVisibility());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.buy_button).getVisibility());
        assertEquals(home.getString(R.string.buy) + "1.99$", text(locked, R.id.buy_button));
        // On a locked row the report button stays in place but is fully transparent, so it is
        // checked by alpha and not by visibility.
        assertEquals(0, locked.findViewById(R.id.report_button).getAlpha(), 0);

        // The side menu has to be opened before its name and progress views are read.
        home.findViewById(R.id.sidemenu_icon).performClick();
        assertEquals("أحمد", text(home, R.id.user_name));
        // Nine of ten exercises are unlocked, so the bar reads 9 × 100 / 10 = 90.
        assertEquals("(9) تمرين متاح من أصل (10)", text(home, R.id.progress_txt));
        assertEquals(90, ((ProgressBar) home.findViewById(R.id.progress)).getProgress());
        assertNotNull(((ImageView) home.findViewById(R.id.locker)).getDrawable());

        // With only two of ten tried, asking for the final report gives an alert instead;
        // total_eval exists only once the report is shown.
        home.findViewById(R.id.final_report_btn).performClick();
        AppDriver.idle(100);
        DialogFragment alert = dialog(home, AlertDialogFragment.class);
        assertEquals(home.getString(R.string.cann_show_dialog), text(alert.getDialog().findViewById(R.id.title_tv)));
        assertNull(home.findViewById(R.id.total_eval));
    }

    /**
     * J8: a locked exercise's buy dialog: a refused coupon, the close sign (the code sends its
     * "close" on as a coupon, which is refused too), buying it alone, buying all through the offer;
     * nothing unlocks it.
     */
    @Test
    public void lockedExerciseCanBeBoughtButStaysLocked() throws Exception {
        String[] account = account("بائع");
        final ExercisesActivity home = logIn(account);
        ListView list = (ListView) home.findViewById(R.id.exercises_gv);
        // The discount footer appears only after the offer arrives, so wait for it before opening
        // the buy dialog.
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return home.findViewById(R.id.discount_footer).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("عرض خاص", text(home, R.id.discount_tv));

        click(list, "12");
        BuyDialog buy = (BuyDialog) dialog(home, BuyDialog.class);
        assertEquals(home.getString(R.string.need_to_buy), text(buy.getDialog().findViewById(R.id.title_tv)));
        assertEquals(home.getString(R.string.buy_all), text(buy.getDialog().findViewById(R.id.back_button)));
        ((EditText) buy.getDialog().findViewById(R.id.cobon_tv)).setText("SAVE50");
        // A coupon the server refuses ends with a code_wrong toast and leaves no progress dialog
        // open.
        buy.getDialog().findViewById(R.id.finish_button).performClick();
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return home.getString(R.string.code_wrong).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(dialog(home, ProgressDialog.class));

        // Cleared so the next wait matches a new toast, not the one already shown.
        ShadowToast.reset();
        // The row's buy button opens the same dialog as tapping the row itself.
        row(list, "12").findViewById(R.id.buy_button).performClick();
        AppDriver.idle(100);
        dialog(home, BuyDialog.class).getDialog().findViewById(R.id.close_button).performClick();
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return home.getString(R.string.code_wrong).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The refused close also dismisses the buy dialog.
        assertNull(dialog(home, BuyDialog.class));

        // Buy now with no coupon asks the billing library for this exercise, which has no key.
        click(list, "12");
        dialog(home, BuyDialog.class).getDialog().findViewById(R.id.finish_button).performClick();
        // The private payload field, read by reflection, ends with the stored login token, so the
        // purchase request was built for this user.
        assertTrue(((String) field(home, "payload")).endsWith(PowerApp.getPreference(home, "token")));

        click(list, "12");
        // Here the back button is labelled buy_all and opens the offer alert instead of going
        // back.
        dialog(home, BuyDialog.class).getDialog().findViewById(R.id.back_button).performClick();
        AppDriver.idle(100);
        DialogFragment offer = dialog(home, AlertDialogFragment.class);
        assertEquals("عرض خاص", text(offer.getDialog().findViewById(R.id.title_tv)));
        assertEquals("خصم 50% على تمرين القائد المتقدم لفترة محدودة.", text(offer.getDialog().findViewById(R.id.desc_tv)));
        offer.getDialog().findViewById(R.id.finish_button).performClick();
        // The footer's own close sign hides it.
        home.findViewById(R.id.discount_close).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.discount_footer).getVisibility());

        // Gives any pending purchase work time to finish; exercise 12 must still be locked both in
        // storage and on its row.
        AppDriver.idle(500);
        assertTrue(Exercise.findByNum("12").isLocked());
        assertEquals(View.VISIBLE, row(list, "12").findViewById(R.id.locker).getVisibility());
    }

    /** J9: an exercise not on the device is downloaded from its row, then its tips lead to the start. */
    @Test
    public void downloadAnExerciseAndReadItsTips() throws Exception {
        // A fresh account has nothing downloaded, so tapping exercise 5 opens the download dialog
        // rather than the exercise.
        ExercisesActivity home = logIn(account("قارئ"));
        click((ListView) home.findViewById(R.id.exercises_gv), "5");
        final DownloadDialogFragment download = (DownloadDialogFragment) dialog(home, DownloadDialogFragment.class);
        final View button = download.getDialog().findViewById(R.id.download_btn);
        // The button is disabled while downloading and enabled again when done, which is the
        // signal waited on.
        button.performClick();
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return button.isEnabled();
            }
        });
        assertEquals(home.getString(R.string.done_loading), text(download.getDialog().findViewById(R.id.title_tv)));
        // The download stored two settings, five questions and three question results for exercise
        // 5.
        assertEquals(2, Setting.listByExercise("5").size());
        assertEquals(5, Question.countByExam("5"));
        assertEquals(3, QuestionResult.listByExercise("5").size());
        // Pressed again, the same button leads on to the tips screen, keyed by the excid extra.
        button.performClick();
        AppDriver.idle(100);
        Activity tips = AppDriver.follow();
        assertTrue(tips instanceof ExerciseTipsActivity);
        assertEquals("5", tips.getIntent().getStringExtra("excid"));

        // Start page plus two tips, sorted by order descending; it opens on the last page.
        ViewPager pager = (ViewPager) tips.findViewById(R.id.tipsPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("طريقة التمرين", text(tips, R.id.title_tv));
        // The left arrow moves back one page, from the last page to the tip before it.
        tips.findViewById(R.id.leftArrow).performClick();
        assertEquals("نصيحة", text(tips, R.id.title_tv));
        // Skip jumps to page 0, the start page, where skip itself is hidden.
        tips.findViewById(R.id.skip_tv).performClick();
        AppDriver.idle(300);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("صواب أم خطأ", text(tips, R.id.title_tv));
        assertEquals(View.GONE, tips.findViewById(R.id.skip_tv).getVisibility());

        // Start launches the play screen for exercise 5 and finishes the tips screen.
        tips.findViewById(R.id.start_button).performClick();
        assertPlays(shadowOf(tips).getNextStartedActivity());
        assertTrue(tips.isFinishing());
        // On page 0 the left arrow also starts play, with the same extras.
        tips.findViewById(R.id.leftArrow).performClick();
        assertPlays(shadowOf(tips).getNextStartedActivity());
    }

    /** J12: a row's report button lists the exercise's attempts, their results and the answers. */
    @Test
    public void previousAttemptsOfAnExercise() throws Exception {
        String[] account = account("مراجع");
        // Two attempts of exercise 5, with results 3 and then 4.
        sync(account, "5", "3");
        sync(account, "5", "4");
        ExercisesActivity home = logIn(account);
        // Downloads every unlocked exercise, then presses the finished dialog's button to close
        // it.
        downloadAll(home).getDialog().findViewById(R.id.download_btn).performClick();
        row((ListView) home.findViewById(R.id.exercises_gv), "5").findViewById(R.id.report_button).performClick();
        Activity reports = AppDriver.follow();
        assertTrue(reports instanceof PreviousReports);
        assertEquals("5", reports.getIntent().getStringExtra("id"));
        assertEquals("صواب أم خطأ", text(reports, R.id.exercise_name));
        assertEquals("لديك 3 محاولة متبقية لحل التمرين، من أصل 5 محاولة قمت بشرائها.", text(reports, R.id.tries));
        ListView tries = (ListView) reports.findViewById(R.id.reports_lv);
        AppDriver.idle(100);
        // One list row per synced attempt.
        assertEquals(2, tries.getCount());
        assertEquals("قمت بإنهاء المحاولة رقم 2 للتمرين", text(tries.getChildAt(0), R.id.desc_tv));
        // Only the first row shows its supp_plate; the second keeps the space but hides it.
        assertEquals(View.VISIBLE, tries.getChildAt(0).findViewById(R.id.supp_plate).getVisibility());
        assertEquals(View.INVISIBLE, tries.getChildAt(1).findViewById(R.id.supp_plate).getVisibility());

        // Tapping the second row shows 5\3, the maximum 5 and that attempt's result 3, so the
        // older attempt is listed second.
        tries.getChildAt(1).performClick();
        AppDriver.idle(300);
        assertEquals("5\\3", text(reports, R.id.progress_hint));
        // The finish button closes the result view, removing progress_hint.
        reports.findViewById(R.id.finish_button).performClick();
        AppDriver.idle(300);
        assertNull(reports.findViewById(R.id.progress_hint));
        // The first row's repo_tv opens the newer attempt, result 4.
        tries.getChildAt(0).findViewById(R.id.repo_tv).performClick();
        AppDriver.idle(300);
        assertEquals("5\\4", text(reports, R.id.progress_hint));
        // Nothing answered on this device: no details.
        assertEquals(View.GONE, reports.findViewById(R.id.show_res_details_btn).getVisibility());
        // Back closes the open result first and leaves the screen running.
        reports.onBackPressed();
        AppDriver.idle(300);
        assertNull(reports.findViewById(R.id.progress_hint));
        assertFalse(reports.isFinishing());

        // This opens the details pager: its second tab is titled correct_answers, and the first
        // tab lists all five questions.
        reports.findViewById(R.id.correct_answers).performClick();
        AppDriver.idle(300);
        ViewPager tabs = (ViewPager) reports.findViewById(R.id.details_pager);
        assertEquals(reports.getString(R.string.correct_answers), tabs.getAdapter().getPageTitle(1));
        assertEquals(5, ((ListView) tabs.getChildAt(0).findViewById(R.id.res_details_listview)).getCount());
        // back_home finishes the reports screen.
        reports.findViewById(R.id.back_home).performClick();
        assertTrue(reports.isFinishing());
    }

    /** J13's rows: a result below its exercise's lowest mark shows an empty donut. */
    @Test
    public void finalReportRowOfAFailingResult() {
        // No server or screen: the exercise is parsed from a record with max 5 and min 2 and
        // stored before the row is built.
        Exercise exercise = new Exercise();
        exercise.parse(record("num", "5", "app_name", "صواب أم خطأ", "max", "5", "min", "2", "reports", "{\"reports\":[]}"));
        Exercise.insertAll(new ArrayList<>(Collections.singletonList(exercise)));
        ExerciseResult failing = new ExerciseResult();
        // Result 1 is under the minimum 2, so the donut reads 0 instead of a share of 5.
        failing.parse(record("exer_num", "5", "user_result", "1"));
        Context context = RuntimeEnvironment.getApplication();
        // getView with no view to recycle builds the row fresh.
        View row = new ResultListingAdapter(context, new ArrayList<>(Collections.singletonList(failing)))
                .getView(0, null, new ListView(context));
        assertEquals(0, ((DonutProgress) row.findViewById(R.id.result_progress)).getProgress(), 0);
    }

    /** J13: with every exercise tried, the header's report entry shows the final report; its footer closes it. */
    @Test
    public void finalReportOnceEveryExerciseIsTried() throws Exception {
        String[] account = account("قائد");
        // Results add up to 3+4+2+5+3+3+2+4+2+16 = 44 over all ten exercises, locked 12 included,
        // against maxima totalling 57.
        String[][] results = {{"1", "3"}, {"5", "4"}, {"6", "2"}, {"7", "5"}, {"8", "3"}, {"9", "3"},
                {"10", "2"}, {"11", "4"}, {"12", "2"}, {"13", "16"}};
        for (String[] result : results)
            sync(account, result[0], result[1]);
        final ExercisesActivity home = logIn(account);

        // The info button explains the final report in a dark alert, and that alert's finish
        // button closes it.
        home.findViewById(R.id.final_info_btn).performClick();
        AppDriver.idle(100);
        DialogFragment info = dialog(home, AlertDarkDialog.class);
        assertEquals(home.getString(R.string.what_is_final), text(info.getDialog().findViewById(R.id.title_tv)));
        info.getDialog().findViewById(R.id.finish_button).performClick();
        AppDriver.idle(100);
        assertNull(dialog(home, AlertDarkDialog.class));

        home.findViewById(R.id.final_report_btn).performClick();
        // The report view is added only when shown and filled after the server replies, so wait
        // for it to exist and have text.
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return home.findViewById(R.id.total_eval) != null && text(home, R.id.total_eval).length() > 0;
            }
        });
        // 44 of 57 is 77 %, the server's top band.
        assertEquals("قائد متمكن", text(home, R.id.total_eval));
        assertEquals("أحسنت، شارك خبرتك مع فريقك وكن قدوة لهم.", text(home, R.id.advice_tv));
        assertEquals("شكراً : قائد", text(home, R.id.thx_tv));
        assertEquals("44 من 57", text(home, R.id.total_tv));
        ListView rows = (ListView) home.findViewById(R.id.results_gv);
        // Ten result rows plus two more entries; item 1's text is the one checked.
        assertEquals(1 + 10 + 1, rows.getCount());
        assertEquals("مواقف في القيادة", rows.getItemAtPosition(1).toString());

        home.findViewById(R.id.share_butt).performClick();
        // Share starts a chooser, and the send intent carrying the text travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text starts with the band in brackets, carries the score and ends with the
        // app's link; the message shows the full text on failure.
        assertTrue(shared, shared.startsWith("(قائد متمكن)") && shared.contains("(44 من 57)")
                && shared.endsWith("http://link.example/app"));

        // The report's own footer closes it, removing total_eval.
        home.findViewById(R.id.report_holder).findViewById(R.id.footer).performClick();
        AppDriver.idle(100);
        assertNull(home.findViewById(R.id.total_eval));
    }

    /** J15: side menu item 1 downloads every unlocked exercise; a second time there is nothing left. */
    @Test
    public void downloadAllFromTheSideMenu() throws Exception {
        ExercisesActivity home = logIn(account("محمل"));
        // The first run downloads every unlocked exercise and ends with done_loading.
        DialogFragment progress = downloadAll(home);
        assertEquals(home.getString(R.string.done_loading), text(progress.getDialog().findViewById(R.id.title_tv)));
        for (Exercise exercise : Exercise.loadAll())
            assertEquals(exercise.getNum(), !exercise.isLocked(), exercise.isNumbered());
        progress.getDialog().findViewById(R.id.download_btn).performClick();
        AppDriver.idle(100);
        assertNull(dialog(home, ProgressDialogFragment.class));

        ListView menu = (ListView) home.findViewById(R.id.sidemenu_list);
        // A second run finds nothing left, so an alert replaces the progress dialog.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        AppDriver.idle(100);
        DialogFragment alert = dialog(home, AlertDialogFragment.class);
        assertEquals(home.getString(R.string.you_have_them_all), text(alert.getDialog().findViewById(R.id.desc_tv)));
    }

    // ---- helpers ----

    /** A fresh account made on the server (as on another device); returns {id, token, name}. */
    private static String[] account(String fullName) throws Exception {
        AppDriver.backend();
        // nanoTime keeps usernames distinct, so every call signs up a new account.
        String name = "home" + System.nanoTime();
        String reply = post("SignUp.php", "username", name, "password", "secret1", "email",
                name + "@example.com", "name", fullName, "gender", "0");
        // id and token feed sync(); the username is what logIn() types, while fullName is what the
        // side menu shows.
        return new String[]{field(reply, "id"), field(reply, "token"), name};
    }

    /** A finished attempt of the exercise, synced to the server as the app's SyncService does. */
    private static void sync(String[] account, String num, String result) throws Exception {
        // The server has to answer DONE; any other reply fails the test here instead of later on
        // the screen.
        assertEquals("DONE", post("sync.php", "token", account[1], "UserID", account[0], "AppID", "2",
                "AppNum", "2", "ExerNum", num, "ExerResult", result, "times", "5"));
    }

    /** From the launcher through the login screen to the exercise list, with the account's password. */
    private static ExercisesActivity logIn(String[] account) throws Exception {
        // Every account made by account() shares this one password.
        return AppDriver.logIn(account[2], "secret1");
    }

    /** Side menu item 1, waited on until its dialog is done. */
    private static DialogFragment downloadAll(ExercisesActivity home) throws Exception {
        // The menu is opened first because item 1 is tapped through its laid-out child view.
        home.findViewById(R.id.sidemenu_icon).performClick();
        ListView menu = (ListView) home.findViewById(R.id.sidemenu_list);
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        AppDriver.idle(100);
        final DialogFragment progress = dialog(home, ProgressDialogFragment.class);
        // download_btn stays disabled until the download ends, so the returned dialog is always
        // finished.
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return progress.getDialog().findViewById(R.id.download_btn).isEnabled();
            }
        });
        return progress;
    }

    /**
     * The play screen's intent must carry exercise 5 and its exrtyp type.
     */
    private static void assertPlays(Intent intent) {
        assertEquals(HorizontalTestPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5", intent.getStringExtra("exerID"));
        assertEquals("yesorno", intent.getStringExtra("exrtyp"));
    }

    /** The laid-out row of the exercise, scrolled into view. */
    private static View row(ListView list, String num) {
        // Starts at 1 because position 0 is the header, not an Exercise, and the cast would fail
        // on it.
        for (int i = 1; i < list.getCount(); i++) {
            if (((Exercise) list.getItemAtPosition(i)).getNum().equals(num)) {
                // Selecting scrolls the row into view so it has a child; child indices count from
                // the first visible position.
                list.setSelection(i);
                AppDriver.idle(100);
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        // An exercise number with no row fails the test.
        throw new AssertionError("no row for " + num);
    }

    /** A tap on the exercise's row. */
    private static void click(ListView list, String num) {
        View row = row(list, num);
        // The adapter position and id are passed along as a real tap would pass them.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppDriver.idle(200);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A string field of a flat JSON reply. */
    private static String field(String json, String key) {
        // For {"id":"7","token":"ab"} and key token: find "token" in quotes, then the colon after
        // it, then the next quote; start is one past it and the value runs to the following quote,
        // giving ab. The value has to be a quoted string.
        int at = json.indexOf("\"" + key + "\"");
        int start = json.indexOf('"', json.indexOf(':', at) + 1) + 1;
        return json.substring(start, json.indexOf('"', start));
    }
}
