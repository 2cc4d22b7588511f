package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.Collection;

/**
 * Stand-in for the Facebook Android SDK's login manager (a sign-in service, not served by any
 * registry): no sign-in screen exists, so by default every login ends as cancelled. Only a test
 * can give it an account, through setTestAccount; a login then succeeds with a token for that
 * account. Results are posted to the main thread.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private static JSONObject testAccount;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Test hook: the account ("me" object: id, name, first_name, email, gender, ...) that the
     * following logins sign in to; null clears it, so logins are cancelled again.
     */
    public static void setTestAccount(JSONObject me) {
        testAccount = me;
    }

    /**
     * The callbackManager is ignored: the SDK hands results over only when the activity passes
     * onActivityResult to it, while here logins post straight to this callback.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * The activity and permissions are ignored and no login screen is opened.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> target = callback;
        final AccessToken token;
        if (testAccount != null) {
            token = new AccessToken(testAccount);
            AccessToken.setCurrentAccessToken(token);
        } else {
            token = null;
        }
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    target.onSuccess(new LoginResult(token));
                } else {
                    target.onCancel();
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
