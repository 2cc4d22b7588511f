/*
 * Click listener that asks the given QuestionAdapter to show its instructions whenever a view it
 * is attached to is tapped.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.view.View;

class InfoClickListener implements View.OnClickListener {

    final QuestionAdapter host;

    InfoClickListener(QuestionAdapter host) {

        this.host = host;
    }

    @Override
    public void onClick(View v){
        host.showInstructions();
    }
}
