/*
 * Flattens a list of exercise Questions into rows, one row per option, so each question shows as a
 * group of rows. getItem builds a display Question for each row. With showAnswers it uses the item
 * text, its correctness and the highlight flag for that slot; otherwise it reads the slot's choice
 * from the parsed best-result string. getView adds extra bottom padding after the last row of each
 * group.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.norsaria.tareq.leadership_principles.NumberConverter;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.ArrayList;

public class GroupedCardAdapter extends ResultDetailAdapter {

    public GroupedCardAdapter(FragmentActivity context, ArrayList<Question> items,boolean showAnswers) {
        super(context, items,showAnswers);
    }

    @Override
    public int resolveColor() {
        selectedColor = getContext().getResources().getColor(R.color.grey_text);
        return selectedColor;
    }

    /**
     * The first question's option count serves every group whatever the position, and it is 0 when
     * there are no items.
     */
    public int getGroupSize(int position) {
        if (items.size() > 0) return items.get(0).getOptionCount();
        return 0;
    }

    @Override
    public int getCount() {
        // If super reports 3 and the group size is 4, this gives 12 rows.
        return super.getCount() * getGroupSize(0);
    }

    @Override
    public com.norsaria.tareq.leadership_principles.data.Question getItem(int position) {
        com.norsaria.tareq.leadership_principles.data.Question qq = new com.norsaria.tareq.leadership_principles.data.Question();
        qq.details = "";
        // The row number restarts with each question's group: with size 4, position 5 shows "2".
        qq.number="" + (position%getGroupSize(position)+1);
        qq.type=AnswerType.sort;
        if(showAnswers) {
            // position / size picks the question and position % size the slot: with size 4,
            // position 5 is slot 1 of question 1.
            qq.title = items.get(position / getGroupSize(position)).getItemText(position % getGroupSize(position));
            qq.isCorrect = items.get(position / getGroupSize(position)).isInPosition(position % getGroupSize(position), qq.title);
            qq.isHighlighted = items.get(position / getGroupSize(position)).getSelectedFlag(position % getGroupSize(position)).equals("1");
        }else{
            String sub = items.get(position / getGroupSize(position)).getBestResult();
            // Drops the first and last characters, splits on commas, and reads each part as a
            // 1-based selection index, hence the -1 below.
            sub = sub.substring(1,sub.length()-1);
            String[] parts = sub.split(",");
            qq.title = items.get(position / getGroupSize(position)).getSelection(NumberConverter.toDouble(parts[position%getGroupSize(position)]).intValue()-1);
            qq.isCorrect = items.get(position / getGroupSize(position)).getBestFlag(position % getGroupSize(position)).equals("1");
        }
        return qq;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        View view = super.getView(position,v,parent);
        // Sizes in dp are converted to pixels: every row gets 20 dp on top, and a group's last row
        // also gets 50 dp below.
        int bottomPadding = (int) (50 * getContext().getResources().getDisplayMetrics().density);
        int topPadding = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        int groupSize = getGroupSize(0);

        // With a group size of 4, the last rows are at positions 3, 7, 11 and so on.
        if (position % groupSize == groupSize - 1) {
            view.setPadding(0, topPadding, 0, bottomPadding);
        } else {
            view.setPadding(0, topPadding, 0, 0);

        }

        return view;
    }

}
