/*
 * Holds the application class and a set of static helpers shared by the activities. On start it
 * launches the sync service, sets up the Facebook SDK, creates the shared database helper and
 * swaps the system typefaces for bundled Arabic fonts. The helpers keep string preferences in the
 * default SharedPreferences, which other helpers read back: the "ID" value picks the home screen
 * and names the avatar file. Other helpers scale and decode bitmaps, read streams, start network
 * requests and reset stored exercise and question progress. The cached avatar and its default flag
 * are static state shared by setAvatar and getAvatar.
 */
package com.norsaria.tareq.leadership_principles;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.norsaria.tareq.leadership_principles.activities.ExercisesActivity;
import com.norsaria.tareq.leadership_principles.activities.LoginActivity;
import com.norsaria.tareq.leadership_principles.exercise.DatabaseHelper;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;
import com.norsaria.tareq.leadership_principles.exercise.Question;
import com.norsaria.tareq.leadership_principles.sync_service.SyncService;
import com.norsaria.tareq.leadership_principles.data.AnswerType;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.util.List;

import org.apache.http.NameValuePair;

public class PowerApp extends Application {

    /**
     * Shared helper set in onCreate, so it is null until the application has been created.
     */
    public static DatabaseHelper database;
    private static Bitmap avatar;
    /**
     * True while the cached avatar is the drawable fallback rather than the user's stored image,
     * so getAvatar tries the file again on its next call.
     */
    private static boolean avatarIsDefault = false;

    public static Bitmap scaleBitmap(Bitmap bitmap, float scaledWidth) {
        // Keeps the aspect ratio: a 200x100 bitmap with scaledWidth 50 gets height 200*50/100...
        // rather 100*50/200 = 25, so the matrix scales by 0.25 and the filtered copy is 50x25.
        float scaledHeight = bitmap.getHeight() * scaledWidth / bitmap.getWidth();
        RectF imageRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF screenRect = new RectF(0, 0, scaledWidth, scaledHeight);

        Matrix transform = new Matrix();

        transform.setRectToRect(
                imageRect,
                screenRect,
                Matrix.ScaleToFit.CENTER
        );

        return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.getWidth(),
                bitmap.getHeight(),
                transform,
                true
        );
    }

    public static Bitmap decodeBase64Bitmap(String source) {
        byte[] bytes = Base64.decode(source, Base64.DEFAULT);
        BitmapFactory.Options options = new BitmapFactory.Options();

        // A sample size of 4 takes every fourth pixel on each side, so an 800x600 image decodes at
        // 200x150, a sixteenth of the pixels.
        options.inSampleSize = 4;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    public static String getPreference(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key yields the empty string, never null, which is why callers test isEmpty or
        // compare with equals.
        return prefs.getString(key, "");
    }

    public static String readStreamAsString(InputStream inputStream) throws IOException {
        // No charset is given, so bytes are read in the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();

        String line;
        while ((line = reader.readLine()) != null) {
            // Every line, the last one included, gets a "\n", so "a\r\nb" comes back as "a\nb\n".
            stringBuilder.append(line).append("\n");
        }

        // Closing the reader also closes the wrapped input stream.
        reader.close();
        return stringBuilder.toString();
    }

    public static <T extends RecordParser> void startActivityRequest(Activity activity,
                                                                     String url,
                                                                     List<NameValuePair> parameters,
                                                                     String cacheTag,
                                                                     Class<T> parserType,
                                                                     ResultListener listener,
                                                                     boolean deliverOnWorkerThread,
                                                                     String rootKey,
                                                                     ProgressListener progressListener) {
        // Hands the URL, parameters, activity, cache tag, both listeners and the thread flag to
        // MultipartUploader and starts it.
        new MultipartUploader(
                        url, parameters, activity,
                        cacheTag,
                        progressListener,
                        listener,
                        deliverOnWorkerThread).start();
    }

    /**
     * The system property "backend.url" (such as http://127.0.0.1:8080) replaces the scheme and
     * host of every address the app connects to; unset, the address stays as written.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("backend.url");
        if (server == null || server.isEmpty())
            return url;
        // The pattern matches a scheme, "://" and everything up to the first slash, so the path
        // and query survive; a URL without a scheme has nothing to match and comes back unchanged.
        return url.replaceFirst("^[a-zA-Z]+://[^/]+", server);
    }

    public static void openHomeScreen(Context context) {
        Intent startIntent;
        // An empty "ID" means no stored login, and "alwaysLogin" equal to "1" sends the user to
        // the login screen even when an ID is stored.
        if (getPreference(context, "ID").isEmpty() ||
                getPreference(context, "alwaysLogin").equals("1")) {
            startIntent = new Intent(context, LoginActivity.class);
        } else {
            startIntent = new Intent(context, ExercisesActivity.class);
        }

        context.startActivity(startIntent);
        // Finishing the caller drops the launching activity from the back stack; a context that is
        // not an Activity only starts the new screen.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void setPreference(Context context, String key, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);

        // commit writes synchronously, so a getPreference call right after it already sees the new
        // value.
        editor.commit();
    }

    public static <T extends RecordParser>
    void startContextRequest(
            Context context,
            String url,
            List<NameValuePair> parameters,
            String cacheTag,
            Class<T> parserType,
            ResultListener listener,
            boolean deliverOnWorkerThread,
            String rootKey,
            ProgressListener progressListener) {
        // Unlike startActivityRequest, this passes the root key and parser type on to FormPoster.
        new FormPoster(url, parameters,
                progressListener,
                context, cacheTag,
                rootKey,
                parserType,
                listener,
                deliverOnWorkerThread).start();
    }

    public static void setAvatar(Bitmap avatar) {
        // avatarIsDefault is left as it is, so if the cached image was the default drawable, the
        // next getAvatar still tries the stored file first.
        PowerApp.avatar = avatar;
    }

    public static void shakeView(View target) {
        // Focus is moved to the view first so the user sees which field is being flagged.
        target.requestFocus();

        Animation shake = AnimationUtils.loadAnimation(target.getContext(), R.anim.shake);
        target.startAnimation(shake);
    }


    public static void storeIntValue(String key, int value) {
        // The key is looked up as an exercise number, and the int is stored as its decimal string.
        Exercise exercise = Exercise.findByNum(key);
        exercise.submitResult(String.valueOf(value));
    }

    protected static void overrideTypefaceField(String fieldName,
                                                Typeface newFace) {
        Field field;
        try {
            field = Typeface.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            // The target is a static field, so the instance argument is null; a missing field or a
            // refused access only prints a stack trace and leaves the typeface as it was.
            field.set(null, newFace);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    static float percentOf(long total, long points) {
        // Integer division by zero would throw, so an empty total reports 0.
        if (total == 0)
            return 0;
        // Long integer arithmetic truncates before the float conversion: total 3 and points 2 give
        // 200/3 = 66, returned as 66.0.
        return (points * 100) / total;
    }

    /**
     * Clears all preferences and the local database, then broadcasts a logout.
     */
    public static void logout(Context context) {
        // Clearing the preferences also removes "ID", so a later openHomeScreen goes to the login
        // screen.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .clear()
                .commit();

        // A separate helper is opened for the wipe and closed afterwards, apart from the static
        // database field.
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.recreate(helper.getWritableDatabase());
        helper.close();

        context.sendBroadcast(
                new Intent(
                        "com.example.POWER.LOGOUT"
                )
        );
    }

    public static void loadFontFromAsset(
            Context context,
            String fieldName,
            String fileName) {
        final Typeface typeface = Typeface.createFromAsset(
                context.getAssets(), fileName);

        overrideTypefaceField(fieldName, typeface);
    }

    public static void resetProgress(String exerciseId) {
        Exercise exercise = Exercise.findByNum(exerciseId);
        exercise.setStat("0");
        Exercise.updateExercise(exercise);
    }

    public static byte[] readStreamAsBytes(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n = 0;
        // read returns -1 at end of stream, and only the n bytes actually read are copied; the
        // input stream is left open for the caller to close.
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }
        return output.toByteArray();
    }

    public static Bitmap getAvatar(Context context) {
        // Reloading when the cache holds the default lets an avatar file saved after the fallback
        // was shown be picked up.
        if (avatar == null || avatarIsDefault) {
            try (InputStream in = context.openFileInput(
                                "usravtr" + getPreference(context, "ID"))) {
                avatar = BitmapFactory.decodeStream(in);
                avatarIsDefault = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached when no image was cached and the file could not be opened or decoded; a "gndr"
        // of "0" picks the male drawable and any other value, the empty string included, the
        // female one.
        if (avatar == null) {
            int defaultAvatarId = getPreference(context, "gndr").equals("0") ?
                    R.drawable.avatar_male : R.drawable.avatar_female;
            avatar = BitmapFactory.decodeResource(
                    context.getResources(),
                    defaultAvatarId);
            avatarIsDefault = true;
        }

        return avatar;
    }

    public static void writeFile(Context context, String data, String filename) {
        try (OutputStreamWriter outputStreamWriter =
                    new OutputStreamWriter(context.openFileOutput(filename, Context.MODE_PRIVATE))) {
            outputStreamWriter.write(data);
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    public static void resetQuestions(String exerciseId) {
        List<Question> questions = Question.loadByExam(exerciseId);
        for (Question question : questions) {
            question.setUserAnswer(AnswerType.none);
            // Only selection indices 0 through 9 are cleared, and selectedIndex -1 marks no choice
            // before each question is saved.
            for (int i = 0; i < 10; i++)
                question.setSelected(i, false);
            question.selectedIndex = -1;

            Question.update(question, exerciseId);
        }
    }

    public static Bitmap decodeBase64BitmapOrNull(String source) {
        byte[] bytes;
        try {
            bytes = Base64.decode(source, Base64.DEFAULT);
            // No sample size is set here, so the image decodes at full size, unlike
            // decodeBase64Bitmap.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }catch (Exception e){

        }
        // Malformed Base64 throws and is swallowed, and undecodable bytes make decodeByteArray
        // return null, so both cases end in null.
        return null;
    }

    public static String questionTypeName(String qType){
        // qType must not be null; both "12" and "5" map to one name, as do "7" and "11", and any
        // other code falls through to the last return.
        if (qType.equals("12") || qType.equals("5"))
            return "yesorno";
        else if(qType.equals("6"))
            return "MONO_SELECT";
        else if(qType.equals("7"))
            return "SELECT_LIMITED";
        else if(qType.equals("8"))
            return "LEADERSHIP_MANAGEMENT";
        else if(qType.equals("9"))
            return "AGREE_AGAINST";
        else if(qType.equals("10"))
            return "VERTICAL_SELECT";
        else if(qType.equals("11"))
            return "SELECT_LIMITED";
        else if(qType.equals("13"))
            return "FEELINGS";

        return "bultiblechs";
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The sync service is started before anything else runs in the process.
        startService(new Intent(this, SyncService.class));

        // The SDK is initialised before activateApp logs the app activation.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        database = new DatabaseHelper(this);
        // Replace the system typefaces with the bundled Arabic fonts; failures are ignored
        try {
        loadFontFromAsset(this, "MONOSPACE", "NotoKufiArabic-Regular.ttf");
        loadFontFromAsset(this, "MONOSPACE_BOLD", "NotoKufiArabic-Bold.ttf");
        loadFontFromAsset(this, "SERIF", "NotoKufiArabic-Regular.ttf");
        loadFontFromAsset(this, "SERIF_BOLD", "NotoKufiArabic-Bold.ttf");
        loadFontFromAsset(this, "NORMAL", "NotoNaskhArabic-Regular.ttf");
        loadFontFromAsset(this, "NORMAL_BOLD", "NotoNaskhArabic-Bold.ttf");
        } catch (Exception e){}
    }
}
