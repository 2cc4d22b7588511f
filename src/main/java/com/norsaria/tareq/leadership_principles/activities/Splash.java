/*
 * Launch screen. It tints the status bar on Lollipop and later and spins a loading icon. After a
 * two-second delay, a posted starter begins a two-second fade. When a fade ends, this activity,
 * acting as the animation listener, posts a permission check two seconds later.
 * onRequestPermissionsResult for code 11 calls navigateNext once every result is granted. onResume
 * schedules the same fade and spin through a second starter, and on first launch it runs right
 * after onCreate, so two sequences are queued.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.R;

public class Splash extends Activity implements Animation.AnimationListener {
    
    @Override
    public void onCreate( Bundle savedInstanceState ) {
    	super.onCreate(savedInstanceState);
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
        	Window window = getWindow(); 
        	window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.header_floor));
        
        }
        setContentView( R.layout.activity_splash );
        // Fill-after keeps the fully transparent end state instead of snapping back to opaque.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(this);
        findViewById(R.id.splash1).postDelayed(new SplashFadeStarter(
        		this,
        		alphaAnimation), 2000);
        // The pivot x and y are both half the layout width, e.g. a width of 80 gives (40, 40), so
        // the centre is correct for a square icon with a fixed width.
        RotateAnimation animation = new RotateAnimation(0.0f, 360.0f, 
                findViewById(R.id.loading_iv).getLayoutParams().width  / 2, 
                findViewById(R.id.loading_iv).getLayoutParams().width / 2 );
        animation.setDuration( 1000 );
        // Ten repeats after the first run give eleven one-second turns, about 11 seconds of
        // spinning.
        animation.setRepeatCount( 10 ) ;
        animation.setRepeatMode( Animation.RESTART ) ;
        animation.setFillAfter( true );
        findViewById(R.id.loading_iv).setAnimation(animation);

    }

    @Override
	protected void onResume() {
		super.onResume();
		 // Same fade and spin as in onCreate, with a different starter; they are scheduled again
		 // on every resume.
		 AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		    alphaAnimation.setDuration(2000);
		    alphaAnimation.setFillAfter(true);
		    alphaAnimation.setAnimationListener(this);
		    findViewById(R.id.splash1).postDelayed(new SplashFadeStarterAlt(
		    		this,
		    		alphaAnimation), 2000);
		    RotateAnimation animation = new RotateAnimation(0.0f, 360.0f, 
		            findViewById(R.id.loading_iv).getLayoutParams().width  / 2, 
		            findViewById(R.id.loading_iv).getLayoutParams().width / 2 );
		    animation.setDuration( 1000 );
		    animation.setRepeatCount( 10 ) ;
		    animation.setRepeatMode( Animation.RESTART ) ;
		    animation.setFillAfter( true );
		    findViewById(R.id.loading_iv).setAnimation(animation);

	}


	@Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_splash, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        int id = item.getItemId();

        // The settings item is consumed here with no action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

	/**
	 * Only the stored value "1" skips the intro; any other value opens IntroductionActivity and
	 * closes the splash. Once the splash is finishing, a later call (a check scheduled again by
	 * onResume) does nothing, so the next screen opens once.
	 */
	final void navigateNext() {
		if ( isFinishing() )
			return;
		String skipintro = PowerApp.getPreference( this ,
				"skpintro" );
		if ( skipintro.equals(  "1" ) ) 
			PowerApp.openHomeScreen( this );
		 else {
			startActivity ( new Intent ( this , IntroductionActivity.class  ) );
		    finish();
		}
	}

	@Override
	public void onAnimationEnd( Animation animation ) {
		findViewById(R.id.splash1).postDelayed(new SplashPermissionChecker(
				this), 2000);
		
	}

	@Override
	public void onAnimationRepeat( Animation animation ) {
		
		
	}

	@Override
	public void onAnimationStart( Animation animation ) {
	}
	

	   @Override
	    public void onRequestPermissionsResult( int requestCode, String permissions[], int[] grantResults ) {
			// Request codes other than 11 are ignored; for code 11, fine stays true unless some
			// result is not granted.
			boolean fine = true;
			switch( requestCode ) {
				case 11:
					for (  int result : grantResults ) {
						// Every entry must be PERMISSION_GRANTED; a single denial
						// keeps the user on the splash. With no results the loop never runs and
						// navigation goes ahead.
						fine = fine & ( result == PackageManager.PERMISSION_GRANTED );
					}
					if ( fine ) 
					navigateNext();
			}
	    }

}
