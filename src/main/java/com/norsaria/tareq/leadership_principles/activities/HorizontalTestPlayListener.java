/*
 * Reacts to messages from HorizontalTestPlayActivity's child screens. "DISMIS" finishes the
 * activity, and "BACK" removes its detailFragment with the grow-in and slide-out animations used
 * elsewhere.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.callbacks.Callback;

class HorizontalTestPlayListener implements Callback {
    final HorizontalTestPlayActivity activity;

    HorizontalTestPlayListener(HorizontalTestPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * The two checks are independent, and the literal-first equals makes a null result match
     * neither.
     */
    @Override
    public void onResult(Object result) {
        if (
                "DISMIS"
                .equals(result)) {
            activity.finish();
        }

        if (
                "BACK"
                .equals(result)) {
            android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager()
                    .beginTransaction();
            transaction.setCustomAnimations(R.anim.abc_grow_fade_in_from_bottom,
                    R.anim.abc_slide_out_top);
            transaction.remove(activity.detailFragment);
            // commit is asynchronous, so the fragment leaves on a later pass of the main thread
            // rather than during this call.
            transaction.commit();
        }
    }
}
