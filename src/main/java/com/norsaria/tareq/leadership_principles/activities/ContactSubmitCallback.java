package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ResultListener;

class ContactSubmitCallback implements ResultListener {
    final ContactSubmitClickListener owner;

    ContactSubmitCallback(ContactSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        // A null result leaves the form open, and any other result closes the contact screen.
        if (result != null) {
            owner.activity.finish();
        }
    }
}
