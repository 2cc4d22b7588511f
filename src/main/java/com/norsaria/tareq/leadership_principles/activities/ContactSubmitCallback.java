package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ResultListener;

class ContactSubmitCallback implements ResultListener {
    final ContactSubmitClickListener owner;

    ContactSubmitCallback(ContactSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        // The loader closes on any result; a null result leaves the form open, and any other
        // result closes the contact screen.
        owner.loaderDialog.dismiss();
        if (result != null) {
            owner.activity.finish();
        }
    }
}
