/*
 * Forwards download progress reports to DownloadResultRunnable on the UI thread of the activity
 * that started the download, keeping the base activity, the fragment activity and the progress
 * dialog for the runnable to reach.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.dialog.ProgressDialogFragment;

class DownloadResultListener implements ProgressListener {
    final android.support.v4.app.FragmentActivity fragmentActivity;
    final ProgressDialogFragment dialog;
    final BaseActivity activity;

    DownloadResultListener(BaseActivity activity,
                           android.support.v4.app.FragmentActivity fragmentActivity,
                           ProgressDialogFragment dialog) {
        this.activity = activity;
        this.fragmentActivity = fragmentActivity;
        this.dialog = dialog;
    }

    /**
     * The report is not examined here; it is passed unchanged to the runnable.
     */
    @Override
    public void onProgress(Object progress) {
        fragmentActivity.runOnUiThread(new DownloadResultRunnable(this, progress));

    }
}
