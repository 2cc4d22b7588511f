/*
 * Builds a result list of selected questions only: with showAnswers, those answered with anything
 * but none, and otherwise those where isFullyChecked holds. getItem turns each kept question into
 * a new data.Question whose id is the row text. getView shows that text beside a checkbox that is
 * red or green by correctness with answers, and always green without.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.ArrayList;

/**
 * Result adapter that lists only a filtered subset of the questions, held in shownItems.
 */
public class LimitedSelectionAdapter extends ResultDetailAdapter{

    /**
     * Filled once in the constructor, in the order of items. getCount returns its size, so row i
     * is shownItems.get(i).
     */
    private ArrayList<Question> shownItems = new ArrayList<>();
    private int selectedIndex;

    @Override
    public int resolveColor() {

        selectedColor = getContext().getResources().getColor(R.color.grey_text);
        return selectedColor;
    }

    public LimitedSelectionAdapter(final FragmentActivity context, final ArrayList<Question> items,
                                   final boolean showAnswers){
        super(context,items, showAnswers);

        if(showAnswers) {
            for (Question q : items) {
                if (q.getUserAnswer() != AnswerType.none)
                    shownItems.add(q);
            }
        }
        else{
            for (Question q : items) {
                if (q.isFullyChecked())
                    shownItems.add(q);
            }
        }
    }

    public int getSpan(int position) {
        return 1;
    }

    public void setSelectedIndex(final int i) {
        selectedIndex = i;
    }

    @Override
    public int getCount() {
        return shownItems.size();

    }

    @Override
    public com.norsaria.tareq.leadership_principles.data.Question getItem(int i) {
        com.norsaria.tareq.leadership_principles.data.Question question = new com.norsaria.tareq.leadership_principles.data.Question();
        question.hint = ""+(i+1);
        question.answerType = AnswerType.mono_choice;
        question.id = shownItems.get(i/getSpan(i)).getQuestion()+"\n"+shownItems.get(i/getSpan(i)).getAnswers();

        // title is the answers text in both modes, while checked and visible are set only with
        // showAnswers. visible compares getSelectedFlag at i%getSpan(i), which is always 0 with a
        // span of 1, against "1".
        if(showAnswers) {
            question.title = shownItems.get(i/getSpan(i)).getAnswers();
            question.checked = shownItems.get(i / getSpan(i)).isCorrect();
            question.visible = shownItems.get(i/getSpan(i)).getSelectedFlag(i%getSpan(i)).equals("1");
        }
        else{
            question.title = shownItems.get(i / getSpan(i)).getAnswers();
        }

        // The row text is the question, a line break, then the answers.
        question.id = shownItems.get(i/getSpan(i)).getQuestion()+"\n"+question.title;

        // Questions of type "7" show no question text: they show the answers with showAnswers, and
        // getBestResult otherwise.
        if(shownItems.get(i/getSpan(i)).getQuestionType().equals("7"))
            question.id = showAnswers?question.title:shownItems.get(i / getSpan(i)).getBestResult();

        return question;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        if(view == null){
            view = View.inflate(getContext(), R.layout.item_res_det_leadership_limited, null);
        }

        // With answers, the box is red for an incorrect row and green for a correct one.
        if(showAnswers) {
            ((ImageView) view.findViewById(R.id.indicator)).setImageResource(!getItem(i).checked ? R.drawable.check_box_checked_red : R.drawable.check_box_checked_green);
        }
        else{
            ((ImageView) view.findViewById(R.id.indicator)).setImageResource(R.drawable.check_box_checked_green);
        }

        ((TextView)view.findViewById(R.id.question_tv)).setText(getItem(i).id);

        return view;
    }
}
