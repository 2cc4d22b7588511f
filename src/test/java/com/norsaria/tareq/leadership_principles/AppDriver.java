/*
 * Runs the app under Robolectric against a local backend replacement, as a set of static helpers
 * that tests chain together. Activities start through ActivityControllers kept in one shared list:
 * follow() starts the intents the app fired, and top() picks the newest activity that is still
 * alive. Time passes by idling the main looper, and waitFor() combines that idling with real
 * sleeps and follow() until a condition holds. The backend address lives in the "backend.url"
 * system property, which backend() sets and tapWithBackendDown() briefly redirects. The
 * higher-level flows run in a fixed order: backend, splash, landing link, then the exercise list.
 */
package com.norsaria.tareq.leadership_principles;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.activities.ExercisesActivity;

import backend.BackendServer;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as its host does: starts the launcher activity from the manifest, starts every
 * activity the app asks for, grants permissions the way a user would, and lets time pass.
 */
public final class AppDriver {

    /**
     * Controllers in start order, shared by every test in the class loader. An activity the app
     * opens appears here only once follow() has started it.
     */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /**
     * Created lazily and kept for the life of the class loader; nothing here stops it.
     */
    private static BackendServer backend;

    /**
     * Starts the backend replacement on a free loopback port (once per test class loader) and
     * points the app's connections at it through the backend.url setting.
     */
    public static BackendServer backend() {
        // Repeated calls reuse one server, but the property is written again each time, which is
        // how tapWithBackendDown undoes its redirect.
        if (backend == null)
            backend = BackendServer.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + backend.port());
        return backend;
    }

    /**
     * Starts the app's launcher activity, found through the package manager. Activities of an
     * earlier start are forgotten.
     */
    public static Activity launch() {
        // Clearing the list keeps top() from returning an activity left over from an earlier
        // launch.
        started.clear();
        Application app = RuntimeEnvironment.getApplication();
        // An installed app is signed; the host's package record gets a signature like a device's.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new Signature[]{new Signature("0102030405")};
        // The launcher intent carries an explicit component, so start() can read its class name.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    private static Activity start(Intent intent) {
        try {
            // The component must name an Activity class on the test class path; asSubclass throws
            // ClassCastException otherwise, and that exception is not caught here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup() drives the activity through create, start and resume and makes it visible,
            // so its views exist when it is returned.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception so that callers need not declare it.
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activities the app asked for since the last call; returns the last one, or null. */
    public static Activity follow() {
        Activity last = null;
        Intent intent;
        // Each intent is removed as it is returned, so a later call sees only intents fired after
        // this one.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents without a component are consumed but not started, because start() needs a
            // class name.
            if (intent.getComponent() != null)
                last = start(intent);
        }
        return last;
    }

    /** The newest started activity that is not finishing. */
    public static Activity top() {
        // For example, with the splash at 0 and the list at 1, the list is returned; if the list
        // is finishing too, the splash is checked next, and null comes back when all are
        // finishing.
        for (int i = started.size() - 1; i >= 0; i--)
            if (!started.get(i).get().isFinishing()) return started.get(i).get();
        return null;
    }

    /** Lets time pass on the main thread, in steps, giving background threads time to answer. */
    public static void idle(long millis) {
        // The wait rounds up to whole steps: 250 gives steps at 0, 100 and 200, so 300 ms of
        // looper time pass; 0 gives no steps at all.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        // Runs whatever is due now without moving the clock, catching tasks posted during the last
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until the condition holds, following started activities; fails after 20 s of waiting. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time because background threads run in real time, not
        // looper time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The sleep gives background threads real time. idle() then runs what they posted to
            // the main looper, and follow() starts any activity those callbacks opened, so the
            // condition can see it through top().
            Thread.sleep(20);
            idle(100);
            follow();
        }
    }

    /** Idles until no request of the app is still on its way, and its answers have run. */
    public static void settle() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Any live thread that is a MultipartUploader or a FormPoster counts as a request
                // still on its way.
                for (Thread t : Thread.getAllStackTraces().keySet())
                    if (t instanceof MultipartUploader || t instanceof FormPoster) return false;
                return true;
            }
        });
        // Results posted just before the last thread ended may still be queued, so they are run
        // here.
        idle(100);
    }

    /** Taps the view while the backend can't be reached (a closed local port), until its request failed. */
    public static void tapWithBackendDown(View view) throws Exception {
        // Set before the click, so the request the click starts reads the unreachable address.
        System.setProperty("backend.url", "http://127.0.0.1:1");
        try {
            view.performClick();
            settle();
        } finally {
            // Restores the real address even if the click or settle() throws, so later tests reach
            // the server.
            backend();
        }
    }

    /** For a test class's @Rule: the requests a test started end in it, not in the next test. */
    public static TestRule settleAfterEach() {
        return new TestRule() {
            public Statement apply(final Statement test, Description description) {
                return new Statement() {
                    public void evaluate() throws Throwable {
                        // settle() runs whether the test passed or failed; if both throw, the
                        // exception from settle() replaces the test's own.
                        try {
                            test.evaluate();
                        } finally {
                            settle();
                        }
                    }
                };
            }
        };
    }

    /** Answers the last permission request with a grant, as a user tapping "allow" would. */
    public static void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Null while the activity has not asked yet, which is expected during startApp's early
        // polls.
        if (request == null) return;
        // Granting on the application keeps later permission checks in step with the result handed
        // to the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every entry
        // reads as granted.
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * Runs the splash from the launcher to the screen it opens: its delays, and the permission
     * request granted.
     */
    public static Activity startApp() throws Exception {
        final Activity splash = launch();
        // Each poll answers a pending permission request and then checks whether the splash has
        // finished.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                grantRequestedPermissions(splash);
                return splash.isFinishing();
            }
        });
        // Needed because waitFor() runs follow() only after a false check; if the splash had
        // already finished, the screen it opened would not have been started yet.
        follow();
        return top();
    }

    /**
     * From the app's start past the introduction, logs in with user name and password through the
     * login screen; ends on the list, its own fetch landed.
     */
    public static ExercisesActivity logIn(String name, String pass) throws Exception {
        // landingLink() goes through landing(), so the backend is running and the introduction is
        // skipped.
        Activity login = landingLink(R.id.login_btn);
        ((TextView) login.findViewById(R.id.user_name_et)).setText(name);
        ((TextView) login.findViewById(R.id.pass_et)).setText(pass);
        login.findViewById(R.id.enter_btn).performClick();
        // The login request goes to the backend replacement; list() waits for the screen that its
        // answer opens.
        return list();
    }

    /**
     * From the app's start past the introduction, signs a new account up through the register link
     * (its account page, then its profile page as left); ends on the list, its own fetch landed.
     */
    public static ExercisesActivity signUp(String name, String pass) throws Exception {
        Activity register = landingLink(R.id.register_iv);
        ((TextView) register.findViewById(R.id.un_et)).setText(name);
        ((TextView) register.findViewById(R.id.pass_et)).setText(pass);
        ((TextView) register.findViewById(R.id.pass_confirm_et)).setText(pass);
        ((TextView) register.findViewById(R.id.email_et)).setText(name + "@example.com");
        ((CheckBox) register.findViewById(R.id.skip_intro_cb)).setChecked(true);
        // The first tap submits the account page. After 300 ms of looper time, the same footer is
        // tapped again to leave the profile page as it stands.
        register.findViewById(R.id.footer).performClick();
        idle(300);
        register.findViewById(R.id.footer).performClick();
        return list();
    }

    /** Starts the app past the introduction, with the backend replacement; returns the landing screen. */
    public static Activity landing() throws Exception {
        // Runs first so the property is set before any activity connects.
        backend();
        // Written before the launch so that the splash already sees it.
        PowerApp.setPreference(RuntimeEnvironment.getApplication(), "skpintro", "1");
        return startApp();
    }

    /** Taps the landing screen's link; returns the screen it opens. */
    private static Activity landingLink(int id) throws Exception {
        landing().findViewById(id).performClick();
        // Null if the tap opened nothing.
        return follow();
    }

    /** Waits for the exercise list with its rows, and for the requests still on their way. */
    private static ExercisesActivity list() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // More than one row is required, so a list still showing a single row keeps the
                // wait going.
                return top() instanceof ExercisesActivity
                        && ((ListView) top().findViewById(R.id.exercises_gv)).getCount() > 1;
            }
        });
        // Also waits out requests that the list itself started, so the caller gets a quiet screen.
        settle();
        return (ExercisesActivity) top();
    }

    /** Saves the activity's window as a PNG under target/screens and returns the file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
    /** The dialog of that type the activity shows, or null. */
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // Only a fragment whose dialog exists and is showing counts, so a dismissed dialog of the
        // right type yields null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing())
                return type.cast(f);
        return null;
    }

    /** A url-encoded POST to the backend replacement, as another client would send it; returns the body. */
    public static String post(String file, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        // Fields alternate between name and value, and only values are encoded: ("a","x
        // y","b","1") gives a=x+y&b=1. An odd count throws on the last missing value.
        for (int i = 0; i < fields.length; i += 2)
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        // The base comes from the property, so backend() must have run before this call.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("backend.url")
                + "/api/" + file).openConnection();
        // Turning on output makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        // For an error status, getInputStream throws IOException, so the caller sees an exception
        // rather than a body.
        InputStream in = c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; )
            bytes.write(b);
        in.close();
        return bytes.toString("UTF-8");
    }

    /** A record as the backend sends it: every value a string. */
    public static Map<String, Object> record(String... pairs) {
        // Pairs alternate between key and value, and a repeated key keeps its last value:
        // record("id","3","id","4") maps id to "4".
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2)
            map.put(pairs[i], pairs[i + 1]);
        return map;
    }
}
