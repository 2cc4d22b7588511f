/*
 * Hosts two ViewPager pages, each a ResultDetailsFragment over the same answers and exercise: page
 * 0 is read-only and page 1 is editable. SmartTabLayout draws the tab strip from the pager's
 * titles. The footer and back views get TabsDismissClickListener and BackClickListener, which
 * reach the Callback through the package-visible listener field. setData and setListener must be
 * called before the view is created.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.callbacks.Callback;
import com.norsaria.tareq.leadership_principles.exercise.Question;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

public class ResultTabsFragment extends android.support.v4.app.Fragment {
	private View rootView;

	private ViewPager pager;

	/**
	 * Package-visible so BackClickListener can call onResult on it.
	 */
	Callback listener;

	private ArrayList<Question> answers;

	private String exerciseId;

	private SmartTabLayout tabLayout;

	public ResultTabsFragment() {
	
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_result_det, null);
		
		pager=(ViewPager)rootView.findViewById(R.id.details_pager);
		// Pages are managed by the FragmentManager this fragment is attached to, not by
		// getChildFragmentManager.
		pager.setAdapter(new ResultPagerAdapter(getFragmentManager()));
		tabLayout=(SmartTabLayout)rootView.findViewById(R.id.details_pager_indicator);
		
		
		rootView.findViewById(R.id.footer).setOnClickListener(new TabsDismissClickListener(this));
		rootView.findViewById(R.id.back_to_res).setOnClickListener(new BackClickListener(this));
		
		// Must run after the pager has its adapter, since the tab strip is built from the
		// adapter's page count and titles.
		tabLayout.setViewPager(pager);
		
		return rootView;
	}

	public void setListener(Callback listener) {
		this.listener=listener;
	}

	public void setData(ArrayList<Question> answers, String exerciseId) {
		this.answers=answers;
		this.exerciseId=exerciseId;
	}


	/**
	 * Always two pages; each page reads the outer fragment's answers and exerciseId at the moment
	 * it is created.
	 */
	private class ResultPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
		
		
		
		public ResultPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {			
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return position==0?
					getString(R.string.your_answers):
					getString(R.string.correct_answers);
		}

		@Override
		public android.support.v4.app.Fragment getItem(int position) {
			ResultDetailsFragment f= new ResultDetailsFragment();
			// Position 0 gets readOnly true and position 1 false; both pages share one answers
			// list.
			f.setData(answers,exerciseId,position==0);
			return f;			
		}
		
	}
}
