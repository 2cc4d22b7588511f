/*
 * Two-page sign-up form: a ViewPager holds the account fragment at position 1 and the profile
 * fragment at position 0, both prefilled from intent extras, and the footer listener drives
 * navigation. register checks the account fields in a fixed order and stops at the first problem.
 * Once they pass, it shows a progress dialog and posts the form; the reply is parsed as
 * UserProfile and goes to RegisterResponseCallback. saveProfile posts the same fields with the
 * stored ID and token and mirrors them into preferences. It also writes the avatar to a private
 * PNG file. onRegistered and loadExercises lead on to the exercise list.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.UserProfile;
import com.norsaria.tareq.leadership_principles.dialog.ProgressDialog;
import com.norsaria.tareq.leadership_principles.fragments.RegisterStepOneFragment;
import com.norsaria.tareq.leadership_principles.fragments.RegisterStepTwoFragment;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RegisterActtivity extends BaseActivity {
	    
		@Override
	    protected void onCreate( Bundle savedInstanceState ) {
	    	super.onCreate(savedInstanceState);
	        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	        setContentView( R.layout.activity_register );
	        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	        hideHeaderIcons();
	        viewPager = (ViewPager) findViewById ( R.id.register_viewpager);
	        viewPager.addOnPageChangeListener( new RegisterPageListener( this ));
	        viewPager.setAdapter( new RegisterPagerAdapter (  getSupportFragmentManager() ) );
	        infoFragment = new RegisterStepOneFragment ( );
	        profileFragment = new RegisterStepTwoFragment ( );
			// Absent extras come back as null and are replaced with empty strings below; if a read
			// throws, fields not yet read keep their initial empty strings.
			try {
				fullName = getIntent().getStringExtra("fullName");
				email = getIntent().getStringExtra("emaikl");
				gender = getIntent().getStringExtra("gndr");
				facebookToken = getIntent().getStringExtra("token");
				username = getIntent().getStringExtra("username");
				picturePath = getIntent().getStringExtra("picpa");
	        } catch ( Exception e ) {
				
			}
	        gender = gender == null ? "" : gender;
	        infoFragment.setEmail( email == null ? "" : email );
	        infoFragment.setUsername( username == null ? "" : username );
	        // An empty gender shows the placeholder prompt; code "0" maps to the first label and
	        // any other code to the second.
	        profileFragment.setGender( gender.isEmpty() ? "اختر الجنس" : ( gender.equals("0") ? "ذكر" : "انثى" ) );
	        profileFragment.setAvatarPath( picturePath == null ? "" : picturePath );
	        profileFragment.setFullName( fullName == null ? "" : fullName );
	        // Starts on page 1, the account fragment, which register also returns to whenever a
	        // check fails.
	        viewPager.setCurrentItem( 1 );
	        findViewById(R.id.ovar_left).setAlpha(1.0f);
	        findViewById(R.id.ovar_middle).setAlpha(0.0f);
	        
	    	findViewById(R.id.footer).setOnClickListener( new RegisterNavClickListener( this ) );
	    }

	    
		@Override
		protected void onPostCreate( Bundle savedInstanceState) {
			super.onPostCreate(savedInstanceState);
			((TextView)findViewById(R.id.title_tv)).setText("حساب جديد");
		}


		private RegisterStepTwoFragment profileFragment;
	    private RegisterStepOneFragment infoFragment;

		/**
		 * Fixed two-page adapter that hands out the two fragments built in onCreate rather than
		 * creating new ones.
		 */
		private class RegisterPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	    	public RegisterPagerAdapter( android.support.v4.app.FragmentManager fragmentManager) {
				super( fragmentManager);
			}

			@Override
	    	public int getCount() {
	    		// Returns 2, one for each fragment that getItem hands out.
	    		return 2;
	    	}
	    	
	    	@Override
	    	public android.support.v4.app.Fragment getItem( int position ) {
	    		// Position 1 gives the account fragment; every other position gives the profile
	    		// fragment.
	    		return position == 1 ? infoFragment : profileFragment;
	    	}
	    }

	    
	    /**
	     * Created by register only after all checks pass; it stays null until then.
	     */
	    ProgressDialog loadingDialog;
	    ViewPager viewPager;
	    
		/**
		 * Checks, in order, the username, the password, that an email is present, the email
		 * format, the password confirmation and the agreement state. The first failure shows a
		 * toast, returns to page 1, focuses the field where there is one, and sends nothing.
		 */
		public void register() {
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			if ( infoFragment.getUsername().isEmpty() ) {
				Toast.makeText(this, R.string.un_is_empty, Toast.LENGTH_SHORT).show();
				viewPager.setCurrentItem( 1 ) ;
				infoFragment.focusField( R.id.un_et );
				return;
			}
			if ( infoFragment.getPassword().isEmpty() ) {
				Toast.makeText(this, R.string.pass_is_empty, Toast.LENGTH_SHORT).show();
				viewPager.setCurrentItem( 1 ) ;
				infoFragment.focusField( R.id.pass_et );
				return;
			}
			if ( infoFragment.getEmail().isEmpty() ) {
				Toast.makeText(this, R.string.email_is_empty, Toast.LENGTH_SHORT).show();
				viewPager.setCurrentItem( 1 ) ;
				infoFragment.focusField( R.id.email_et );
				return;
			}
			if ( !infoFragment.isEmailValid() ) {
				Toast.makeText(this, R.string.email_is_not_valid, Toast.LENGTH_SHORT).show();
				viewPager.setCurrentItem( 1 ) ;
				infoFragment.focusField( R.id.email_et );
				return;
			}
			if ( !infoFragment.getPassword().equals( infoFragment.getPasswordConfirm() ) ) {
				Toast.makeText(this, R.string.pass_conf_no_match, Toast.LENGTH_SHORT).show();
				viewPager.setCurrentItem( 1 ) ;
				infoFragment.focusField( R.id.pass_confirm_et );
				return;
			}
			// shouldShowIntro returning true counts as not having agreed; this check has no field
			// to focus.
			if ( infoFragment.shouldShowIntro() ) {
				Toast.makeText(this, R.string.didnt_agree, Toast.LENGTH_SHORT).show();
				viewPager.setCurrentItem( 1 ) ;
				return;
			}
			loadingDialog = new ProgressDialog ( );
			// The tag is the current time in milliseconds, so each registration attempt adds its
			// dialog under a distinct tag.
			loadingDialog.show( getSupportFragmentManager() , ""  + System.currentTimeMillis());
			
			nameValuePairs.add(new BasicNameValuePair ("username", infoFragment.getUsername()));
			nameValuePairs.add(new BasicNameValuePair ("password", infoFragment.getPassword()));
			nameValuePairs.add(new BasicNameValuePair ("email", infoFragment.getEmail()));
			nameValuePairs.add(new BasicNameValuePair ("name", profileFragment.getFullName()));
			// facebookToken can be null when the intent lacked it, and it is sent as it stands.
			nameValuePairs.add(new BasicNameValuePair ("facebook_token", facebookToken));
			nameValuePairs.add(new BasicNameValuePair ("birth_date", profileFragment.getBirthdate()));
			nameValuePairs.add(new BasicNameValuePair ("gender", profileFragment.getGenderCode()));
			nameValuePairs.add(new BasicNameValuePair ("mobile", profileFragment.getPhone()));
			nameValuePairs.add(new BasicNameValuePair ("photo", profileFragment.getAvatarBase64()));
			
			// Runs with this activity as context; the reply is parsed as UserProfile and passed to
			// RegisterResponseCallback.
			PowerApp.startContextRequest ( 
					this,
					"https://server.example/projects/app/api/SignUp.php",
					
					nameValuePairs ,
					"reg-te", 
					UserProfile.class, 
					new RegisterResponseCallback ( this ),
					false,
					"user_info",
					null
					);
		}



		/**
		 * Sends the edited profile with the stored ID and updates the local preferences. When an
		 * avatar is present, it also saves it. None of register's checks run here.
		 */
		public void saveProfile ( ) {
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair ("id", 
					PowerApp.getPreference(RegisterActtivity.this,
							"ID")));
			nameValuePairs.add(new BasicNameValuePair ("username", infoFragment.getUsername()));
			nameValuePairs.add(new BasicNameValuePair ("password", infoFragment.getPassword()));
			nameValuePairs.add(new BasicNameValuePair ("email", infoFragment.getEmail()));
			nameValuePairs.add(new BasicNameValuePair ("name", profileFragment.getFullName()));
			nameValuePairs.add(new BasicNameValuePair ("birth_date", profileFragment.getBirthdate()));
			nameValuePairs.add(new BasicNameValuePair ("gender", profileFragment.getGenderCode()));
			nameValuePairs.add(new BasicNameValuePair ("mobile", profileFragment.getPhone()));
			nameValuePairs.add(new BasicNameValuePair ("photo", profileFragment.getAvatarBase64()));
			
			PowerApp.setPreference(RegisterActtivity.this, "username", infoFragment.getUsername());
			PowerApp.setPreference(RegisterActtivity.this, "fullName", profileFragment.getFullName());
			// Birthdate text shaped like "d - m - y" is reordered to "y-m-d"; e.g. "05 - 03 -
			// 1990" becomes "1990-03-05". Text in any other shape is stored unchanged.
			PowerApp.setPreference(RegisterActtivity.this, "date", profileFragment.getBirthdate().replaceAll("^(\\d+) - (\\d+) - (\\d+)$", "$3-$2-$1"));
			PowerApp.setPreference(RegisterActtivity.this, "emaikl", infoFragment.getEmail());
			PowerApp.setPreference(RegisterActtivity.this, "mbile", profileFragment.getPhone());
			PowerApp.setPreference(RegisterActtivity.this, "gndr", profileFragment.getGenderCode());
			// setAvatar is called even when decoding yields null; only a non-null bitmap is
			// written to disk.
			if ( profileFragment.getAvatarBase64()  != null && !profileFragment.getAvatarBase64().isEmpty() ) {
				Bitmap myBitmap = PowerApp.decodeBase64Bitmap( profileFragment.getAvatarBase64() );
				PowerApp.setAvatar(myBitmap);
				if ( myBitmap != null ) {
					FileOutputStream fos = null;
					try {
						// The file name is "usravtr" followed by the stored ID, in private app
						// storage; PNG is lossless, so the quality value 100 has no effect.
						fos = openFileOutput("usravtr" + PowerApp.getPreference(RegisterActtivity.this,
							"ID"), Context.MODE_PRIVATE);
					myBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos );
					} catch ( Exception e ) {
						e.printStackTrace();
					} finally {
						// The stream is closed whether or not compressing succeeded, and a close
						// failure is only printed.
						try {
							if ( fos != null ) fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			// The token is appended only for the profile edit; register does not send one.
			nameValuePairs.add(new BasicNameValuePair ("token", PowerApp.getPreference(this,
						"token")));
			PowerApp.startContextRequest ( 
					RegisterActtivity.this,
					"https://server.example/projects/app/api/EditProfile.php",
					nameValuePairs ,
					"edit-te", 
					UserProfile.class, 
					new EditProfileResponseCallback ( RegisterActtivity.this ),
					false,
					"user_info",
					null
					);
			
		}
		
				
		/**
		 * After sign-up: with no exercises stored yet the list is requested first, otherwise the
		 * exercise list opens (ExercisesCheckCallback).
		 */
		final void onRegistered ( ) {
			new ExercisesCheckCallback ( this ).onResult ( null );
		}

		/**
		 * Requests the exercise list with the stored token and the fixed AppNum "2". The reply is
		 * parsed as Exercise and passed to ExercisesLoadCallback through startActivityRequest,
		 * unlike the two context requests above.
		 */
		final void loadExercises ( ) {
	        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	        nameValuePairs.add ( new BasicNameValuePair ( "token", PowerApp.getPreference(this, 
	        		"token")));
	        nameValuePairs.add ( new BasicNameValuePair ( "AppNum", "2"));
		 	PowerApp.startActivityRequest ( 
					RegisterActtivity.this,
					"https://server.example/projects/app/api/GetExercises.php",
	    			nameValuePairs ,
	    			"temp", Exercise.class, 
	    			new ExercisesLoadCallback ( this ),
	    			false,
	    			"exercises",
	    			null
	    			);
	    }
		/**
		 * onCreate overwrites these with intent extras, possibly with null; only the values given
		 * to the fragments are turned back into empty strings.
		 */
		String fullName = "", email = "", gender = "", facebookToken = "", username = "", picturePath = "";
}
