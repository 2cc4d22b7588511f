/*
 * Click handler that opens the support dialog of the BaseActivity given to the constructor.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

class InfoIconClickListener implements View.OnClickListener {

		InfoIconClickListener(BaseActivity baseActivity) {
			activity = baseActivity;
		}

		final BaseActivity activity;

		@Override
		public void onClick(View v) {
			activity.showSupportDialog ();
		}
	}
