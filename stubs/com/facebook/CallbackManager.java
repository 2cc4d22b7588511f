package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook Android SDK's callback manager (a sign-in service, not served by any
 * registry): the stand-in login never starts another activity, so no result is ever its own.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Always false; the SDK's manager claims its own login results.
                    return false;
                }
            };
        }
    }
}
