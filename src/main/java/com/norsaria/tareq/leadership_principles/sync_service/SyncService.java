/*
 * Pushes locally stored exercise results to a remote sync endpoint whenever the service is started
 * and a connected network is available. onStartCommand checks connectivity and then hands off to
 * the static syncExercises, which other code can also call directly with its own listener.
 * syncExercises loads all exercises once, sends one request per exercise whose status is "1", and
 * attaches a SyncStepCallback that carries the shared list, the exercise's index and the caller's
 * listener. The service returns START_STICKY and refuses binding, so it is used only as a started
 * service.
 */
package com.norsaria.tareq.leadership_principles.sync_service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.ResultListener;
import com.norsaria.tareq.leadership_principles.data.NotificationSettings;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SyncService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Creating instance of ConnectivityManager 
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Getting NetworkInfo from it 
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // getActiveNetworkInfo can return null when no network exists, so the null check must come
        // before isConnected.
        if (networkInfo != null && networkInfo.isConnected()) {
            // Any exception from the sync is discarded, and the method still returns START_STICKY.
            try {
                // A null listener is allowed: SyncStepCallback checks for null before notifying.
                syncExercises(this, null);
            }
            catch (Exception e) {
            }
        }
        return START_STICKY;
    }

// ------sending to data base ------------- 
    public static void syncExercises(final Context context, final ResultListener callback) {

        // The list is loaded once and shared by every SyncStepCallback created in the loop below.
        final ArrayList<Exercise> exercies = Exercise.loadAll();


        for (int i = 0; i < exercies.size(); ++i) {

            // Double quotes are stripped before comparing, so a stored status of "1" with or
            // without surrounding quotes counts as pending. For example, "\"1\"" becomes "1" and
            // matches, while "0" is skipped.
            if (exercies.get(i).getStat().replace("\"", "").equals("1")) {

                ArrayList<NameValuePair> infoList = new ArrayList<NameValuePair>();
                // Token and user id are read from preferences again for each pending exercise.
                infoList.add(new BasicNameValuePair("token", PowerApp.getPreference(context, "token")));
                infoList.add(new BasicNameValuePair("UserID", PowerApp.getPreference(context, "ID")));
                infoList.add(new BasicNameValuePair("AppID", "2"));
                infoList.add(new BasicNameValuePair("AppNum", "2"));
                infoList.add(new BasicNameValuePair("ExerID", exercies.get(i).getExerId()));
                infoList.add(new BasicNameValuePair("ExerNum", exercies.get(i).getNum()));
                // The result is converted to a string by concatenation so that any type can be
                // sent as a form value.
                infoList.add(new BasicNameValuePair("ExerResult", "" + exercies.get(i).getResult()));
                infoList.add(new BasicNameValuePair("times", exercies.get(i).getTimes()));

                // A request is issued per pending exercise, and the index i lets each response
                // find its own exercise in the shared list.
                PowerApp.startContextRequest(context,
                        "https://backend.example/projects/app/api/sync.php", infoList,
                        "temp", NotificationSettings.class,
                        new SyncStepCallback(exercies, i, callback),
                        false, "UserSettings", null);

            }
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        Log.d("Service", "I have for binded");
        return null;
    }
}
