/*
 * Shows a list of Question objects as cards in a grid and passes item clicks on to a listener set
 * from outside. The questions may be given before or after the view is built. In both cases the
 * grid ends up with a QuestionCardAdapter over the latest list.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.adapters.QuestionCardAdapter;
import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.ArrayList;

public class QuestionsGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    private GridView gridView;
    private AdapterView.OnItemClickListener itemClickListener;
    private ArrayList<Question> questions;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_questions_grid, null);
        this.gridView = (GridView) this.rootView.findViewById(R.id.questions_grid);
        gridView.setOnItemClickListener(this);
        // Uses whatever list setQuestions stored earlier, which is null if it was never called.
        this.gridView.setAdapter(new QuestionCardAdapter(getActivity(), this.questions));
        return this.rootView;
    }

    /**
     * Can be set at any time, because onItemClick reads the field again on each click.
     */
    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * May be called before the view exists. In that case the adapter made in
     * onCreateView(...) uses this list. After that, the adapter is replaced.
     */
    public void setQuestions(ArrayList<Question> questions) {
        this.questions = questions;
        if (this.gridView != null) {
            gridView.setAdapter(new QuestionCardAdapter(getActivity(), this.questions));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are dropped while no listener is set.
        if (null != itemClickListener) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
    }
}
