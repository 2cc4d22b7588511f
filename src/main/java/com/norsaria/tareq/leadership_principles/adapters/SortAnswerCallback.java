/*
 * Marks a sort question as answered once its choice list is reordered. SortChoiceAdapter registers
 * it as the reorder listener of that question's SortChoiceListAdapter.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.exercise.Question;
import com.norsaria.tareq.leadership_principles.data.AnswerType;

class SortAnswerCallback implements ProgressListener {
    final SortChoiceAdapter adapter;
    final Question question;

    SortAnswerCallback(SortChoiceAdapter adapter, Question question) {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onProgress(Object o) {
        // The argument is ignored; any reorder sets the answer to sort.
        question.setUserAnswer(AnswerType.sort);
    }
}
