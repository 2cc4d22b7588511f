/*
 * Adapts a ResultListener to a ProgressListener. Every progress event, whatever its value, becomes
 * a single onResult(null) on the wrapped listener. The call is skipped when no listener was given.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.ResultListener;

final class NullSafeCallback
        implements ProgressListener {
    final ResultListener callback;

    NullSafeCallback(ResultListener resultlistener) {
        callback = resultlistener;
    }

    @Override
    public void onProgress(Object obj) {
        if (callback != null)
            callback.onResult(null);
    }
}
