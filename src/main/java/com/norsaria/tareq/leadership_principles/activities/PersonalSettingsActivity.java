/*
 * Screen for personal settings. On creation it keeps the soft keyboard hidden and shows a toast
 * when no network is active or connecting. It then places a new PersonalSettingsFragment in the
 * holder view and wires the footer to a SettingsClickListener bound to that fragment. The title is
 * set in onPostCreate, and getSelectedMenuIndex reports 4 to the base class.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.fragments.PersonalSettingsFragment;
import com.norsaria.tareq.leadership_principles.fragments.PlaceholderFragment;

public class PersonalSettingsActivity extends BaseActivity implements View.OnClickListener {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
        	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        	setContentView( R.layout.activity_settings_per );
        	ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        	NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        	// The network check only warns; the settings fragment loads either way, with or
        	// without a connection.
        	boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting ();
        	if ( !isConnected ) Toast.makeText(PersonalSettingsActivity.this, R.string.no_internet_settings, Toast.LENGTH_SHORT).show();
        	PersonalSettingsFragment personal = new PersonalSettingsFragment ( );
        	android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        	fragmentTransaction.replace(R.id.personal_holder, personal);
        	fragmentTransaction.commit();
			// The footer listener gets the same fragment instance that was just committed, so it
			// acts on the fragment shown on screen.
			findViewById(R.id.footer).setOnClickListener( new SettingsClickListener( PersonalSettingsActivity.this , personal ) );
	    }

		@Override
		protected int getSelectedMenuIndex() {
			return 4;
		}

		@Override
		protected void onPostCreate( Bundle savedInstanceState) {
			// The title is written after super.onPostCreate, once the layout set in onCreate
			// supplies title_tv.
			super.onPostCreate(savedInstanceState);
			((TextView)findViewById(R.id.title_tv)).setText(getString(R.string.personal_settings));
		}

		@Override
		public void onClick(View v) {	
			if ( contentFragment != null ){
				contentFragment.onResultHidden();
				throw null;
			}
		}

		private PlaceholderFragment contentFragment;
	}
