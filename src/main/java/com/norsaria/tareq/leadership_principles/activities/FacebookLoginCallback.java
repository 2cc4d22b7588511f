/*
 * Handles the Facebook login result. Success fires an asynchronous Graph "me" request with the new
 * access token, answered by FacebookMeCallback. Errors and cancellation only show a long toast on
 * the application context.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.widget.Toast;

class FacebookLoginCallback implements com.facebook.FacebookCallback<com.facebook.login.LoginResult> {

  final LoginActivity activity;

  FacebookLoginCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(com.facebook.login.LoginResult loginResult) {
    // FacebookMeCallback receives this object, so it can reach the login activity through its
    // field.
    com.facebook.GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookMeCallback(this)).executeAsync();
  }

  @Override
  public void onError(com.facebook.FacebookException exception) {
    // Only an authorization error with a current access token logs out first; every
    // error shows the toast.
    if (exception instanceof com.facebook.FacebookAuthorizationException) {
      if (com.facebook.AccessToken.getCurrentAccessToken() != null) {
        com.facebook.login.LoginManager.getInstance().logOut();
      }
    }
    Toast.makeText(activity.getApplicationContext(), "in LoginResult on error, try again", Toast.LENGTH_LONG).show();
  }

  @Override
  public void onCancel() {
    Toast.makeText(activity.getApplicationContext(),"in LoginResult on cancel",Toast.LENGTH_LONG).show();
  }
}
