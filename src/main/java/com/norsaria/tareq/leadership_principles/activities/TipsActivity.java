/*
 * Adds nothing of its own, so the screen runs only BaseActivity's receiver, status-bar and
 * side-menu setup.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.os.Bundle;

public class TipsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
