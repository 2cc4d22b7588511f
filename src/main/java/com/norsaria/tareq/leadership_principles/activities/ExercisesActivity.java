/*
 * Builds the home list from a header view, an ExerciseListAdapter and click listeners, then keeps
 * it in step with the server. onResume first uploads results through SyncService when any exercise
 * has stat 1, and otherwise goes straight to ExerciseCallback. fetchExercises, fetchTotal and
 * refreshAll have package access and are not called in this file. Purchases go through the
 * BillingProcessor created in onCreate. Each bought or restored product is reported to the server
 * by reportPurchase before a callback handles it. The views and the adapter are package fields so
 * the helper listener and callback classes can reach them.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.adapters.ExerciseListAdapter;
import com.norsaria.tareq.leadership_principles.callbacks.Callback;
import com.norsaria.tareq.leadership_principles.data.ProductItem;
import com.norsaria.tareq.leadership_principles.dialog.DownloadDialogFragment;
import com.norsaria.tareq.leadership_principles.dialog.ProgressDialog;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;
import com.norsaria.tareq.leadership_principles.fragments.FinalReportFragment;
import com.norsaria.tareq.leadership_principles.sync_service.SyncService;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Home screen: the exercise list (row 0 is a header with the total score, completion and the final
 * report), buying and unlocking, the discount offer and the download of an exercise's content.
 */
public class ExercisesActivity extends BaseActivity implements BillingProcessor.IBillingHandler {

    ExerciseListAdapter adapter;
    ListView listView;
    /**
     * Purchase payload: the time in ms followed by the account token, built anew for each
     * purchase.
     */
    String payload;
    /**
     * Created in onCreate and released in onDestroy. It also gets first claim on activity results.
     */
    BillingProcessor billingProcessor;
    /**
     * Set by updateExerciseList once every exercise has an attempt; only then does the header open
     * the final report.
     */
    boolean reportUnlocked;
    /**
     * scoreText, totalProgress and loadingView are found in onCreate, the first two in the header
     * view.
     */
    TextView scoreText;
    DonutProgress totalProgress;
    View loadingView;
    /**
     * The discount footer. showDiscount shows it and hideFooter hides it.
     */
    private View footer;
    /**
     * The discount offer last shown in the footer; buyAllExercises buys it.
     */
    private ProductItem discount;

    @Override
    protected int getSelectedMenuIndex() {
        return 0;
    }

    /**
     * Downloads an exercise's settings, questions and result rows once the dialog's button is
     * pressed; the listener runs when the user closes the finished dialog.
     */
    static void showDownloadDialog(ExercisesActivity activity, Exercise exercise, ResultListener listener) {
        DownloadDialogFragment dialog = new DownloadDialogFragment();
        dialog.setStartCallback(new ExerciseResultUploader(exercise, activity, dialog));
        dialog.setDoneCallback(new NullSafeCallback(listener));
        // A tag taken from the current time keeps repeated dialogs from sharing a tag.
        dialog.show(activity.getSupportFragmentManager(), System.currentTimeMillis() + "");
    }

    /**
     * Every request carries the saved token and AppNum 2. Each call builds a new list, so callers
     * can add fields without affecting other requests.
     */
    private ArrayList<NameValuePair> accountParams() {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", PowerApp.getPreference(this, "token")));
        params.add(new BasicNameValuePair("AppNum", "2"));
        return params;
    }

    /**
     * The cast needs the layout's loading_view to be a RotateLoading, as onCreate also assumes.
     */
    void stopLoading() {
        ((RotateLoading) loadingView).stop();
    }

    /**
     * The reply is passed to ExercisesRefreshCallback.
     */
    void fetchExercises() {
        PowerApp.startActivityRequest(this, "https://backend.example/api/GetExercises.php",
                accountParams(), "exercises", Exercise.class, new ExercisesRefreshCallback(this),
                false, "exercises", null);
    }

    /**
     * The reply is a plain number; the url-encoded request hands it on as it came.
     */
    void fetchTotal() {
        PowerApp.startContextRequest(this, "https://backend.example/api/GetTotalScore.php",
                accountParams(), "total", Exercise.class, new ExerciseProgressCallback(this),
                false, "total", null);
    }

    /**
     * The getCount guard means an empty list never unlocks the report, whatever completionPercent
     * returns.
     */
    void updateExerciseList() {
        // Cleared and then refilled from Exercise.loadAll, so exercises that are gone also
        // disappear from the list.
        adapter.clear();
        adapter.addAll(Exercise.loadAll());
        // The final report needs every exercise done at least once.
        reportUnlocked = adapter.getCount() > 0 && Exercise.completionPercent(this) == 100;
    }

    /**
     * Runs two seconds after the startup fetches: redraws the list and the user's name, and asks
     * for the discount offer.
     */
    void refreshAll() {
        updateExerciseList();
        updateUserName();
        // The discount reply is passed to ExercisesDiscountCallback.
        PowerApp.startActivityRequest(this, "https://backend.example/api/GetDiscount.php",
                accountParams(), "discount", ProductItem.class, new ExercisesDiscountCallback(this),
                false, "discount", null);
    }

    /**
     * Stores the offer for buyAllExercises, shows its name and makes the text buy it when tapped.
     */
    void showDiscount(ProductItem item) {
        discount = item;
        TextView offer = (TextView) findViewById(R.id.discount_tv);
        offer.setText(item.name);
        // The text's click listener is replaced on each call, so a tap always buys the latest
        // offer.
        offer.setOnClickListener(new ExerciseBuyClickListener(this, item));
        footer.setVisibility(View.VISIBLE);
    }

    void hideFooter() {
        footer.setVisibility(View.GONE);
    }

    /**
     * The footer's close button.
     */
    void onFooterCloseClick() {
        hideFooter();
    }

    /**
     * Without a stored offer it only closes the footer. With one it reuses
     * ExerciseBuyClickListener, passing the footer as the clicked view.
     */
    void buyAllExercises() {
        if (discount != null)
            new ExerciseBuyClickListener(this, discount).onClick(footer);
        else
            hideFooter();
    }

    /**
     * Shows a progress dialog, adds the code to the account params and posts them.
     * DiscountCodeListener receives both the activity and the dialog.
     */
    void applyPrivateCode(String code) {
        ProgressDialog loadingDialog = new ProgressDialog();
        loadingDialog.show(getSupportFragmentManager(), System.currentTimeMillis() + "");
        ArrayList<NameValuePair> params = accountParams();
        params.add(new BasicNameValuePair("code", code));
        PowerApp.startActivityRequest(this, "https://backend.example/api/CheckCoupon.php", params,
                "coupon", ProductItem.class, new DiscountCodeListener(this, loadingDialog), false,
                "discount", null);
    }

    void purchaseExercise(Exercise exercise) {
        // For example, time 1000 and token t1 give the payload 1000t1.
        payload = System.currentTimeMillis() + PowerApp.getPreference(this, "token");
        billingProcessor.purchase(this, exercise.getProductId(), payload);
    }

    void showReport() {
        // The navigator callback removes the fragment, whatever result it receives.
        final FinalReportFragment reportFragment = new FinalReportFragment();
        reportFragment.setNavigator(new Callback() {
            @Override
            public void onResult(Object result) {
                getSupportFragmentManager().beginTransaction().remove(reportFragment).commit();
            }
        });
        // No back stack entry is added, so Back does not remove the report. Only the navigator
        // callback does.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.report_holder, reportFragment).commit();
    }

    /**
     * Tells the server about a purchase; the callback then consumes it.
     */
    private void reportPurchase(String productId, String orderId, ResultListener callback) {
        ArrayList<NameValuePair> params = accountParams();
        params.add(new BasicNameValuePair("product_id", productId));
        params.add(new BasicNameValuePair("order_id", orderId));
        // Takes the account params plus product_id and order_id, and passes the reply to the
        // caller's callback.
        PowerApp.startActivityRequest(this, "https://backend.example/api/SavePurchase.php", params,
                "purchase", ProductItem.class, callback, false, "discount", null);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // The transaction details go to QuestionSaveCallback, which runs once the server answers.
        reportPurchase(productId, details.orderId, new QuestionSaveCallback(this, details));
    }

    @Override
    public void onPurchaseHistoryRestored() {
        // Each owned product is reported with an empty order id, in one request per product.
        for (String productId : billingProcessor.listOwnedProducts())
            reportPurchase(productId, "", new ExerciseSaveCallback(this, productId));
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Errors are only logged, and nothing is shown to the user.
        Log.d("billing", "error " + errorCode);
    }

    @Override
    public void onBillingInitialized() {
        Log.d("billing", "initialized");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercises);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.main);
        // No licence key is given, so the library skips its signature check. Nothing is bought
        // here because the host has no billing service: the processor never initialises, and
        // purchase does nothing.
        billingProcessor = new BillingProcessor(this, null, this);

        listView = (ListView) findViewById(R.id.exercises_gv);
        // Inflated with the list as parent but not attached, so it gets the list's layout params.
        // addHeaderView then makes it list position 0.
        View header = getLayoutInflater().inflate(R.layout.exercises_header, listView, false);
        scoreText = (TextView) header.findViewById(R.id.total_score);
        totalProgress = (DonutProgress) header.findViewById(R.id.total_progress);
        header.findViewById(R.id.final_report_btn).setOnClickListener(new ExerciseLockClickListener(this));
        header.findViewById(R.id.final_info_btn).setOnClickListener(new FinalTestInfoClickListener(this));
        // The header is added before setAdapter, the order ListView supports at every API level.
        listView.addHeaderView(header);

        adapter = new ExerciseListAdapter(this);
        adapter.setBuyListener(new ExercisesBuyCallback(this));
        // num is cast to String and sent as the id extra. A value of any other type throws
        // ClassCastException.
        adapter.setReportListener(new ProgressListener() {
            @Override
            public void onProgress(Object num) {
                Intent intent = new Intent(ExercisesActivity.this, PreviousReports.class);
                intent.putExtra("id", (String) num);
                startActivity(intent);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ExerciseItemClickListener(this));

        footer = findViewById(R.id.discount_footer);
        findViewById(R.id.discount_close).setOnClickListener(new ExercisesClickListener(this));
        loadingView = findViewById(R.id.loading_view);
        ((RotateLoading) loadingView).start();

        // Shows the stored exercises before any request returns. The spinner keeps running until
        // stopLoading is called.
        updateExerciseList();
    }

    /**
     * A fetch would overwrite results the server doesn't have yet, so finished results are sent
     * first and the list is fetched once the server confirms them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ExerciseCallback callback = new ExerciseCallback(this);
        // syncExercises is called at most once, with no exercise argument, however many exercises
        // have stat 1.
        for (Exercise exercise : Exercise.loadAll()) {
            if (exercise.getStat().equals("1")) {
                SyncService.syncExercises(this, callback);
                return;
            }
        }
        // With nothing to upload, the callback runs at once with null, as it would after a sync.
        callback.onResult(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing library sees the result first. Only results it does not handle reach the
        // base class.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy while the activity is still valid.
        billingProcessor.release();
        super.onDestroy();
    }
}
