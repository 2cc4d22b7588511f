/*
 * Shows a list of attribute questions in one of two modes, chosen by the inherited showAnswers
 * flag. When the constructor is told not to fill data, it sorts the questions by their first
 * selected index and records where groups 1, 2 and 3 begin. getView then puts a section header
 * above the first row of each group. In answer mode, getView instead draws four attribute options
 * per row: the option at the first selected index is marked green, the user's own selectedIndex is
 * marked purple, and an approve or reject icon sits beside the user's choice. getItem builds a
 * fresh display question from the stored item on every call.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.ArrayList;
import java.util.Collections;

public class AttributeListAdapter extends ResultDetailAdapter {

    /**
     * Start positions of groups 1, 2 and 3 in the sorted list. Each stays 0 when its group is
     * absent or no sort ran, and because getView tests position 0 first, such a group then gets no
     * header of its own.
     */
    private int subAttrIndex;
    private int favorableIndex;
    private int illusoryIndex;


    public AttributeListAdapter(FragmentActivity context, ArrayList<Question> data, boolean fillData) {
        super(context, data, fillData);
        if (!fillData) {
            // Sorts the given list in place in ascending order, so each scan below finds its
            // group's first position at the earliest index holding that value.
            Collections.sort(data, new OrderComparator(this));

            // first position of each attribute group after sorting, used for the section headers
            for (int i = 0; i < data.size(); i++) {
                // Example: sorted indices 0,0,1,2,2,3 give subAttrIndex 2, favorableIndex 3 and
                // illusoryIndex 5.
                if (data.get(i).getFirstSelectedIndex() == 1) {
                    subAttrIndex = i;
                    break;
                }
            }
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getFirstSelectedIndex() == 2) {
                    favorableIndex = i;
                    break;
                }
            }
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getFirstSelectedIndex() == 3) {
                    illusoryIndex = i;
                    break;
                }
            }
        }
    }

    private TextView findSelectionView(View convertView, int position) {
        // Maps the first selected index 0, 1 and 2 to selection1 through selection3; any other
        // value, not only 3, falls through to selection4.
        return (TextView) convertView.findViewById(items.get(position).getFirstSelectedIndex() == 0 ? R.id.selection1 : items.get(position).getFirstSelectedIndex() == 1 ? R.id.selection2 : items.get(position).getFirstSelectedIndex() == 2 ? R.id.selection3 : R.id.selection4);
    }

    /**
     * Picks the icon beside the user's chosen option, using the same chain but keyed on
     * selectedIndex; any index outside 0..2 resolves to image4.
     */
    private ImageView findImageView(View convertView, int position) {
        return (ImageView) convertView.findViewById(items.get(position).selectedIndex == 0 ? R.id.image1 : items.get(position).selectedIndex == 1 ? R.id.image2 : items.get(position).selectedIndex == 2 ? R.id.image3 : R.id.image4);
    }

    /**
     * Same mapping as findImageView, but it returns the option's text view, which is used to
     * highlight what the user picked.
     */
    private TextView findSelectionTextView(View convertView, int position) {
        return (TextView) convertView.findViewById(items.get(position).selectedIndex == 0 ? R.id.selection1 : items.get(position).selectedIndex == 1 ? R.id.selection2 : items.get(position).selectedIndex == 2 ? R.id.selection3 : R.id.selection4);
    }

    @Override
    public int resolveColor() {
        // Stores the grey text color in the inherited selectedColor field as a side effect and
        // returns that same value.
        return selectedColor = getContext().getResources().getColor(R.color.grey_text);
    }

    /**
     * With one choice per question, getCount equals the inherited count, and every position /
     * getChoiceCount(position) below is just the position itself.
     */
    public int getChoiceCount(int position) {
        return 1;
    }

    @Override
    public int getCount() {
        return super.getCount() * getChoiceCount(0);
    }

    @Override
    public com.norsaria.tareq.leadership_principles.data.Question getItem(int position) {
        // A new object is made on each call, so changes to it are not kept; getView calls getItem
        // twice per row and gets two separate objects.
        com.norsaria.tareq.leadership_principles.data.Question question = new com.norsaria.tareq.leadership_principles.data.Question();
        // The hint is the one-based row number as text; for example, position 4 gives "5".
        question.hint = (position + 1) + "";
        question.answerType = AnswerType.mono_choice;
        question.id = items.get(position / getChoiceCount(position)).getQuestion();

        // checked comes from isCorrect in both modes. Only answer mode also sets visible, which is
        // true when the user's answer was yes.
        if (showAnswers) {
            question.checked = items.get(position / getChoiceCount(position)).isCorrect();
            question.visible = items.get(position / getChoiceCount(position)).getUserAnswer() == AnswerType.yes;
        } else {
            question.checked = items.get(position / getChoiceCount(position)).isCorrect();
        }
        return question;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout depends on showAnswers; a recycled view is passed back in and is not
            // inflated again.
            convertView = View.inflate(getContext(), showAnswers ? R.layout.item_res_det_vertical_selection_mine : R.layout.item_res_det_vertical_selection, null);
        }
        if (showAnswers) {
            Log.d("position,index", position + "\t" + items.get(position).selectedIndex);

            // Recycled rows keep the last row's styling, so all four options and icons are reset
            // to plain grey and hidden before this row's marks are applied.
            convertView.findViewById(R.id.selection1).setBackgroundDrawable(null);
            convertView.findViewById(R.id.selection2).setBackgroundDrawable(null);
            convertView.findViewById(R.id.selection3).setBackgroundDrawable(null);
            convertView.findViewById(R.id.selection4).setBackgroundDrawable(null);
            ((TextView) convertView.findViewById(R.id.selection1)).setTextColor(getContext().getResources().getColor(R.color.progress_grey));
            ((TextView) convertView.findViewById(R.id.selection2)).setTextColor(getContext().getResources().getColor(R.color.progress_grey));
            ((TextView) convertView.findViewById(R.id.selection3)).setTextColor(getContext().getResources().getColor(R.color.progress_grey));
            ((TextView) convertView.findViewById(R.id.selection4)).setTextColor(getContext().getResources().getColor(R.color.progress_grey));
            convertView.findViewById(R.id.image1).setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.image2).setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.image3).setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.image4).setVisibility(View.INVISIBLE);
            // Only the icon at the user's selectedIndex is shown.
            findImageView(convertView, position).setVisibility(View.VISIBLE);
            // Green marks the option at the question's first selected index. The purple highlight
            // below is applied after it, so if the user picked that same option, the selected
            // color wins.
            findSelectionView(convertView, position).setTextColor(getContext().getResources().getColor(R.color.green_dark));

            findSelectionTextView(convertView, position).setBackgroundResource(R.drawable.selected_vertical_item_purple);
            findSelectionTextView(convertView, position).setTextColor(getContext().getResources().getColor(R.color.selected_color));

            // The icon follows getItem's checked flag, which is the item's isCorrect: the reject
            // icon when false, the approve icon when true.
            if (!getItem(position).checked) {
                findImageView(convertView, position).setImageResource(R.drawable.not_approv);
            } else {
                findImageView(convertView, position).setImageResource(R.drawable.approve);
            }
            ((TextView) convertView.findViewById(R.id.selection1)).setText(getContext().getResources().getString(R.string.basic_attr).replace("صفة ", ""));
            ((TextView) convertView.findViewById(R.id.selection2)).setText(getContext().getResources().getString(R.string.sub_attr).replace("صفة ", ""));
            ((TextView) convertView.findViewById(R.id.selection3)).setText(getContext().getResources().getString(R.string.favorable_attr).replace("صفة ", ""));
            ((TextView) convertView.findViewById(R.id.selection4)).setText(getContext().getResources().getString(R.string.illusory_attr).replace("صفة ", ""));

        } else {
            // Each bind starts with the title hidden, so a recycled first row does not leave its
            // title on another row.
            convertView.findViewById(R.id.list_title).setVisibility(View.GONE);

            convertView.findViewById(R.id.bullet).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.mid_layout).setVisibility(View.GONE);
            convertView.findViewById(R.id.details_layout).setVisibility(View.GONE);
            ((TextView) convertView.findViewById(R.id.header_layout)).setTextColor(getContext().getResources().getColor(R.color.selected_color));

            // Position 0 always gets the basic header and the list title. The group checks run
            // only for later positions, in the order sub, favorable, illusory.
            if (position == 0) {
                convertView.findViewById(R.id.list_title).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.header_layout).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.header_layout)).setText(R.string.basic_attr);
            } else if (position == subAttrIndex) {
                convertView.findViewById(R.id.header_layout).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.header_layout)).setText(R.string.sub_attr);

            } else if (position == favorableIndex) {
                convertView.findViewById(R.id.header_layout).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.header_layout)).setText(R.string.favorable_attr);

            } else if (position == illusoryIndex) {
                convertView.findViewById(R.id.header_layout).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.header_layout)).setText(R.string.illusory_attr);

            } else {
                // Rows that begin no group hide any header a recycled view might still show.
                convertView.findViewById(R.id.header_layout).setVisibility(View.GONE);
            }

        }
        ((TextView) convertView.findViewById(R.id.question_tv)).setText(getItem(position).id);
        return convertView;
    }

}
