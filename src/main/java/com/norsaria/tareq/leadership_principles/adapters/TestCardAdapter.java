/*
 * Yes/no test deck. loadCards fills both lists with the Questions of one exam category. Each card
 * view shows scrollable text, a counter, and a TestingSeekBar whose yes and no callbacks record
 * the answer on that card.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.exercise.Question;
import com.norsaria.tareq.leadership_principles.views.TestingSeekBar;

public class TestCardAdapter extends BaseCardAdapter<Question> {

    public TestCardAdapter(Context context) {
        super(context, R.layout.test_card, R.id.test_text);
    }

    @Override
    public View bindItemView(int position, View convertView, ViewGroup parent, final Question card) {
        // The base binding sets the card text. The counter then shows the total in green, a
        // backslash, and the card number total-(count-1-position) in magenta.
        View view = super.bindItemView(position, convertView, parent, card);

        ((TextView) view.findViewById(R.id.test_text)).setMovementMethod(new ScrollingMovementMethod());
        ((TextView) view.findViewById(R.id.counter_tv)).setText(Html.fromHtml("<font color=\"#00FF00\n\">" + getTotalCount() + getContext().getString(R.string.pale_color_close_tag) + "\\<font color=\"#FF00FF\n\">" + (getTotalCount() - ((getCount() - 1) - position)) + getContext().getString(R.string.pale_color_close_tag)));
        // A stored answer is pushed back into the seek bar; for an unanswered card the bar is left
        // as it is.
        if (card.getUserAnswer() != AnswerType.none) {
            ((TestingSeekBar) view.findViewById(R.id.testing_seek_bar)).setAnswer(card.getUserAnswer());
        }
        ((TestingSeekBar) view.findViewById(R.id.testing_seek_bar)).setOnNoListener(new AnswerNoListener(this, card, parent));

        ((TestingSeekBar) view.findViewById(R.id.testing_seek_bar)).setOnYesListener(new AnswerYesListener(this, card, parent));
        return view;
    }


    @Override
    public void loadCards(String category) {
        // visibleItems is the returned list itself, while allItems receives its elements, so later
        // removals from visibleItems leave allItems whole.
        visibleItems = Question.loadByExam(category);
        allItems.addAll(visibleItems);
        notifyDataSetChanged();
    }

}
