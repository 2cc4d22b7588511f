/*
 * Handles a tap on one reason in the contact screen's drop-down. It copies the tapped row's tag,
 * which ContactReasonPopupClickListener sets to the reason text, into the reason field and closes
 * the popup.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;

/**
 * منفذ تحديد السبب ضمن النافذة المنبثقة.
 */
class ContactReasonClickListener implements View.OnClickListener {
    final ContactReasonPopupClickListener owner;
    final PopupWindow window;

    ContactReasonClickListener(ContactReasonPopupClickListener owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        String selectedReason = v.getTag().toString();
        TextView reasonView = ((TextView) owner.activity.findViewById(R.id.contact_reason));
        reasonView.setText(selectedReason);

        // The check keeps dismiss from running on a popup that is no longer shown.
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
