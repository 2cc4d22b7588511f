/*
 * Rescores a sort question after its choice list changes. For each option in its current row, it
 * finds the option's original index in the question's selection items by matching text. It then
 * stores the value for that pair back on the question. A debug log line lists every row, original
 * index and score.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.util.Log;

import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.exercise.Question;
import com.norsaria.tareq.leadership_principles.data.ChoiceOption;

class SortMarksCallback implements ProgressListener {
    final SortChoiceAdapter adapter;
    final SortChoiceListAdapter choicesAdapter;
    final Question question;

    SortMarksCallback(SortChoiceAdapter adapter, SortChoiceListAdapter choicesAdapter, Question question) {
        this.adapter = adapter;
        this.choicesAdapter = choicesAdapter;
        this.question = question;
    }

    @Override
    public void onProgress(Object o) {
        String res = "\n\n";
        // choiceIndex is the option's current row; the inner loop also stops at the adapter count,
        // so the selection list must have at least that many items.
        for (int choiceIndex = 0; choiceIndex < choicesAdapter.getCount(); choiceIndex++) {
            final ChoiceOption col = choicesAdapter.getItem(choiceIndex);
            for (int i = 0; i < choicesAdapter.getCount(); i++) {
                ChoiceOption item = question.getSelectionItems().get(i);
                // The first text match wins, and a row whose text matches nothing gets no score.
                if (col.text.equals(item.text)) {
                    double d = question.getValue(choiceIndex, i);
                    // The getValue arguments are (row, original index), and setScore gets them as
                    // (original index, row). If original item 2 now sits in row 0, getValue(0, 2)
                    // is stored with setScore(d, 2, 0).
                    question.setScore(d, i, choiceIndex);
                    res += choiceIndex + "\t,\t" + i + "\tmark \t" + d + "\n";
                    break;
                }
            }
        }
        Log.d("RES SORTED", res);
    }
}
