/*
 * Flattens a list of questions into one row per answer option and builds a new data Question for
 * each row, which the inherited ResultDetailAdapter rows display. A position splits into question
 * index position / group size and option index position % group size, and the group size is always
 * the first question's option count. With showAnswers the rows compare the user's selected flags
 * with the best flags; otherwise they show only the best flags.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.ArrayList;

public class GroupedChoiceAdapter extends ResultDetailAdapter {

    public GroupedChoiceAdapter(Context context, ArrayList<Question> items, boolean showAnswers) {
        super(context, items,showAnswers);
    }

    @Override
    public int resolveColor() {
        selectedColor=getContext().getResources().getColor( R.color.grey_text);
        return selectedColor;
    }

    /**
     * The position argument is ignored: every group is sized by the first question, and an empty
     * list gives 0.
     */
    public int getGroupSize(int position)
    {
        if(items.size()>0)
        {
            return items.get(0).getOptionCount();
        }
        return 0;
    }
    @Override
    public int getCount() {
        // Multiplies the base count by the group size, so each option gets its own row.
        return super.getCount()*getGroupSize(0);
    }

    @Override
    public com.norsaria.tareq.leadership_principles.data.Question getItem(int position) {
        com.norsaria.tareq.leadership_principles.data.Question question=new com.norsaria.tareq.leadership_principles.data.Question();
        // Group size 4 and position 6 read items.get(1) at option index 2 and give the hint "3",
        // the 1-based option number.
        question.hint=""+(position%getGroupSize(position)+1);
        question.title="";
        question.answerType= AnswerType.mutlible_choice;
        question.id=items.get(position/getGroupSize(position)).getSelection(position%getGroupSize(position));
        if(showAnswers) {
            // A row is checked and visible when the user selected the option (flag "1"), and
            // enabled when the selected flag equals the best flag for that option.
            question.checked = items.get(position/getGroupSize(position)).getSelectedFlag(position%getGroupSize(position)).equals("1");
            question.enabled = items.get(position/getGroupSize(position)).getSelectedFlag(position%getGroupSize(position)).equals(items.get(position/getGroupSize(position)).getBestFlag(position%getGroupSize(position)));
            question.visible = items.get(position/getGroupSize(position)).getSelectedFlag(position%getGroupSize(position)).equals("1");
        }
        else {
            question.checked = items.get(position/getGroupSize(position)).getBestFlag(position%getGroupSize(position)).equals("1");

        }
        return question;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view= super.getView(position, convertView, parent);
        // Padding is 20 dp on top and 50 dp below, turned into pixels (40 and 100 at density 2).
        // The larger bottom padding goes only on the last option of each group, which spaces the
        // groups apart.
        int bottomPadding=(int)(50*getContext().getResources().getDisplayMetrics().density);
        int topPadding=(int)(20*getContext().getResources().getDisplayMetrics().density);
        int size=getGroupSize(0);
        if(position%size==size-1)
            view.setPadding(0,topPadding,0,bottomPadding);
        else
            view.setPadding(0,topPadding,0,0);
        return view;
    }
}
