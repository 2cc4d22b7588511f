/*
 * Starts the app through AppDriver and works its introduction, side menu, about, contact and
 * registration screens. Each check reads either the activity an entry starts, taken from the
 * application's started-activity queue by nextStarted(), or the dialog and local page it opens,
 * found by dialog() and loadedUrl(). tapRow() taps menu rows by position through the adapter, so
 * the tests depend on the order of the eleven entries. Two tests need no menu: the loader's back
 * handling on a dialog shown by hand, and FormPoster and MultipartUploader run directly against
 * AppDriver's backend.
 */
package com.norsaria.tareq.leadership_principles;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.activities.AboutActivity;
import com.norsaria.tareq.leadership_principles.activities.ContactUsActivity;
import com.norsaria.tareq.leadership_principles.activities.ExercisesActivity;
import com.norsaria.tareq.leadership_principles.activities.IntroductionActivity;
import com.norsaria.tareq.leadership_principles.activities.LoginActivity;
import com.norsaria.tareq.leadership_principles.activities.PersonalSettingsActivity;
import com.norsaria.tareq.leadership_principles.data.UserProfile;
import com.norsaria.tareq.leadership_principles.dialog.AlertDialogFragment;
import com.norsaria.tareq.leadership_principles.dialog.FaqDialog;
import com.norsaria.tareq.leadership_principles.dialog.IndexDialog;
import com.norsaria.tareq.leadership_principles.dialog.ProgressDialog;
import com.norsaria.tareq.leadership_principles.dialog.ProgressDialogFragment;
import com.norsaria.tareq.leadership_principles.dialog.VideoDialog;
import com.norsaria.tareq.leadership_principles.dialog.WebPageDialog;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The introduction, the side menu and the pages and screens its entries open. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    @Rule
    public final TestRule settle = AppDriver.settleAfterEach();

    @Test
    public void introductionShowsVideoAndIdeaAndItsBoxSkipsTheNextStart() throws Exception {
        Activity intro = AppDriver.startApp();
        assertTrue(intro instanceof IntroductionActivity);
        // The introduction's video fragment shows the video id as its text.
        assertEquals("HrGlbaUVGtQ", videoText((FragmentActivity) intro));

        // The idea button opens IndexDialog on the local index page, and its close button removes
        // it.
        intro.findViewById(R.id.measurement_idea_btn).performClick();
        IndexDialog idea = dialog((FragmentActivity) intro, IndexDialog.class);
        assertEquals("file:///android_asset/html/index-mobile.html", loadedUrl(idea));
        idea.getDialog().findViewById(R.id.close_button).performClick();
        AppDriver.idle(100);
        assertNull(dialogOrNull((FragmentActivity) intro, IndexDialog.class));

        // Ticking the box stores "1" under skpintro, so the next start opens the login screen
        // instead of the introduction.
        intro.findViewById(R.id.skip_intro_cb).performClick();
        assertTrue(((CheckBox) intro.findViewById(R.id.skip_intro_cb)).isChecked());
        assertEquals("1", PowerApp.getPreference(intro, "skpintro"));
        assertTrue(AppDriver.startApp() instanceof LoginActivity);
    }

    @Test
    public void sideMenuEntriesOpenTheirPagesAndScreens() throws Exception {
        FragmentActivity intro = (FragmentActivity) AppDriver.startApp();
        ListView menu = (ListView) intro.getWindow().getDecorView().findViewById(R.id.sidemenu_list);
        // The menu is hidden until the side menu icon is tapped.
        assertFalse(menu.isShown());
        intro.findViewById(R.id.sidemenu_icon).performClick();
        assertTrue(menu.isShown());
        assertEquals(11, menu.getAdapter().getCount());

        tapRow(intro, 0);
        assertEquals(ExercisesActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Row 1 downloads all; on the introduction it ends in the no_apps_to_down alert.
        tapRow(intro, 1);
        DialogFragment none = dialog(intro, com.norsaria.tareq.leadership_principles.dialog.AlertDialogFragment.class);
        assertEquals(intro.getString(R.string.no_apps_to_down),
                ((TextView) none.getDialog().findViewById(R.id.desc_tv)).getText().toString());
        tapRow(intro, 2);
        assertEquals("file:///android_asset/html/index-mobile.html", loadedUrl(dialog(intro, IndexDialog.class)));
        tapRow(intro, 8);
        assertEquals("file:///android_asset/html/sa-mobile.html", loadedUrl(dialog(intro, WebPageDialog.class)));
        tapRow(intro, 9);
        assertEquals("file:///android_asset/html/faq-mob.html", loadedUrl(dialog(intro, FaqDialog.class)));

        // Our products: the store app's page when one handles market links, else the web page.
        tapRow(intro, 6);
        assertEquals("https://play.google.com/store/apps/developer?id=SampleDeveloper",
                nextStarted().getData().toString());
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=SampleDeveloper"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        // Registering an activity for the market intent makes row 6 open the market link instead.
        shadowOf(intro.getPackageManager()).addResolveInfoForIntent(market, store);
        tapRow(intro, 6);
        assertEquals("market://dev?id=SampleDeveloper", nextStarted().getData().toString());

        tapRow(intro, 4);
        assertEquals(PersonalSettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapRow(intro, 5);
        assertEquals(ContactUsActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapRow(intro, 7);
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Row 3 starts VideoDialog as an activity, so the test builds it from that intent to check
        // the video and its back button.
        tapRow(intro, 3);
        Intent video = nextStarted();
        assertEquals(VideoDialog.class.getName(), video.getComponent().getClassName());
        FragmentActivity player = org.robolectric.Robolectric.buildActivity(VideoDialog.class, video).setup().get();
        assertEquals("HrGlbaUVGtQ", videoText(player));
        player.findViewById(R.id.back).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void contactFormGetsItsMenuFactoryAndAFailedSendClosesTheLoader() throws Exception {
        tapRow(AppDriver.startApp(), 5);
        ContactUsActivity contact = (ContactUsActivity) AppDriver.follow();
        // The contact screen's layout inflater must carry this factory class.
        assertEquals("IconMenuInflaterFactory", contact.getLayoutInflater().getFactory().getClass().getSimpleName());

        ((TextView) contact.findViewById(R.id.message_title_et)).setText("سؤال");
        ((TextView) contact.findViewById(R.id.message_field)).setText("متى يصدر التمرين الجديد؟");
        ((TextView) contact.findViewById(R.id.contact_reason)).setText("ملاحظات");
        // The send is tapped while the backend is down, so the request fails.
        AppDriver.tapWithBackendDown(contact.findViewById(R.id.footer));
        // After the failure no progress dialog is left and the screen stays open.
        assertNull(AppDriver.dialog(contact, ProgressDialog.class));
        assertFalse(contact.isFinishing());
    }

    /** One back press on the download loader asks once; back on the question cancels both. */
    @Test
    public void backOnTheLoaderAsksOnceAndBackOnTheQuestionCloses() throws Exception {
        FragmentActivity intro = (FragmentActivity) AppDriver.startApp();
        ProgressDialogFragment loader = new ProgressDialogFragment();
        loader.show(intro.getSupportFragmentManager(), "loader");
        AppDriver.idle(100);
        // One back press on the loader must add exactly one alert; counting every fragment would
        // catch a duplicate.
        pressBack(loader.getDialog());
        int asked = 0;
        for (Fragment f : intro.getSupportFragmentManager().getFragments())
            if (f instanceof AlertDialogFragment) asked++;
        assertEquals(1, asked);

        // Back on that alert closes it and the loader together.
        pressBack(dialog(intro, AlertDialogFragment.class).getDialog());
        AppDriver.idle(400);
        assertNull(AppDriver.dialog(intro, AlertDialogFragment.class));
        assertNull(AppDriver.dialog(intro, ProgressDialogFragment.class));
    }

    /** Asked to, a post delivers on its own thread, reporting the body's progress; an upload keeps Arabic text. */
    @Test
    public void postDeliversOnItsThreadWithProgressAndUploadKeepsArabicText() throws Exception {
        AppDriver.backend();
        final List<Object> got = new ArrayList<>();
        // Every progress value and result lands in one list, so their order can be checked.
        ResultListener result = new ResultListener() {
            public void onResult(Object r) { got.add(r); }
        };
        List<NameValuePair> mail = new ArrayList<>();
        mail.add(new BasicNameValuePair("message", "سؤال"));
        // Run on the calling thread; progress 100 arrives before the result "done".
        new FormPoster("https://service.example/api/SendMail.php", mail, new ProgressListener() {
            public void onProgress(Object p) { got.add(p); }
        }, RuntimeEnvironment.getApplication(), "temp", "user_info", UserProfile.class, result, true).run();
        assertEquals(Arrays.asList((Object) 100f, "done"), got);

        // nanoTime keeps the Arabic username new for each run.
        String name = "سارة" + System.nanoTime();
        List<NameValuePair> account = new ArrayList<>();
        account.add(new BasicNameValuePair("username", name));
        account.add(new BasicNameValuePair("password", "pw"));
        Activity screen = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        // The uploader signs up the account; its reply map becomes the third entry in got.
        new MultipartUploader("https://backend.example/api/SignUp.php", account, screen, "temp", null, result, true).run();
        Map reply = (Map) got.get(2);
        // The stored user_name must equal the Arabic name sent, so the text survives the upload.
        assertEquals(name, ((Map) ((List) reply.get("user_info")).get(0)).get("user_name"));
    }

    @Test
    public void aboutScreenItemsAndItsOwnRowDoesNothing() throws Exception {
        FragmentActivity intro = (FragmentActivity) AppDriver.startApp();
        tapRow(intro, 7);
        final AboutActivity about = (AboutActivity) AppDriver.follow();
        // The About screen's title is the about_us string.
        assertEquals(intro.getString(R.string.about_us), ((TextView) about.findViewById(R.id.title_tv)).getText().toString());

        // Each item starts its own view intent; about_3 opens the contact screen.
        about.findViewById(R.id.design_tv).performClick();
        assertEquals("https://twitter.com/designer_example?s=09", nextStarted().getData().toString());
        about.findViewById(R.id.about_1).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=SampleDeveloper", nextStarted().getData().toString());
        about.findViewById(R.id.about_2).performClick();
        assertEquals("https://twitter.com/designer_example?s=09", nextStarted().getData().toString());
        about.findViewById(R.id.about_3).performClick();
        assertEquals(ContactUsActivity.class.getName(), nextStarted().getComponent().getClassName());

        // On the About screen its own row (7) does nothing; the usage-policy row (8) still works.
        tapRow(about, 7);
        // Row 7 on the About screen starts nothing and adds no fragment.
        assertNull(nextStarted());
        assertEquals(0, about.getSupportFragmentManager().getFragments().size());
        tapRow(about, 8);
        assertEquals("file:///android_asset/html/sa-mobile.html", loadedUrl(dialog(about, WebPageDialog.class)));

        // The footer finishes the About screen.
        about.findViewById(R.id.footer).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void termsLinkInRegistrationShowsUsagePolicy() throws Exception {
        // The register icon on the landing screen opens the registration form.
        AppDriver.landing().findViewById(R.id.register_iv).performClick();
        FragmentActivity register = (FragmentActivity) AppDriver.follow();
        AppDriver.idle(100);
        TextView terms = (TextView) register.getWindow().getDecorView().findViewById(R.id.terms);
        android.text.Spanned text = (android.text.Spanned) terms.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        // The terms text holds exactly one link, and invoking it opens the usage-policy page.
        assertEquals(1, links.length);
        links[0].onClick(terms);
        assertEquals("file:///android_asset/html/sa-mobile.html", loadedUrl(dialog(register, WebPageDialog.class)));
    }

    private static void tapRow(Activity activity, int position) {
        // The decor view finds the menu whether or not it is shown.
        ListView menu = (ListView) activity.getWindow().getDecorView().findViewById(R.id.sidemenu_list);
        // The row is built from the adapter, so taps work without opening the menu or scrolling.
        View row = menu.getAdapter().getView(position, null, menu);
        menu.performItemClick(row, position, menu.getItemIdAtPosition(position));
        AppDriver.idle(100);
    }

    private static void pressBack(Dialog dialog) {
        // A full press is a down event followed by an up event.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppDriver.idle(100);
    }

    private static Intent nextStarted() {
        // The application's queue collects activities started from any context; it returns null
        // when none were started.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String videoText(FragmentActivity activity) {
        Fragment video = activity.getSupportFragmentManager().findFragmentById(R.id.video_fragment_container);
        // The video fragment's root view is a TextView holding the video id.
        return ((TextView) video.getView()).getText().toString();
    }

    private static <T extends DialogFragment> T dialogOrNull(FragmentActivity activity, Class<T> type) {
        // Idles first so a dialog about to be shown has been added.
        AppDriver.idle(100);
        return AppDriver.dialog(activity, type);
    }

    /** Waits for the dialog, as some come only with the server's answer. */
    private static <T extends DialogFragment> T dialog(final FragmentActivity activity, final Class<T> type)
            throws Exception {
        // Polls until a dialog of the type exists, then fetches it again to return it.
        AppDriver.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dialogOrNull(activity, type) != null;
            }
        });
        return dialogOrNull(activity, type);
    }

    private static String loadedUrl(DialogFragment dialog) {
        WebView web = (WebView) dialog.getDialog().findViewById(R.id.webview);
        // Reads the last URL loaded into the dialog's webview.
        return shadowOf(web).getLastLoadedUrl();
    }
}
