/*
 * Reacts to swipes in the card test screen. Each card swiped off is dropped from the front of the
 * adapter. A swipe left or right records the answer first, and a left swipe then moves the swiper
 * back one card. When the adapter runs out of cards, the completion fragment is shown if every
 * question has an answer; otherwise a dialog is shown whose callback resumes the exercise on the
 * horizontal screen.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.CardsSwipper.SwipeFlingAdapterView;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.dialog.AlertDialogFragment;
import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.ArrayList;

class TestPlaySwipeCallback implements SwipeFlingAdapterView.SwipeFlingCallback {
    final TestPlayActivity activity;

    TestPlaySwipeCallback(TestPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCardExited() {
        try {
            // Any exception from getItem or remove is dropped, and the refresh below runs either
            // way.
            activity.adapter.remove(activity.adapter.getItem(0));
        } catch (Exception e) {
        }

        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onLeftCardExit(Object dataObject) {
        activity.recordAnswer(dataObject);
        activity.cardSwiper.getAdapter()
        .swipeToPrevious(activity.cardSwiper);
    }

    @Override
    public void onRightCardExit(Object dataObject) {
        activity.recordAnswer(dataObject);
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {

        // Counts above zero do nothing; only 0 leads to the answer check.
        if (itemsInAdapter == 0) {
            
            // Check if there are questions that were not answered
            
            boolean allAnswered = true;
                    
            // An empty list leaves allAnswered true, so the completion fragment is shown.
            for (Question q : (ArrayList<Question>) activity.adapter.getAllItems()) {
                    
                // The scan stops at the first question whose answer is still none.
                if (q.getUserAnswer() == AnswerType.none) {
                    allAnswered = false;
                    break;
                }
            }
            
            if (allAnswered) {
                activity.showCompletionFragment();
            } else {

                // If there are unanswered questions, show a dialog to the user
                AlertDialogFragment dialogFragment = new AlertDialogFragment();
                dialogFragment.setTitle(activity.getString(R.string.didnt_answer_all));
                dialogFragment.setDescription(activity.getString(R.string.didnt_answer_all_desc));
                // The dialog's callback resumes the exercise in HorizontalTestPlayActivity with SKIP set to "1".
                dialogFragment.setCallback(new HorizontalRestartCallback(this));
                dialogFragment.setStyle("mono");
                dialogFragment.show(activity.getSupportFragmentManager(),
                        System.currentTimeMillis()+"");

            }

        }

    }

    @Override
    public void onScroll(float progress) {

    }

}
