/*
 * Receives the Graph API user object after Facebook login and turns it into a sign-in request to
 * the app's server. When the response has no error, it reads the profile fields, encodes gender,
 * shows a progress dialog on the parent's activity, and posts the current access token with an
 * empty username and password. The result goes to a SignInResponseHandler, which dismisses the
 * dialog and keeps the Facebook fields to prefill registration if sign-in yields no profile. On an
 * error response nothing is shown or sent.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.data.UserProfile;
import com.norsaria.tareq.leadership_principles.dialog.ProgressDialog;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class FacebookMeCallback implements
		GraphRequest.GraphJSONObjectCallback {

	final FacebookLoginCallback parent;

	FacebookMeCallback(final FacebookLoginCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onCompleted(JSONObject user, GraphResponse response) {
		if (response.getError() == null) {
			String email = user.optString("email");
			String fullName = user.optString("name");
			String firstName = user.optString("first_name");
			String lastName = user.optString("last_name");
			String gender = user.optString("gender");
			// optString returns an empty string for a missing key, so a missing gender, or any
			// value other than "male" in any letter case, becomes "1".
			if (gender.toLowerCase().equals("male")) {
				gender = "0";
			} else {
				gender = "1";
			}
			String token = AccessToken.getCurrentAccessToken().getToken();
			String userName = user.optString("id");
			String avatarSource = "https://graph.facebook.com/" + userName + "/picture?type=large";
			ProgressDialog dialog = new ProgressDialog();

			// The current time in milliseconds serves as the fragment tag, so each dialog gets a
			// distinct tag.
			dialog.show(this.parent.activity.getSupportFragmentManager(), "" + System.currentTimeMillis());

			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("page", "sign_in"));
			params.add(new BasicNameValuePair("facebook_token", token));
			params.add(new BasicNameValuePair("username", ""));
			params.add(new BasicNameValuePair("password", ""));

			// By the handler constructor's argument order, firstName fills its username slot and
			// the Graph id fills its facebookId slot.
			PowerApp
					.startContextRequest(
							this.parent.activity,
							"https://service.example/api/sign-in.php",
							params,
							"temp-lgin",
							UserProfile.class,
							new SignInResponseHandler(this, dialog, fullName, gender, email, token, firstName, userName),
							false, "user_info", null);
		}
	}

}
