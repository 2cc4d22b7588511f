/*
 * Lists result rows for the leadership test in two modes. With showAnswers, each row shows whether
 * the answer was correct, and labels it management role when the user answered yes and leadership
 * role otherwise. Without it, the constructor sorts the questions by getIfFalse and finds the
 * first one equal to "1". getView then puts a management header at row 0 and a leadership header
 * at that row, and colors each row's bullet by which side of it the row falls on. getItem wraps
 * each question in a new data.Question that getView reads.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.ArrayList;
import java.util.Collections;

public class LeadershipReportAdapter extends ResultDetailAdapter{

    /**
     * First row of the leadership group. It stays 0 when showAnswers is true, and is the row count
     * when no question has getIfFalse equal to "1".
     */
    private int leadershipStartIndex;

    /**
     * Collections.sort reorders the list the caller passed, ascending by RankComparator, so rows
     * with getIfFalse below 1 come first. Example: values 0, 1, 0, 1 sort to 0, 0, 1, 1, and
     * leadershipStartIndex becomes 2.
     */
    public LeadershipReportAdapter(final FragmentActivity context, final ArrayList<Question> items,
                                   final boolean showAnswers){
        super(context,items, showAnswers);

        if(!showAnswers) {
            Collections.sort(items, new RankComparator(this));
            leadershipStartIndex = items.size();

            for (int i = 0; i < items.size(); i++) {

                // This is an exact string match. The scan stops at the first hit, which after
                // sorting is the start of the leadership group.
                if (items.get(i).getIfFalse().equals("1")) {
                    leadershipStartIndex = i;
                    break;
                }
            }
        }

    }

    @Override
    public int resolveColor() {

        // Writes the grey color into the shared selectedColor field as well as returning it.
        selectedColor = getContext().getResources().getColor(R.color.grey_text);
        return selectedColor;
    }

    /**
     * Each question yields one row. getCount multiplies by this value and getItem divides by it,
     * so row i maps to items.get(i).
     */
    public int getSpan(int position) {
        return 1;
    }

    @Override
    public int getCount() {
        return super.getCount()*getSpan(0);
    }

    @Override
    public com.norsaria.tareq.leadership_principles.data.Question getItem(int i) {
        // Each call builds a new row object, so nothing set on it is kept. hint is the row number
        // counted from 1 and id is the question text. checked comes from isCorrect in both modes,
        // while visible is set only with showAnswers.
        com.norsaria.tareq.leadership_principles.data.Question question = new com.norsaria.tareq.leadership_principles.data.Question();
        question.hint = ""+(i+1);
        question.answerType = AnswerType.mono_choice;
        question.id = items.get(i/getSpan(i)).getQuestion();

        if(showAnswers) {
            question.checked = items.get(i / getSpan(i)).isCorrect();
            question.visible = items.get(i/getSpan(i)).getUserAnswer() == AnswerType.yes;
        }
        else{
            question.checked = items.get(i / getSpan(i)).isCorrect();
        }

        return question;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        // A recycled view is reused as it is, so every element shown in one mode or row must be
        // set or hidden below.
        if(view == null){
            view = View.inflate(getContext(), R.layout.item_res_det_leadership_management, null);
        }

        // Both bullets start hidden, and only the list-mode branches turn them back on.
        view.findViewById(R.id.bullet).setVisibility(View.GONE);
        view.findViewById(R.id.bullet_main).setVisibility(View.GONE);

        if(showAnswers) {
            view.findViewById(R.id.header_layout).setVisibility(View.GONE);

            ((ImageView) view.findViewById(R.id.myansindicatoricon)).setVisibility(View.VISIBLE);

            // getItem builds a new object on every call here, so each check rereads the source
            // question.
            if (!getItem(i).checked) {
                ((TextView) view.findViewById(R.id.myansindicator)).setTextColor(getContext().getResources().getColor(R.color.red));
                ((TextView) view.findViewById(R.id.myansindicator)).setText(getContext().getResources().getString(R.string.incorrect));
                ((ImageView) view.findViewById(R.id.myansindicatoricon)).setImageResource(R.drawable.not_approv);
            } else {
                ((TextView) view.findViewById(R.id.myansindicator)).setTextColor(getContext().getResources().getColor(R.color.green));
                ((TextView) view.findViewById(R.id.myansindicator)).setText(getContext().getResources().getString(R.string.correct));
                ((ImageView) view.findViewById(R.id.myansindicatoricon)).setImageResource(R.drawable.approve);
            }

            // visible is true only when the user answered yes, which labels the row as management
            // role.
            if(getItem(i).visible){
                ((TextView) view.findViewById(R.id.desc_tv)).setText("" + getContext().getResources().getString(R.string.management_role));
            }
            else{
                ((TextView) view.findViewById(R.id.desc_tv)).setText("" + getContext().getResources().getString(R.string.leadership_role));
            }
        }
        else{
            ((TextView)view.findViewById(R.id.question_tv)).setTypeface(null, Typeface.NORMAL);
            // In list mode the splitter and details are hidden first; only the leadership start
            // row shows the splitter again.
            view.findViewById(R.id.splitter).setVisibility(View.GONE);
            view.findViewById(R.id.details_layout).setVisibility(View.GONE);

            // Row 0 always gets the management header, even when leadershipStartIndex is 0; in
            // that case its small bullet below is purple.
            if(i == 0){
                view.findViewById(R.id.bullet_main).setVisibility(View.VISIBLE);
                ((ImageView) view.findViewById(R.id.bullet_main)).setImageResource(R.drawable.bullet_blue);

                view.findViewById(R.id.header_layout).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.header_layout)).setTypeface(null, Typeface.NORMAL);
                ((TextView) view.findViewById(R.id.header_layout)).setText(R.string.management_role);
                ((TextView) view.findViewById(R.id.header_layout)).setTextColor(getContext().getResources().getColor(R.color.blue));
            }
            else if(i != leadershipStartIndex){
                // Rows inside a group show no header or splitter.
                view.findViewById(R.id.header_layout).setVisibility(View.GONE);
                view.findViewById(R.id.splitter).setVisibility(View.GONE);
            }
            else{
                view.findViewById(R.id.bullet_main).setVisibility(View.VISIBLE);
                ((ImageView) view.findViewById(R.id.bullet_main)).setImageResource(R.drawable.bullet_purple);

                view.findViewById(R.id.splitter).setVisibility(View.VISIBLE);
                view.findViewById(R.id.header_layout).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.header_layout)).setTypeface(null, Typeface.NORMAL);
                ((TextView) view.findViewById(R.id.header_layout)).setText(R.string.leadership_role);
                ((TextView) view.findViewById(R.id.header_layout)).setTextColor(getContext().getResources().getColor(R.color.purple));
            }

            // Small bullets are blue before leadershipStartIndex and purple from it on; with an
            // index of 2, rows 0 and 1 are blue and rows 2 onward are purple.
            view.findViewById(R.id.bullet).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.bullet)).setImageResource(i<leadershipStartIndex?R.drawable.bullet_blue_small:R.drawable.bullet_purple_small);
        }

        ((TextView)view.findViewById(R.id.question_tv)).setText(getItem(i).id);

        return view;
    }
}
