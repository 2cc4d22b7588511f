/*
 * Shared base for the app's screens. In onPostCreate it attaches a right-hand sliding side menu,
 * fills it with eleven entries and routes taps on them through onItemClick to navigation, dialogs,
 * a bulk exercise download or logout. Subclasses choose the entry that ignores taps by overriding
 * getSelectedMenuIndex. The bulk download starts in startDownloadQueue, which shows one progress
 * dialog and hands it, the exercise list and a position to downloadExercise. onCreate registers a
 * broadcast receiver that onDestroy unregisters, and onResume reloads the avatar inside the menu.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.adapters.SideMenuAdapter;
import com.norsaria.tareq.leadership_principles.data.Choice;
import com.norsaria.tareq.leadership_principles.data.UserProfile;
import com.norsaria.tareq.leadership_principles.dialog.AlertDialogFragment;
import com.norsaria.tareq.leadership_principles.dialog.FaqDialog;
import com.norsaria.tareq.leadership_principles.dialog.IndexDialog;
import com.norsaria.tareq.leadership_principles.dialog.ProgressDialogFragment;
import com.norsaria.tareq.leadership_principles.dialog.TipsDialog;
import com.norsaria.tareq.leadership_principles.dialog.VideoDialog;
import com.norsaria.tareq.leadership_principles.dialog.WebPageDialog;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BaseActivity extends android.support.v4.app.FragmentActivity implements
        AdapterView.OnItemClickListener {

    /**
     * Created in onPostCreate and null before it, so configureMenuTouch and updateUserName must
     * only run after that point in the lifecycle.
     */
    SlidingMenu slidingMenu;
    private ListView sideMenuList;
    private SideMenuAdapter sideMenuAdapter;
    /**
     * Created and registered in onCreate and unregistered in onDestroy; it stays null if
     * construction fails.
     */
    private FinishActivityReceiver finishActivityReceiver;

    /**
     * Sends one request for exercises.get(i) only, posting its number and the stored token; it
     * never loops itself. The status text is 1-based: with i = 2 and five exercises the dialog
     * reads "3/5". i must lie within the list or get(i) throws. The callback and the result
     * listener receive the same list, position and dialog.
     */
    void downloadExercise(android.support.v4.app.FragmentActivity activity,
                                  ArrayList<Exercise> exercises, int i,
                                  ProgressDialogFragment loadingDialog) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("num", exercises.get(i).getNum()));
        params.add(new BasicNameValuePair("token", PowerApp.getPreference(
                activity, "token")));
        loadingDialog.setStatusText((i + 1) + "/" + exercises.size());

        DownloadResponseCallback callback = new DownloadResponseCallback(this,
                exercises, i, activity, loadingDialog);

        // The final listener does not handle the reply itself; it hands each progress report to
        // DownloadResultRunnable on the UI thread.
        PowerApp.startActivityRequest(activity,
                "https://backend.example/api/download.php",
                params, "temp", UserProfile.class, callback, false,
                "result_exer", new DownloadResultListener(this, activity,
                        loadingDialog));
    }

    /**
     * Counts the exercises, then either explains why there is nothing to fetch or queues the
     * missing ones. Example: A numbered and unlocked, B unnumbered and unlocked, C unnumbered and
     * locked gives downloaded 1, available 2 and notDownloaded [B], so the queue starts with B
     * alone.
     */
    private void downloadAllExercises() {

        ArrayList<Exercise> exercises = Exercise.loadAll();
        ArrayList<Exercise> notDownloaded = new ArrayList<Exercise>();
        int available = 0;
        int downloaded = 0;

        // downloaded counts every numbered exercise, notDownloaded keeps only unnumbered ones that
        // are unlocked, and available counts every unlocked one.
        for (int i = 0; i < exercises.size(); i++) {
            if (exercises.get(i).isNumbered()) {
                downloaded++;
            } else {
                if (!exercises.get(i).isLocked())
                    notDownloaded.add(exercises.get(i));
            }

            if (!exercises.get(i).isLocked()) {
                available++;
            }
        }

        // No unlocked exercise at all gets its own message, checked before the all-downloaded case
        // so that an empty or fully locked list never reports 0 == 0 as "you have them all".
        if (available == 0) {
            AlertDialogFragment dialog = new AlertDialogFragment();
            dialog.setDescription(getString(R.string.no_apps_to_down));
            dialog.setStyle("mono");
            // The current time as the fragment tag gives each shown dialog a distinct tag; the
            // same pattern is used for every dialog in these screens.
            dialog.show(getSupportFragmentManager(), System.currentTimeMillis() + "");
        } else if (downloaded == available) {
            AlertDialogFragment dialog = new AlertDialogFragment();
            dialog.setDescription(getString(R.string.you_have_them_all));
            dialog.setStyle("mono");
            dialog.show(getSupportFragmentManager(), System.currentTimeMillis() + "");
        } else {
            startDownloadQueue(this, notDownloaded);
        }
    }

    private void showMeasurementIdeaDialog() {
        new IndexDialog().show(getSupportFragmentManager(), "DIALOOOOG");
    }

    /**
     * The order of these adds fixes the positions that onItemClick switches on: main 0, download
     * all 1, measurement idea 2, video 3, settings 4, contact 5, products 6, about 7, usage policy
     * 8, FAQ 9, logout 10. Reordering here without changing the switch sends taps to the wrong
     * action.
     */
    private void populateSideMenu() {
        sideMenuAdapter.add(new Choice(getString(R.string.main),
                R.drawable.main_menu));

        sideMenuAdapter.add(new Choice(getString(R.string.download_all),
                R.drawable.down_arrow));
        sideMenuAdapter.add(new Choice(getString(R.string.measurments_idea),
                R.drawable.idea_icon));
        sideMenuAdapter.add(new Choice(getString(R.string.watch_video),
                R.drawable.video));
        sideMenuAdapter.add(new Choice(getString(R.string.settings),
                R.drawable.settings));

        sideMenuAdapter.add(new Choice(getString(R.string.contact_us),
                R.drawable.icon16));
        sideMenuAdapter.add(new Choice(getString(R.string.our_products),
                R.drawable.our_products));
        sideMenuAdapter.add(new Choice(getString(R.string.about_us),
                R.drawable.about_us));
        sideMenuAdapter.add(new Choice(getString(R.string.usage_policy),
                R.drawable.cond));
        sideMenuAdapter.add(new Choice(getString(R.string.faq), R.drawable.faq));
        sideMenuAdapter.add(new Choice(getString(R.string.logout),
                R.drawable.logout));
        sideMenuAdapter.notifyDataSetChanged();
    }

    private void openVideos() {
        startActivity(new Intent(this, VideoDialog.class));
    }

    private void openAbout() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    /**
     * The app logout itself runs only when the dialog reports "finish" to LogoutListener; the
     * description is set empty so that only the title shows.
     */
    private void confirmLogout() {
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setCallback(new LogoutListener(this));
        dialog.setTitle(getString(R.string.confirm_logout));
        dialog.setDescription("");
        dialog.show(getSupportFragmentManager(), System.currentTimeMillis() + "");

        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
    }

    private void showDefaultDialog() {
        new AlertDialogFragment().show(getSupportFragmentManager(),
                System.currentTimeMillis() + "");
    }

    private void showFaqDialog() {
        new FaqDialog().show(getSupportFragmentManager(), System.currentTimeMillis() + "");
    }

    private void showUsagePolicyDialog() {
        new WebPageDialog().show(getSupportFragmentManager(),
                System.currentTimeMillis() + "");
    }

    /**
     * Tries the store app link first; when no installed activity can handle it, the intent is
     * swapped for the web page so that startActivity has a handler on devices without the store
     * app.
     */
    private void openDeveloperPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("market://dev?id=SampleDeveloper"));
        if (getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper"));
        }
        startActivity(intent);
    }

    final void showSupportDialog() {
        new TipsDialog().show(getSupportFragmentManager(), System.currentTimeMillis() + "");
    }

    /**
     * Shows the progress dialog on the given activity's fragment manager, then starts at index 0,
     * so exercises must hold at least one entry.
     */
    public void startDownloadQueue(android.support.v4.app.FragmentActivity activity,
                                   ArrayList<Exercise> exercises) {
        ProgressDialogFragment loadingDialog = new ProgressDialogFragment();
        loadingDialog.show(activity.getSupportFragmentManager(), System.currentTimeMillis()
                + "");

        downloadExercise(activity, exercises, 0, loadingDialog);

    }

    /**
     * Raises the margin touch threshold from the 0 set in onPostCreate to 150; slidingMenu must
     * already exist.
     */
    public void configureMenuTouch() {
        slidingMenu.setTouchmodeMarginThreshold(150);
    }

    /**
     * Both views must be in the current layout, because findViewById returns null otherwise and
     * setVisibility then throws; call it only after setContentView.
     */
    protected void hideHeaderIcons() {
        findViewById(R.id.info_iv).setVisibility(View.GONE);
        findViewById(R.id.sidemenu_icon).setVisibility(View.GONE);
    }

    protected void openContactUs() {
        Intent intent = new Intent(this,
                ContactUsActivity.class);

        startActivity(intent);
    }

    protected void openPersonalSettings() {
        Intent intent = new Intent(this,
                PersonalSettingsActivity.class);

        startActivity(intent);
    }

    /**
     * -1 matches no list position, so by default every entry reacts. A subclass returns its own
     * entry's position so that tapping it does nothing. The value is also passed to
     * SideMenuAdapter.
     */
    protected int getSelectedMenuIndex() {
        return -1;
    }

    /**
     * Falls back to the hint string when no name is stored or the stored name is empty.
     */
    public void updateUserName() {
        String name = PowerApp.getPreference(this, "fullName");
        if (name != null && !name.isEmpty())
            ((TextView) slidingMenu.findViewById(R.id.user_name)).setText(name);
        else
            ((TextView) slidingMenu.findViewById(R.id.user_name))
                    .setText(getString(R.string.user_name_hint));
    }


    /**
     * Any exception from building or registering the receiver is swallowed, so the screen still
     * opens without it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            finishActivityReceiver = new FinishActivityReceiver(this);
            registerReceiver(finishActivityReceiver, new IntentFilter(
                    "com.example.POWER.LOGOUT"));
        } catch (Exception e) {

        }
    }

    /**
     * unregisterReceiver throws for a receiver that was never registered, which the empty catch
     * absorbs when registration in onCreate failed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(finishActivityReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Positions follow the order in populateSideMenu. A tap on the entry returned by
     * getSelectedMenuIndex returns early, and any position past 10 falls through to a plain alert.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        if (position == getSelectedMenuIndex()) {
            return;
        }

        switch (position) {
            case 0:
                startActivity(new Intent(this, ExercisesActivity.class));
                return;
            case 1:
                downloadAllExercises();
                return;
            case 2:
                showMeasurementIdeaDialog();
                return;
            case 3:
                openVideos();
                return;
            case 4:
                openPersonalSettings();
                return;
            case 5:
                openContactUs();
                return;
            case 6:
                openDeveloperPage();
                return;
            case 7:
                openAbout();
                return;
            case 8:
                showUsagePolicyDialog();
                return;
            case 9:
                showFaqDialog();
                return;
            case 10:
                confirmLogout();
                return;
            default:
                showDefaultDialog();
                return;
        }
    }

    /**
     * Runs after the subclass's onCreate, so its content view is already set when the menu
     * attaches to it and when the header icons are looked up below.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Status bar colouring needs API 21; translucency is cleared so the solid colour shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.header_floor));
        }
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.RIGHT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        slidingMenu.setTouchmodeMarginThreshold(0);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        // Leaves a third of the screen width showing beside the open menu: on a 1080-pixel-wide
        // screen the offset is 360.
        slidingMenu.setBehindOffset((getResources().getDisplayMetrics().widthPixels / 3));
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setMenu(R.layout.menu);

        // Must follow setMenu, because it looks up the name view inside the menu layout.
        updateUserName();

        sideMenuList = (ListView) slidingMenu.findViewById(R.id.sidemenu_list);

        // The adapter gets the selected index so that it can treat that row differently.
        sideMenuAdapter = new SideMenuAdapter(this, getSelectedMenuIndex());

        sideMenuList.setOnItemClickListener(this);
        sideMenuList.setAdapter(sideMenuAdapter);

        // Rows are added after setAdapter, and notifyDataSetChanged at the end of populateSideMenu
        // redraws the list.
        populateSideMenu();

        // Layouts without the header icons simply skip these listeners.
        if (findViewById(R.id.sidemenu_icon) != null)
            findViewById(R.id.sidemenu_icon).setOnClickListener(
                    new SideMenuIconClickListener(this));

        if (findViewById(R.id.info_iv) != null)
            findViewById(R.id.info_iv).setOnClickListener(
                    new InfoIconClickListener(this));

        // The cast drops the fraction: an overall 66.7 shows as 66.
        int percent = (int) Exercise.overallPercent();
        ((ProgressBar) slidingMenu.findViewById(R.id.progress))
                .setProgress(percent);
        ((TextView) slidingMenu.findViewById(R.id.progress_txt))
                .setText(Exercise.summary());

        ((ImageView) slidingMenu.findViewById(R.id.locker))
                .setImageBitmap(PowerApp.getAvatar(this));

    }

    /**
     * The avatar is set once per creation in onPostCreate and reloaded on every resume after that,
     * so it reflects the preference each time the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();

        ((ImageView) slidingMenu.findViewById(R.id.locker))
                .setImageBitmap(PowerApp.getAvatar(this));

    }


}
