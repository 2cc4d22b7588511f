/*
 * Shows the agree/against question cards and remembers which single card the user has starred as
 * optimal. The constructor restores that star index from a saved preference. bindItemView fills
 * each card's answer text, its progress counter and any answer already given. It also attaches
 * YesAnswerListener and NoAnswerListener to the card's AgreeAgainstBar, and a
 * StarLayoutChangeListener that redraws the star. Star taps come back to onClick through the view
 * tag, which updates the shared optimalIndex that every card's layout listener reads.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.NumberConverter;
import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.exercise.Question;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.views.AgreeAgainstBar;

/**
 * An adapter for displaying "Agree" and "Against" question cards.
 */
public class AgreeAgainstAdapter extends BaseCardAdapter<Question> implements View.OnClickListener {

    /**
     * Position of the starred card, or -1 when none is starred. StarLayoutChangeListener reads
     * this field directly on each layout pass.
     */
    int optimalIndex = -1;

    public AgreeAgainstAdapter(Context context) {
        super(context, R.layout.agree_against_test_card, R.id.test_text);
        // restore the saved optimal index
        String optIndex = PowerApp.getPreference(context, "OPTINMALINDEX");
        // An empty preference becomes "-1", so no card is starred. A saved "3" parses to 3.0 and
        // then to the int 3.
        optimalIndex = NumberConverter.toDouble(optIndex.isEmpty() ? "-1" : optIndex).intValue();
    }

    @Override
    public View bindItemView(int position, View convertView, final ViewGroup parent, Question q) {
        // The counter shows the total and then this card's number, total minus the cards after it.
        // With a total of 10 and 4 cards, position 0 shows 7 and position 3 shows 10.
        View globalMainView = super.bindItemView(position, convertView, parent, q);

        ((TextView) globalMainView.findViewById(R.id.details_tv)).setText(getItem(position).getAnswers());
        ((TextView) globalMainView.findViewById(R.id.counter_tv)).setText(Html.fromHtml("<font color=\"#00FF00\n\">" + getTotalCount() + getContext().getString(R.string.pale_color_close_tag)
                + "\\<font color=\"#FF00FF\n\">" + (getTotalCount() - (getCount() - 1 - position)) + getContext().getString(R.string.pale_color_close_tag)));


        // Cards with no answer yet leave the bar in its default state.
        if (q.getUserAnswer() != AnswerType.none)
            ((AgreeAgainstBar) globalMainView.findViewById(R.id.testing_seek_bar)).setAnswer(q.getUserAnswer());

        ((AgreeAgainstBar) globalMainView.findViewById(R.id.testing_seek_bar)).setOnNoListener(new NoAnswerListener(this, q, parent));
        ((AgreeAgainstBar) globalMainView.findViewById(R.id.testing_seek_bar)).setOnYesListener(new YesAnswerListener(this, q, parent));

        // The position is kept on the star view so onClick can tell which card was tapped.
        globalMainView.findViewById(R.id.is_optimal).setTag(position);
        globalMainView.findViewById(R.id.is_optimal).setOnClickListener(this);
        // Setting state according to a previous decision

        globalMainView.addOnLayoutChangeListener(new StarLayoutChangeListener(this, globalMainView, position));

        return globalMainView;
    }

    @Override
    public void loadCards(String examId) {
        // visibleItems is replaced, but allItems is appended without clearing, so each call adds
        // the loaded questions again.
        visibleItems = Question.loadByExam(examId);
        allItems.addAll(visibleItems);

        notifyDataSetChanged();
    }

    public int getOptimalIndex() {
        return optimalIndex;
    }

    @Override
    public void onClick(View view) {
        // The tag holds the card position set in bindItemView. Only the tapped star is redrawn
        // here; other cards update when their layout listener runs.
        optimalIndex = (Integer) view.getTag();
        ((ImageView) view).setImageResource(
                optimalIndex == (Integer) view.getTag() ? R.drawable.star_checked : R.drawable.star_unchecked);
    }
}
