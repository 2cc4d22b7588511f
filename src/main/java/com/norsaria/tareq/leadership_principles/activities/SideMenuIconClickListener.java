/*
 * Click handler that toggles the sliding menu of the BaseActivity given to the constructor,
 * calling toggle with true.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

class SideMenuIconClickListener implements View.OnClickListener {

		SideMenuIconClickListener(BaseActivity baseActivity) {
			activity = baseActivity;
		}

		final BaseActivity activity;

		@Override
		public void onClick(View v) {
			activity.slidingMenu.toggle(true);
		}
	}
