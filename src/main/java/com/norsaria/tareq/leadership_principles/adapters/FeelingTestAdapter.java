/*
 * Shows an exam's questions as cards with five answer options each, and sums their scores.
 * loadCards fills the lists from Question.loadByExam and refreshes the view. bindItemView draws
 * one card's position counter and check marks, and gives its option views an OptionClickListener
 * that writes the chosen index back onto the question. totalWeight then adds up computeScore over
 * visibleItems.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.dialog.ImageDialog;
import com.norsaria.tareq.leadership_principles.exercise.Question;

public class FeelingTestAdapter extends BaseCardAdapter<Question> {

    public FeelingTestAdapter(final Context context){
        super(context, R.layout.feeling_selection_test_card, R.id.test_text);
    }

    @Override
    public View bindItemView(final int i, View view, ViewGroup viewGroup, Question question) {

        // After the base binding, counter_tv shows getTotalCount() and then
        // getTotalCount()-(getCount()-1-i). With a total of 10 and 4 cards, position 0 shows 7 and
        // position 3 shows 10.
        View convertView = super.bindItemView(i, view, viewGroup, question);

        ((TextView)convertView.findViewById(R.id.test_text)).setMovementMethod(new ScrollingMovementMethod());

        ((TextView)convertView.findViewById(R.id.counter_tv)).setText(Html.fromHtml("<font color=\"#00FF00\n\">" + getTotalCount() + getContext().getString(R.string.pale_color_close_tag)+"\\"
                + "<font color=\"#FF00FF\n\">" + (getTotalCount()-(getCount()-1-i)) + getContext().getString(R.string.pale_color_close_tag)
        ));

        // The array position is the option index: it becomes each view's tag, and
        // OptionClickListener copies the tapped tag into selectedIndex.
        final View[] views = new View[5];
        views[0] = convertView.findViewById(R.id.total_agree);
        views[1] = convertView.findViewById(R.id.agree);
        views[2] = convertView.findViewById(R.id.moderate);
        views[3] = convertView.findViewById(R.id.again);
        views[4] = convertView.findViewById(R.id.total_again);

        OptionClickListener optionListener = new OptionClickListener(this, i, views);

        // All options are reset to unchecked before the saved choice is applied, so no mark from
        // an earlier binding of this view remains.
        for(int index = 0; index < views.length; index++){
            views[index].setTag(index);
            views[index%views.length].findViewWithTag("CHECKED").setVisibility(View.GONE);
            views[index%views.length].findViewWithTag("UNCHECKED").setVisibility(View.VISIBLE);
            views[index].setOnClickListener(optionListener);
        }

        // A negative selectedIndex means no choice yet, so every option stays unchecked.
        if(getItem(i).selectedIndex >= 0) {
            views[getItem(i).selectedIndex % views.length].findViewWithTag("CHECKED").setVisibility(View.VISIBLE);
            views[getItem(i).selectedIndex % views.length].findViewWithTag("UNCHECKED").setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void loadCards(String examId){

        // visibleItems is replaced by the loaded list, while allItems is added to rather than
        // cleared.
        visibleItems = Question.loadByExam(examId);
        allItems.addAll(visibleItems);

        notifyDataSetChanged();
    }

    @Override
    public void showInstructions() {
        ImageDialog dialog = new ImageDialog();
        dialog.setImagePath("feelings.png");

        // The instruction dialog appears only when the context is a FragmentActivity; otherwise
        // nothing is shown. The current time serves as the fragment tag.
        if (getContext() instanceof FragmentActivity) {
            dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "" + System.currentTimeMillis());
        }

    }

    /**
     * Adds computeScore of every visible question; with no questions the result is 0.
     */
    public double totalWeight(){

        double scoreSum = 0;
        for(int i = 0; i < visibleItems.size(); i++){

            scoreSum += visibleItems.get(i).computeScore();
        }

        return scoreSum;
    }

}
