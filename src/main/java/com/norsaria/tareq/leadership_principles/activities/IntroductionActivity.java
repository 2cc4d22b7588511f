/*
 * Shows the introduction screen with an embedded video. onCreate wires the skip button, a second
 * button and the skip checkbox to their own listeners, then gives the video fragment a fixed video
 * id.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.os.Bundle;
import android.widget.CheckBox;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.fragments.TheVideoFragment;

public class IntroductionActivity extends BaseActivity {

    private TheVideoFragment videoFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_introduction);
        findViewById(R.id.skip_intro_btn).setOnClickListener(new IntroSkipClickListener(this));
        findViewById(R.id.measurement_idea_btn).setOnClickListener(new IntroDialogClickListener(this));
        ((CheckBox) findViewById(R.id.skip_intro_cb)).setOnCheckedChangeListener(new IntroSkipCheckListener(this));
        // The video fragment is declared in the layout, so it exists once setContentView has run;
        // the cast assumes it is a TheVideoFragment.
        videoFragment = (TheVideoFragment) getSupportFragmentManager().findFragmentById(
                R.id.video_fragment_container);

        videoFragment.setVideoId("HrGlbaUVGtQ");
    }

    @Override
    protected void onResume() {
        // Adds nothing beyond the superclass.
        super.onResume();
    }

}
