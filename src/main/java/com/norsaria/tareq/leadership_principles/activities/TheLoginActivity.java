/*
 * Sign-in screen. It checks connectivity and the two fields, then posts the credentials, and
 * LoginResultCallback handles the reply. fetchExercises and requestPasswordReset send the stored
 * token with a fixed AppNum of "2"; the callback and click-listener classes wired in onCreate
 * invoke them. loadingDialog is created per login attempt and kept in a package-private field so
 * that those classes can reach it.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.UserProfile;
import com.norsaria.tareq.leadership_principles.dialog.AlertDialogFragment;
import com.norsaria.tareq.leadership_principles.dialog.ProgressDialog;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TheLoginActivity extends BaseActivity {
    /**
     * Null until a login attempt passes the connectivity and field checks.
     */
    ProgressDialog loadingDialog;
    EditText passwordField;
    EditText userNameField;

    /**
     * TheLoginExercisesCallback handles the reply, which is read as Exercise data under the
     * "exercises" key.
     */
    final void fetchExercises() {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("token",
                PowerApp.getPreference(this, "token")));
        params.add(new BasicNameValuePair("AppNum", "2"));

        PowerApp.startActivityRequest(
                this,
                "https://backend.example/api/GetExercises.php",
                params, "temp", Exercise.class, new TheLoginExercisesCallback(
                this), false, "exercises", null);

    }

    /**
     * The email is sent as given, with no check here, and LoginForgotCallback handles the reply
     * using the same Exercise type and key as fetchExercises.
     */
    void requestPasswordReset(String email) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("token",
                PowerApp.getPreference(this, "token")));
        params.add(new BasicNameValuePair("AppNum", "2"));
        params.add(new BasicNameValuePair("email", email));

        PowerApp.startActivityRequest(this,
                "https://backend.example/api/ForgetPassword.php",
                params, "temp", Exercise.class, new LoginForgotCallback(this),
                false, "exercises", null);
    }

    /**
     * Order matters: the offline check comes first, then both fields, and the dialog and request
     * come only after both pass. An offline device gets only the alert, and its fields are not
     * checked.
     */
    final void attemptLogin() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager
                .getActiveNetworkInfo();
        boolean isOnline = false;
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        if (networkInfo != null)
            isOnline = networkInfo.isConnectedOrConnecting();

        if (!isOnline) {
            AlertDialogFragment dialogFragment = new AlertDialogFragment();
            dialogFragment.setTitle(getString(R.string.your_offline));
            dialogFragment.setStyle("mono");
            dialogFragment.show(getSupportFragmentManager(), System.currentTimeMillis() + "");
            return;
        }

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        boolean cancelLogin = false;

        // Both fields are checked before returning, so both shake when both are empty. An empty
        // username with a filled password shakes only the username and sends nothing.
        if (userNameField.getText().toString().isEmpty()) {
            PowerApp.shakeView(userNameField);
            cancelLogin = true;
        }
        if (passwordField.getText().toString().isEmpty()) {
            PowerApp.shakeView(passwordField);
            cancelLogin = true;
        }

        if (cancelLogin)
            return;

        loadingDialog = new ProgressDialog();
        loadingDialog.show(getSupportFragmentManager(), System.currentTimeMillis() + "");

        params.add(new BasicNameValuePair("page", "sign_in"));
        params.add(new BasicNameValuePair("username", userNameField.getText()
                .toString()));
        params.add(new BasicNameValuePair("password", passwordField.getText()
                .toString()));

        PowerApp.startContextRequest(this,
                "https://backend.example/api/sign-in.php",
                params, "temp", UserProfile.class,
                new LoginResultCallback(this), false, "user_info", null);
    }

    /**
     * The keyboard stays hidden when the screen opens. hideHeaderIcons runs after setContentView,
     * so the login layout must contain both header icons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_login);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        findViewById(R.id.enter_btn).setOnClickListener(
                new LoginSubmitClickListener(this));

        userNameField = (EditText) findViewById(R.id.user_name_et);
        passwordField = (EditText) findViewById(R.id.pass_et);

        hideHeaderIcons();
        findViewById(R.id.register_iv).setOnClickListener(
                new LoginRegisterClickListener(this));
        findViewById(R.id.forgot_pass).setOnClickListener(
                new LoginDialogClickListener(this));
    }

}
