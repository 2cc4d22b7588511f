/*
 * Runs the login screen: it wires the plain login, register and Facebook buttons to their
 * listeners and drives Facebook login through the SDK's LoginManager. Facebook results return
 * through onActivityResult, which depends on the CallbackManager created in startFacebookLogin.
 * loadExercises sends the saved token to the exercises endpoint and passes the answer to
 * LoginExercisesCallback. createImageFile and fetchFacebookPicture prepare a local photo path and
 * download a profile picture.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginActivity extends BaseActivity{

    private CallbackManager callbackManager;
    /**
     * Holds the last file made by createImageFile, so the path stays reachable after that call
     * returns.
     */
    File photoFile;

    final File createImageFile() {
        File f = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), ".power/");
        // Returns null when the hidden ".power" folder under the public Pictures directory is
        // missing and cannot be created; photoFile then keeps its previous value.
        if (!f.exists() && !f.mkdirs())
            return null;
        // Names of the form IMG_<millis>.jpg give each call a new file, unless two calls fall in
        // the same millisecond.
        photoFile = new File(f.getPath() + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg");
        return photoFile;
    }

    final void loadExercises() {
        ArrayList<NameValuePair> values = new ArrayList<>();
        // Sends the token saved in preferences along with the fixed AppNum value; "temp" and
        // "exercises" are passed to PowerApp.startActivityRequest unchanged.
        values.add(new BasicNameValuePair("token", PowerApp.getPreference(LoginActivity.this, "token")));
        values.add(new BasicNameValuePair("AppNum", "2"));
        PowerApp.startActivityRequest(LoginActivity.this,
                "https://backend.example/projects/app/api/GetExercises.php", values, "temp", Exercise.class, new LoginExercisesCallback(LoginActivity.this), false, "exercises", null);
    }

    public static Bitmap fetchFacebookPicture(String fbID)
            throws IOException {
        // Permits all operations on the calling thread, so the blocking network calls below do not
        // trip StrictMode even on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        String imageURL = "https://graph.facebook.com/" + fbID + "/picture?type=large";
        // The picture endpoint answers with a redirect; load the image from its target
        HttpURLConnection connection = (HttpURLConnection)(new URL(PowerApp.serverUrl(imageURL))).openConnection();
        // With redirects off, reading the Location header sends the request and returns the
        // redirect target; the first connection is then closed and the image is read from that
        // target.
        connection.setInstanceFollowRedirects(false);
        URL url = new URL(connection.getHeaderField("Location"));
        connection.disconnect();
        InputStream in = (InputStream)url.getContent();
        // The stream is closed even if decoding throws; decodeStream returns null instead of
        // throwing when the data is not an image.
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    final void startFacebookLogin() {
        // Every call initializes the SDK and creates a fresh CallbackManager, replacing any
        // earlier one, before the login callback is registered on it and email, profile and
        // birthday permissions are requested.
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        List<String> permissionNeeds = new ArrayList<String>();
        permissionNeeds.add("email");
        permissionNeeds.add("public_profile");
        permissionNeeds.add("user_birthday");
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager,
                new FacebookLoginCallback(this));
        loginManager.logInWithReadPermissions(LoginActivity.this, permissionNeeds);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // If no Facebook login was started, callbackManager is still null; the resulting exception
        // is caught and printed, so other activity results pass through.
        try {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Logs the key hash of the app's signing certificate
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.norsaria.tareq.leadership_principles",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" yields a SHA-1 digest, and Base64.DEFAULT output ends in a newline; lookup
                // failures are ignored so the screen still loads.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:",
                        Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
        findViewById(R.id.login_btn).setOnClickListener(new LoginToTheLoginClickListener(this));
        findViewById(R.id.register_iv).setOnClickListener(new LoginOpenRegisterClickListener(this));
        findViewById(R.id.login_facebook_btn).setOnClickListener(new LoginButtonListener(this));
        hideHeaderIcons();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // On API 21 and up, the bar-backgrounds flag must be set for setStatusBarColor to take
        // effect, and the translucent flag is cleared so the colour shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.header_floor_dark));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
