/*
 * Builds a plain-text share message with the overall evaluation, the user's name and their score
 * out of the maximum, then opens the system chooser to send it.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.content.Intent;
import android.view.View;

import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.data.ExerciseResult;

class ShareOnClickListener implements View.OnClickListener {
    /**
     * Holds the maximum, not the user's score; the user's score is read from the report fragment
     * when the button is clicked.
     */
    final int score;
    final ExerciseResult result;
    final ReportLoadCallback owner;

    ShareOnClickListener(ReportLoadCallback owner, ExerciseResult result, int score) {
        this.owner = owner;
        this.result = result;
        this.score = score;
    }

    @Override
    public void onClick(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // An empty full name falls back to the username, as in the report header.
        String name = PowerApp.getPreference(owner.fragment.getActivity(), "fullName");
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                "(" + result.getEvaluation() + ")\n" + "هذه نتيجتي في مجموعة مقاييس مبادئ القيادة لـ د. كريم المنصور:\n" +
                        "حصل (" + (name.isEmpty() ? PowerApp.getPreference(owner.fragment.getActivity(), "username") : name) +
                        ") على علامة (" + owner.fragment.score + " من " + score + ") وبتقييم (" +
                        result.getEvaluation() + ") \n======\n" +
                        "حمل مجاناً تطبيق مجموعة مقاييس مبادئ القيادة لـ د. كريم المنصور، وعزز خبراتك ومهاراتك في هذا العلم الهام.\nhttp://link.example/app");
        sendIntent.setType("text/plain");
        owner.fragment.startActivity(Intent.createChooser(sendIntent, "Share"));
    }
}
