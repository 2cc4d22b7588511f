/*
 * Binds multiple-choice question cards. Each card gets the question text, its photo, a counter
 * line and a nested ChoiceListAdapter of its options. A check goes from CheckListener to the
 * nested adapter's listener, which saves the choice on the question and sends this adapter's
 * listener 1 when any option is checked or -1 when none is. loadCards has to run before cards are
 * bound, because it sets the category that every bind reads.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.NumberConverter;
import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.dialog.ImageDialog;
import com.norsaria.tareq.leadership_principles.exercise.Question;

public class MultipleChoiceAdapter extends BaseCardAdapter<Question> {

    /**
     * The exam category set by loadCards; for category 4, each card's image becomes the hffColor
     * color.
     */
    private String category;
    private boolean showIntro=false;


    public MultipleChoiceAdapter(Context context) {
        super(context, R.layout.multible_choice_test_card, R.id.test_text);

    }

    @Override
    public View bindItemView(final int position, View convertView, ViewGroup parent, final Question question) {

        View view = super.bindItemView(position, convertView, parent, question);
        ((TextView) view.findViewById(R.id.test_text)).setMovementMethod(new ScrollingMovementMethod());
        ((TextView) view.findViewById(R.id.test_text)).setVerticalFadingEdgeEnabled(true);
        ((TextView) view.findViewById(R.id.test_text)).setFadingEdgeLength(100);
        // With showIntro, the text becomes the question's toString followed by a colored
        // how_do_you_act line.
        if (showIntro)
            ((TextView) view.findViewById(R.id.test_text)).setText(Html.fromHtml(getItem(position).toString()+"<br/><font color=\"#11eed9\">"+getContext().getString(R.string.how_do_you_act)+getContext().getString(R.string.pale_color_close_tag)+"<br/>"));

        view.findViewById(R.id.test_image).measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The photo is decoded at the size the image view measures to without parent limits. The
        // counter line below shows getTotalCount() - (getCount() - 1 - position), so with total 10
        // and count 4, position 0 shows 7 and position 3 shows 10.
        question.decodePhoto(view.findViewById(R.id.test_image).getMeasuredWidth(), view.findViewById(R.id.test_image).getMeasuredHeight());
        ((TextView) view.findViewById(R.id.counter_tv)).setText(Html.fromHtml("<font color=\"#abd9ef\">"+getContext().getString(R.string.situation)+getContext().getString(R.string.pale_color_close_tag)+" " + (getTotalCount() - (getCount() - 1 - position)) + "<font color=\"#abd9ef\">\\" + getTotalCount() +getContext().getString(R.string.pale_color_close_tag)+ " " + question.getTitle()));

        // A fresh nested adapter on each bind, sized by the option count, lists only this card's
        // options.
        final ChoiceListAdapter adapter = new ChoiceListAdapter(getContext(), question.getSelectionItems(), question.getOptionCount());
        adapter.setListener(new ProgressListener() {
            @Override
            public void onProgress(Object pos) {
                question.setSelected((Integer) pos, adapter.getItem((Integer) pos).checked);
                // After each change, every option is scanned: the result is 1 if at least one is
                // still checked and -1 once the last check is removed.
                boolean anyChecked = false;
                for (int i = 0; i < question.getOptionCount(); i++) {
                    if (adapter.getItem(i).checked)
                        anyChecked = true;
                }
                if (listener != null) {
                    listener.onProgress(anyChecked ? 1 : -1);
                }
            }
        });
        ((ListView) view.findViewById(R.id.multible_choices_listview)).setAdapter(adapter);
        view.findViewById(R.id.question_mark_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInstructions();

            }
        });
        if (NumberConverter.toDouble(category).intValue() == 4)
            ((ImageView) view.findViewById(R.id.test_image)).setImageResource(R.color.hffColor);
        return view;
    }


    @Override
    public void loadCards(String category) {

        this.category = category;
        visibleItems = Question.loadByExam(category);
        // The loaded questions are also appended to allItems, so repeated loads build up there
        // while visibleItems is replaced.
        allItems.addAll(visibleItems);
    }

    public void setShowIntro(boolean showIntro)
    {
        this.showIntro=showIntro;
    }

    @Override
    public void showInstructions() {
        ImageDialog imageDialog=new ImageDialog();
        imageDialog.setImagePath("multi_choice_instructions.png");
        // The dialog needs a FragmentActivity's fragment manager, so other contexts show nothing;
        // the time-based tag differs on each show.
        if(getContext() instanceof FragmentActivity)
            imageDialog.show(((FragmentActivity)getContext()).getSupportFragmentManager(),System.currentTimeMillis()+"");
    }
}
