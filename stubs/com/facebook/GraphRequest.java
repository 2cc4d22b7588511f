package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook Android SDK's Graph API request (a sign-in service, not served by any
 * registry): only the "me" request exists. It answers on the main thread with the "me" object of
 * the token's account, or with an error when there is no token.
 */
public final class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    /**
     * Returns nothing here, while the SDK's executeAsync returns a GraphRequestAsyncTask for the
     * request it starts.
     */
    public void executeAsync() {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    callback.onCompleted(token.me, new GraphResponse(null));
                } else {
                    callback.onCompleted(null, new GraphResponse(new FacebookRequestError()));
                }
            }
        });
    }
}
