/*
 * Shows the answered questions of one exercise in a list, choosing the list adapter by the
 * exercise's question type name. setData must be called before the view is created, because
 * onCreateView reads the answers, exercise id and read-only flag straight away. The list and
 * footer are wired to AutoScrollListener and FooterClickListener, which read this fragment's
 * package-visible listView, adapter, listener and scroll fields.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.adapters.AgreeAgainstReportAdapter;
import com.norsaria.tareq.leadership_principles.adapters.AttributeListAdapter;
import com.norsaria.tareq.leadership_principles.adapters.GroupedCardAdapter;
import com.norsaria.tareq.leadership_principles.adapters.GroupedChoiceAdapter;
import com.norsaria.tareq.leadership_principles.adapters.LeadershipReportAdapter;
import com.norsaria.tareq.leadership_principles.adapters.LimitedSelectionAdapter;
import com.norsaria.tareq.leadership_principles.adapters.MonoSelectAdapter;
import com.norsaria.tareq.leadership_principles.adapters.ResultDetailAdapter;
import com.norsaria.tareq.leadership_principles.adapters.VerticalReportAdapter;
import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.ArrayList;

public class ResultDetailsFragment extends android.support.v4.app.Fragment {
	private View rootView;

	/**
	 * Package-visible so AutoScrollListener can read visible positions and scroll it.
	 */
	ListView listView;

	private String exerciseId;

	private ArrayList<Question> answers;

	private boolean readOnly;

	/**
	 * Assigned in setupAdapter; AutoScrollListener reads its count to skip empty lists.
	 */
	ResultDetailAdapter adapter;

	/**
	 * FooterClickListener skips its call while this is null.
	 */
	ProgressListener listener;

	int scrollState;

	/**
	 * While false, AutoScrollListener only records the scroll state and never scrolls.
	 */
	boolean scrollEnabled =false;

	public ResultDetailsFragment() {	
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated without a parent, so the root's layout_ attributes are not applied.
		rootView = inflater.inflate(R.layout.fragment_details_list, null);
		
		listView=(ListView)rootView.findViewById(R.id.res_details_listview);

		// Must follow the listView lookup, since setupAdapter attaches the adapter and scroll
		// listener to it.
		setupAdapter();
		
		rootView.findViewById(R.id.footer).setOnClickListener(new FooterClickListener(this));
		// Only the editable view of exercise "7" gets the extra footer row; exerciseId must be
		// non-null here.
		if(!readOnly && exerciseId.equals("7")){
			listView.addFooterView(View.inflate(getActivity(), R.layout.footer_sfdsmamddvnksn, null));
		}
		return rootView;
	}

	private void setupAdapter() {
		// The type name must match one of these branches; otherwise adapter is still null when
		// notifyDataSetChanged runs below.
		if(PowerApp.questionTypeName(exerciseId).equals("yesorno")){
			// For yesorno results the bottom footer is hidden, so FooterClickListener cannot be
			// reached for this type.
			rootView.findViewById(R.id.footer).setVisibility(View.GONE);
			adapter = new ResultDetailAdapter(getActivity(),answers,readOnly);
		}
		else if(PowerApp.questionTypeName(exerciseId).equals("bultiblechs")){
			adapter=new GroupedChoiceAdapter(getActivity(), answers, readOnly);
		}
		else if(PowerApp.questionTypeName(exerciseId).equals("srting")){
			adapter=new GroupedCardAdapter(getActivity(),answers, readOnly);
		}
		else if(PowerApp.questionTypeName(exerciseId).equals("MONO_SELECT")){
			adapter=new MonoSelectAdapter.ResultAdapter(getActivity(), answers, readOnly);
		}
		else if(PowerApp.questionTypeName(exerciseId).equals("SELECT_LIMITED")){
			adapter=new LimitedSelectionAdapter(getActivity(), answers, readOnly);
			((LimitedSelectionAdapter)adapter).setSelectedIndex(exerciseId.equals("7")? 7 : 5);
			listView.setDividerHeight(1);
		}
		else if(PowerApp.questionTypeName(exerciseId).equals("LEADERSHIP_MANAGEMENT")){
			adapter=new LeadershipReportAdapter(getActivity(),answers,readOnly);
		}
		else if(PowerApp.questionTypeName(exerciseId).equals("VERTICAL_SELECT")){
			// Unlike the other branches, this one loads the exam's questions with
			// Question.loadByExam instead of using the answers passed to setData.
			adapter=new AttributeListAdapter(getActivity(),Question.loadByExam(exerciseId),readOnly);
		}
		else if(PowerApp.questionTypeName(exerciseId).equals("AGREE_AGAINST")){
			adapter=new AgreeAgainstReportAdapter(getActivity(),answers,readOnly);
		}
		else if(PowerApp.questionTypeName(exerciseId).equals("FEELINGS")){
			adapter=new VerticalReportAdapter(getActivity(), answers, readOnly);
		}
		listView.setOnScrollListener(new AutoScrollListener(this));
		listView.setAdapter(adapter);		
		adapter.notifyDataSetChanged();
	}


	/**
	 * Keeps the given list by reference; must run before the fragment's view is created.
	 */
	public void setData(ArrayList<Question> answers, String exerciseId,
			boolean readOnly) {
		this.answers=answers;
		this.exerciseId=exerciseId;
		this.readOnly=readOnly;
	}
}
