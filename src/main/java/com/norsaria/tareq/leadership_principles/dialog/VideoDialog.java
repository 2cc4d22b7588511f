/*
 * An activity, not a DialogFragment, that shows the fragment_video layout. It sets a fixed video
 * id on the TheVideoFragment found in that layout and wires the back view to finish the activity.
 */
package com.norsaria.tareq.leadership_principles.dialog;

import android.os.Bundle;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.activities.BaseActivity;
import com.norsaria.tareq.leadership_principles.fragments.TheVideoFragment;

public class VideoDialog extends BaseActivity {

    //**********************************************************
    //***************** Fragments Definition *******************
    //**********************************************************
    private TheVideoFragment videoFragment;

    @Override
    protected int getSelectedMenuIndex() {
        return 3;
    }

    //**********************************************************
    //**************** Activity Life Cycle *********************
    //**********************************************************

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);

        setContentView(R.layout.fragment_video);

        // Looked up after setContentView, since the fragment comes from that layout; if none is
        // found, the call returns null and the next line throws.
        videoFragment = (TheVideoFragment) getSupportFragmentManager().findFragmentById(R.id.video_fragment_container);
        videoFragment.setVideoId("HrGlbaUVGtQ");

        findViewById(R.id.back).setOnClickListener(new VideoCloseListener(VideoDialog.this));
    }


}
