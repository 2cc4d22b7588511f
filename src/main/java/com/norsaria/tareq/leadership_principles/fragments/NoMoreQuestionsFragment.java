/*
 * End-of-questions screen with a swipeable finish card and two buttons. Each button's listener
 * passes one of the tag objects below to the navigator callback, which decides where to go. If no
 * navigator has been set, the clicks do nothing.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsaria.tareq.leadership_principles.CardsSwipper.CardSwiper;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.callbacks.Callback;

public class NoMoreQuestionsFragment extends Fragment {
    private View rootView;
    private View finishCard;
    Callback navigator;
    /**
     * Marker values passed to navigator.onResult: the show-results button sends SHOW_RESULTS_TAG,
     * and the show-answers button sends SHOW_GRID_TAG.
     */
    public static final Object SHOW_RESULTS_TAG = "SHOW_RES";
    public static final Object SHOW_GRID_TAG = "SHOW_GRID";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_no_more_quest, null);
        finishCard = rootView.findViewById(R.id.finish_card);
        // Built only for its effect on finishCard; no reference to it is kept.
        new CardSwiper(finishCard);
        rootView.findViewById(R.id.show_res_btn).setOnClickListener(new ShowResultsClickListener(this));
        rootView.findViewById(R.id.show_answers_btn).setOnClickListener(new ShowAnswersClickListener(this));
        return rootView;
    }


    public void setNavigator(Callback navigator) {
        this.navigator = navigator;
    }
}
