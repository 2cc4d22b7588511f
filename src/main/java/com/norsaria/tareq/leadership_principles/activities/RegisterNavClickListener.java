/*
 * Makes the register screen's footer button step back from page 1 to page 0, and submit the
 * registration from any other page.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

class RegisterNavClickListener implements View.OnClickListener {
    final RegisterActtivity activity;

    RegisterNavClickListener(RegisterActtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.viewPager.getCurrentItem() == 1) {
            activity.viewPager.setCurrentItem(0);
        } else {
            activity.register();
        }
    }
}
