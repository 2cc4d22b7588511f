/*
 * Back-button handler for VideoDialog: a click finishes the activity, which closes the video
 * screen.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.view.View;

class VideoCloseListener implements View.OnClickListener {
    final VideoDialog dialog;
    VideoCloseListener(VideoDialog f) {
        dialog = f;
    }
    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}
