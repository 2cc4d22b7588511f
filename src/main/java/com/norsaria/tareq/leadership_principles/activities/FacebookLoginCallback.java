package com.norsaria.tareq.leadership_principles.activities;

import android.widget.Toast;

/**
 * Receives the Facebook login outcomes for LoginActivity.
 */
class FacebookLoginCallback implements com.facebook.n<com.facebook.login.L> {

  final LoginActivity activityT;

  FacebookLoginCallback(LoginActivity activityt) {
    this.activityT = activityt;
  }

  @Override
  public void a(com.facebook.login.L loginResult) {
    // On success the login result is passed on to FacebookMeCallback.
    com.facebook.F.a(loginResult.a(), new FacebookMeCallback(this)).c();
  }

  @Override
  public void a(com.facebook.p exception) {
    // Only for an com.facebook.m exception with a non-null b_2.c() is J.a().b() called; every
    // error shows the toast.
    if (exception instanceof com.facebook.m) {
      if (com.facebook.b_2.c() != null) {
        com.facebook.login.J.a().b();
      }
    }
    Toast.makeText(activityT.getApplicationContext(), "in LoginResult on error, try again", Toast.LENGTH_LONG).show();
  }

  @Override
  public void onCancel() {
    Toast.makeText(activityT.getApplicationContext(),"in LoginResult on cancel",Toast.LENGTH_LONG).show();
  }
}
