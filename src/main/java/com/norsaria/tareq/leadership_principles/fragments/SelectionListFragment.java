/*
 * Shows a list of questions through LimitedSelectAdapter, with a counter text above it. The host
 * sets the questions and counter text. setQuestions works before or after the view exists and
 * rebuilds the adapter when the list is already there. Item clicks are passed on to an optional
 * outside listener.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.adapters.LimitedSelectAdapter;
import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.ArrayList;

public class SelectionListFragment extends Fragment implements AdapterView.OnItemClickListener {
    private View rootView;
    private ArrayList<Question> questions;
    /**
     * Applied only in onCreateView, so calling setCounterText later does not change a view that is
     * already shown.
     */
    private Spanned counterText;
    private ListView listView;
    private AdapterView.OnItemClickListener itemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_selection_list, null);
        listView = (ListView) rootView.findViewById(R.id.questions_grid);
        listView.setOnItemClickListener(this);
        listView.setAdapter(new LimitedSelectAdapter(
                getContext(), questions));
        ((TextView) rootView.findViewById(R.id.counter_tv)).setText(counterText);
        return rootView;
    }

    public void setCounterText(Spanned counterText) {
        this.counterText = counterText;
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setQuestions(ArrayList<Question> questions) {
        this.questions = questions;
        // Before onCreateView the list is null, so the questions are only stored and then used
        // when the view is created.
        if (listView != null)
            listView.setAdapter(new LimitedSelectAdapter(getContext(), this.questions));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With no listener set, item clicks are ignored.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(adapterView, view, position, id);
        }

    }
}
