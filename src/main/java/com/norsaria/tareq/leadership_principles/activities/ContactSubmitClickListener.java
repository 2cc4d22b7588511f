/*
 * Validates and sends the contact form. The title, message and reason are checked in that order,
 * and the first failing field is shaken and stops the send. Otherwise a progress dialog is shown
 * and the form values are posted through PowerApp.startContextRequest, along with the app number,
 * app name and stored token. ContactSubmitCallback later closes the dialog through the shared
 * loaderDialog field and finishes the screen on a non-null result.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.UserProfile;
import com.norsaria.tareq.leadership_principles.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * منفذ زر الإرسال. يرسل النموذج.
 */
class ContactSubmitClickListener implements View.OnClickListener {
    final ContactUsActivity activity;
    /**
     * Replaced on each send that passes validation; ContactSubmitCallback reads it to dismiss the
     * dialog.
     */
    ProgressDialog loaderDialog;

    ContactSubmitClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String reason = ((TextView) activity.findViewById(R.id.contact_reason)).getText().toString();
        String message = ((TextView) activity.findViewById(R.id.message_field)).getText().toString();
        String messageTitle = ((TextView) activity.findViewById(R.id.message_title_et)).getText().toString();

        if (messageTitle.isEmpty()) {
            PowerApp.shakeView(activity.findViewById(R.id.message_title_et));
            return;
        }
        
        if (message.isEmpty()) {
            PowerApp.shakeView(activity.findViewById(R.id.message_field));
            return;
        }
        
        // If the reason field still holds the reason_contact placeholder text, no reason was
        // picked in the drop-down.
        if (reason.equals(activity.getString(R.string.reason_contact))) {
            PowerApp.shakeView(activity.findViewById(R.id.contact_reason));
            return;
        }

        // The progress dialog is shown before the request starts; ContactSubmitCallback closes it.
        loaderDialog = new ProgressDialog();
        // The fragment tag is built from the current time in milliseconds.
        loaderDialog.show(activity.getSupportFragmentManager(),
                System.currentTimeMillis()+"");

        List<NameValuePair> values = new ArrayList<>();
        values.add(new BasicNameValuePair("AppNum", "2"));
        values.add(new BasicNameValuePair("AppName", activity.getString(R.string.app_name)));
        values.add(new BasicNameValuePair("reson", reason));
        values.add(new BasicNameValuePair("message", message));
        values.add(new BasicNameValuePair("message_title", messageTitle));
        values.add(new BasicNameValuePair("token", PowerApp.getPreference(activity,"token")));

        PowerApp.startContextRequest(activity, "https://service.example/api/SendMail.php", values, "temp", UserProfile.class, new ContactSubmitCallback(this), false, "user_info", null);

    }
}
