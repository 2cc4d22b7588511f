/*
 * Redraws the counter label of one card view when a progress event arrives, using the required
 * count from a QuestionAdapter, counter text from a ChoiceAdapter and a question's title.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.exercise.Question;

class CounterCallback implements ProgressListener {

    final QuestionAdapter host;
    final View counterView;
    final ChoiceAdapter textSource;
    final Question question;

    CounterCallback(QuestionAdapter host, View counterView, ChoiceAdapter textSource, Question question) {

        this.host = host;
        this.counterView = counterView;
        this.textSource = textSource;
        this.question = question;
    }

    /**
     * The output argument is not read. Each call rebuilds the label from current state: the
     * required count, then a font span holding a backslash and the counter text, closed by the
     * pale_color_close_tag string, then a space and the title, all rendered through Html.fromHtml.
     */
    @Override
    public void onProgress(Object output) {
        ((TextView)counterView.findViewById(R.id.counter_tv)).setText(Html.fromHtml(host.getRequiredCountText() + "<font color=\"#AAFFFFFF\">\\" + textSource.getCounterText() +host.getContext().getString(R.string.pale_color_close_tag) + " " + question.getTitle()));
    }
}
