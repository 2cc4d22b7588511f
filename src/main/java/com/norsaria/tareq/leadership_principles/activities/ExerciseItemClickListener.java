/*
 * Routes a tap on an exercise row to one of three outcomes. A locked exercise opens a buy dialog
 * whose callback gets the adapter index. A numbered one starts ExerciseTipsActivity. Any other
 * gets the download dialog, whose callback re-clicks the same row. Before routing, each tap
 * flashes the row's background and schedules ListItemBackgroundUpdater for 100 ms later.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.dialog.BuyDialog;

/**
 * Handles taps on the exercise list; list positions are offset by one from adapter indexes because
 * row 0 is a header.
 */
class ExerciseItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Package access, so the callbacks created here can reach the activity's list and adapter.
	 */
	final ExercisesActivity activity;

	ExerciseItemClickListener(ExercisesActivity exercisesActivity) {
		activity = exercisesActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position,
			long id) {

		// the first row is a header, not an exercise
		if ( position == 0 ) return;
		// Any exception from the flash, such as the null view of a re-click, is swallowed so the
		// routing below still runs.
		try {
			view.findViewById(R.id.main_list_item).setBackgroundResource(R.drawable.gv_bg_light);
			// Row flashes the light background, then ListItemBackgroundUpdater runs 100 ms later
			// with the adapter index.
			view.postDelayed(new ListItemBackgroundUpdater(this, view, position - 1), 100);
		} catch ( Exception e ) {
			
		}
		
		// A locked exercise only opens the buy dialog and goes no further.
		if ( activity.adapter.getItem( position - 1 ).isLocked() ) {
			BuyDialog buyDialog = new BuyDialog ( ) ;
			buyDialog.setTitle(activity.getString( R.string.need_to_buy));
			buyDialog.setFinishText( activity.getString( R.string.buy_now ) );
			buyDialog.setBackText(activity.getString( R.string.buy_all ));
			buyDialog.setCallback ( new ExerciseItemCallback ( this, position - 1 ) );
			
			// Using the current time as the tag keeps each dialog's tag distinct.
			buyDialog.show( activity.getSupportFragmentManager() , "" + System.currentTimeMillis( ) );
			return;
		}
		// Numbered exercises open ExerciseTipsActivity with "excid"; others get the download
		// dialog, which re-clicks the row afterwards.
		if ( activity.adapter.getItem( position - 1 ).isNumbered() ) {
			Intent intent = new Intent ( activity , ExerciseTipsActivity.class );
			intent.putExtra ( "excid" , activity.adapter.getItem( position - 1 ).getNum() );
			activity.startActivity(intent);
			
		} else 
		ExercisesActivity.showDownloadDialog(activity , activity.adapter.getItem( position - 1 ) , new ExerciseDownloadedCallback ( this , position - 1 ));
	}

}
