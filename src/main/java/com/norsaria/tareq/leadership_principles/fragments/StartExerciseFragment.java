/*
 * Shows the start screen of one exercise with a square image sized from the screen width. The
 * start button hands off to StartExerciseClickListener, which reads the package-visible
 * exerciseId, so setExerciseId must be called before the button is pressed.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsaria.tareq.leadership_principles.R;

public class StartExerciseFragment extends android.support.v4.app.Fragment {
	String exerciseId;

	private View rootView;

	
	public StartExerciseFragment() {
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_start_exercise, null);
		
		rootView.findViewById(R.id.start_button).setOnClickListener(new StartExerciseClickListener(this));

		ViewGroup.LayoutParams layoutParams=rootView.findViewById(R.id.tarek_iv).getLayoutParams();
		// The image is made square, each side 40% of the screen width; a 1080 px wide screen gives
		// 432 px.
		layoutParams.width= (int) (getResources().getDisplayMetrics().widthPixels/2.5);
		layoutParams.height= (int) (getResources().getDisplayMetrics().widthPixels/2.5);
		rootView.findViewById(R.id.tarek_iv).setLayoutParams(layoutParams);
		return rootView;
	}
	
	
	public void setExerciseId(String exerciseId) {
		this.exerciseId=exerciseId;
	}

}
