/*
 * Shows the situation cards on which the user sorts response options by dragging. bindItemView
 * builds each card's scrollable text, its scaled photo and its counter. It reuses or creates the
 * question's SortChoiceListAdapter and wires SortAnswerCallback and SortMarksCallback to it, so
 * reorders mark the question answered and rescore it. The question-mark button and
 * showInstructions both open the sort instructions image.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.dialog.ImageDialog;
import com.norsaria.tareq.leadership_principles.exercise.Question;

public class SortChoiceAdapter extends BaseCardAdapter<Question> {

    public SortChoiceAdapter(Context context) {
        super(context, R.layout.sort_choice_test_card, R.id.test_text);
    }

    @Override
    public View bindItemView(int position, View convertView, final ViewGroup parent, Question q) {
        View globalMainView = super.bindItemView(position, convertView, parent, q);

        TextView textView = (TextView) globalMainView.findViewById(R.id.test_text);
        // Lets long question text scroll inside its fixed-height view.
        textView.setMovementMethod(new ScrollingMovementMethod());
        textView.setVerticalFadingEdgeEnabled(true);
        // Fade length is in pixels, 100 px whatever the screen density.
        textView.setFadingEdgeLength(100);

        textView.setText(Html.fromHtml(getItem(position).toString() + "<br/><font color=\"#3157a2\">" + getContext().getString(R.string.how_do_you_act)
                + getContext().getString(R.string.pale_color_close_tag) + "<br/>"));

        // Measuring with UNSPECIFIED gives the image view's natural size before layout, which
        // decodePhoto uses to scale the bitmap. A null result leaves the layout's image in place.
        globalMainView.findViewById(R.id.test_image).measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap myBitmap = q.decodePhoto(globalMainView.findViewById(R.id.test_image).getMeasuredWidth(), globalMainView.findViewById(R.id.test_image).getMeasuredHeight());
        if (myBitmap != null)
            ((ImageView) globalMainView.findViewById(R.id.test_image)).setImageBitmap(myBitmap);

        ((TextView) globalMainView.findViewById(R.id.counter_tv)).setText(Html.fromHtml("<font color=\"#a5d3ea\">" + getContext().getString(R.string.situation) + getContext().getString(R.string.pale_color_close_tag) + " " + (getTotalCount() - (getCount() - 1 - position))
                + "<font color=\"#a5d3ea\">\\" + getTotalCount() + getContext().getString(R.string.pale_color_close_tag) + " " + q.getTitle()));


        // The list adapter is stored on the question, so the user's order is kept when the card is
        // rebound.
        SortChoiceListAdapter choicesAdapter = getItem(position).getResult();
        if (choicesAdapter == null)
            choicesAdapter = new SortChoiceListAdapter(getContext(), q.getOrderedItems(), q.getOptionCount());
        // Listeners are replaced on each bind so they refer to the current adapter and question.
        choicesAdapter.setReorderListener(new SortAnswerCallback(this, q));
        getItem(position).setResult(choicesAdapter);
        choicesAdapter.setUpdateListener(new SortMarksCallback(this, choicesAdapter, q));
        final ListView lv = (ListView) globalMainView.findViewById(R.id.sort_choices_listview);
        lv.setAdapter(choicesAdapter);
        // Called after setAdapter so that drag and drop is wired to this list view.
        choicesAdapter.attachDropListener(lv);
        globalMainView.findViewById(R.id.question_mark_button).
                setOnClickListener(new SortInstructionsClickListener(this));
        return globalMainView;
    }

    @Override
    public void loadCards(String examId) {
        // allItems is appended, not cleared, so repeated loads add the questions again.
        visibleItems = Question.loadByExam(examId);
        allItems.addAll(visibleItems);
    }

    @Override
    public void showInstructions() {
        ImageDialog imageDialog = new ImageDialog();
        imageDialog.setImagePath("sort_instructions.png");
        // When the context is not a FragmentActivity nothing is shown. The millisecond timestamp
        // tag differs from one show to the next.
        if (getContext() instanceof FragmentActivity)
            imageDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "" + System.currentTimeMillis());
    }
}
