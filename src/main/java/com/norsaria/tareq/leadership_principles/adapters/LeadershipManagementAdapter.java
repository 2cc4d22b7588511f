/*
 * Fills each LEADERSHIP_MANAGEMENT card on top of the base card view. The statement text scrolls,
 * and a coloured counter shows the total and the card's place. The ManageOrLeadSeekBar is wired so
 * each side stores its answer on the card's Question through ManageOrLeadAnswerListener. loadCards
 * fetches the exam's questions into visibleItems and allItems and then redraws.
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
import com.norsaria.tareq.leadership_principles.views.ManageOrLeadSeekBar;

/**
 * Card adapter for LEADERSHIP_MANAGEMENT questions: one statement per card, answered on a
 * ManageOrLeadSeekBar as management (yes) or leadership (no).
 */
public class LeadershipManagementAdapter extends BaseCardAdapter<Question> {

    public LeadershipManagementAdapter(Context context) {
        super(context, R.layout.leadership_management_test_card, R.id.test_text);
    }

    @Override
    public View bindItemView(int position, View convertView, ViewGroup parent, Question card) {
        // The counter shows the total and the card's number: 10 total, 8 visible and position 0
        // give 10 - 7 = 3.
        View view = super.bindItemView(position, convertView, parent, card);

        ((TextView) view.findViewById(R.id.test_text)).setMovementMethod(new ScrollingMovementMethod());
        ((TextView) view.findViewById(R.id.counter_tv)).setText(Html.fromHtml("<font color=\"#00FF00\n\">" + getTotalCount() + getContext().getString(R.string.pale_color_close_tag) + "\\<font color=\"#FF00FF\n\">" + (getTotalCount() - ((getCount() - 1) - position)) + getContext().getString(R.string.pale_color_close_tag)));

        // New listeners are made on every bind and tied to this card's question, so a recycled
        // card view answers for the card it now shows.
        ManageOrLeadSeekBar bar = (ManageOrLeadSeekBar) view.findViewById(R.id.manage_or_lead_seek_bar);
        bar.setOnYesListener(new ManageOrLeadAnswerListener(card, AnswerType.yes));
        bar.setOnNoListener(new ManageOrLeadAnswerListener(card, AnswerType.no));
        // Set after the listeners, because the bar only snaps and hides the other mark when the
        // side's listener is present; the listener then records the same answer again.
        if (card.getUserAnswer() != AnswerType.none) {
            bar.setAnswer(card.getUserAnswer());
        }
        return view;
    }

    @Override
    public void loadCards(String category) {
        // visibleItems is replaced and its elements appended to allItems, so loading twice
        // duplicates allItems.
        visibleItems = Question.loadByExam(category);
        allItems.addAll(visibleItems);
        // Redraws the deck with the new cards; MonoSelectAdapter.loadCards has no such call.
        notifyDataSetChanged();
    }
}
