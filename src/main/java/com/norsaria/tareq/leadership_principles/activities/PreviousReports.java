/*
 * Lists the stored report attempts of one exercise, chosen by the "id" intent extra, shows how
 * many attempts remain, and opens a tabbed result view for a report. The back, correct-answers and
 * row-select actions each get a listener bound to this activity and the exercise. onBackPressed
 * closes the detail fragment when detailFragment is set, and leaves the screen only when it is
 * not.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.NumberConverter;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.adapters.ReportTryAdapter;
import com.norsaria.tareq.leadership_principles.fragments.ResultFragment;
import com.norsaria.tareq.leadership_principles.fragments.ResultTabsFragment;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;
import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.ArrayList;

public class PreviousReports extends BaseActivity {
        
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView( R.layout.activity_prev_reports);
            listView = (ListView) findViewById ( R.id.reports_lv ) ;
            adapter = new ReportTryAdapter( PreviousReports.this );
            listView.setAdapter( adapter );
            // Every line below dereferences exercise, so this lookup has to find one for the given
            // id.
            Exercise exercise = Exercise.findByNum(getIntent().getStringExtra("id"));
            // The text set next shows times minus attempts, each converted to double and
            // truncated; e.g. times "5" and attempts "2" give 3 remaining, with times shown as
            // stored.
            adapter.addAll( exercise.getReportItems( ) );
            ((TextView)findViewById(R.id.tries)).setText(
            		 "لديك " +
            		( NumberConverter.toDouble ( exercise.getTimes() ).intValue() - NumberConverter.toDouble ( exercise.getAttempts() ).intValue() )
            		+ " محاولة متبقية لحل التمرين، من أصل "
            		+
            		exercise.getTimes()
            		+ " محاولة قمت بشرائها."
            		); 
            
            ((TextView)findViewById(R.id.exercise_name)).setText(exercise.toString());
            findViewById(R.id.back_home).setOnClickListener(new PreviousReportsCloseListener(this));
            findViewById(R.id.correct_answers).setOnClickListener(new ShowAnswersListener(this, exercise));
            // A row selection is routed through the adapter's listener, not through a ListView
            // click listener.
            adapter.setListener(new ReportSelectListener(this, exercise));
        }

		com.norsaria.tareq.leadership_principles.adapters.ReportTryAdapter adapter;
		private ListView listView; 
		ResultFragment resultFragment;
		
		@Override
		public void onBackPressed() {
			// footer2 is hidden on every back press, whether or not a detail view is open.
			findViewById(R.id.footer2).setVisibility(View.GONE);
			
			// With a detail fragment open, back removes it and restores the app-name title instead
			// of closing the screen.
			if (detailFragment == null) {
				super.onBackPressed();
			} else {
				android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager(  );
				android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.remove( detailFragment );
				fragmentTransaction.commit();
				// Cleared so that the next back press closes the activity.
				detailFragment = null;
				((TextView)findViewById(R.id.title_tv)).setText(R.string.app_name);
			}
			
		}

		android.support.v4.app.Fragment detailFragment;

		/**
		 * Loads the questions of the given exam id and hands them to a new ResultTabsFragment with
		 * a DismissCallback. That fragment then replaces the content of det_report_holder with
		 * grow and slide animations.
		 */
		void showReport(String exid) {
			 
			ArrayList<Question> questions = Question.loadByExam(exid);
			ResultTabsFragment resultFragment = new ResultTabsFragment ( ) ;
			resultFragment.setData(questions, exid);
			resultFragment.setListener(new DismissCallback(this, resultFragment));
			android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(
            		R.anim.abc_grow_fade_in_from_bottom,
            		R.anim.abc_slide_out_top);
			fragmentTransaction.replace ( R.id.det_report_holder , resultFragment );
			fragmentTransaction.commit();
		}
	}
