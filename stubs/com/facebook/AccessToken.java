package com.facebook;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the Facebook Android SDK's access token (a sign-in service, not served by any
 * registry): a token belongs to one signed-in account and carries that account's "me" object,
 * which GraphRequest.newMeRequest hands back. Only the stand-in's LoginManager makes tokens. Its
 * string is the account id signed with the stand-in service's key, "id.signature", which the
 * backend replacement checks as the sign-in service would.
 */
public final class AccessToken {

    private static AccessToken current;

    final JSONObject me;

    public AccessToken(JSONObject me) {
        this.me = me;
    }

    /**
     * Signed from the id; the SDK returns the token string it holds.
     */
    public String getToken() {
        String id = me.optString("id");
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec("stand-in sign-in service key".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return id + "." + Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(mac.doFinal(id.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /** Used by the stand-in's LoginManager (sign-in sets it, logOut clears it). */
    public static void setCurrentAccessToken(AccessToken token) {
        // Only a field; the SDK also persists it.
        current = token;
    }
}
