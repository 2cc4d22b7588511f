/*
 * Records a tap on one of a feeling card's five options. The tapped view's tag becomes
 * selectedIndex on the question at the bound position, the answer type is set to feeling, and the
 * marks are redrawn so only the chosen option shows CHECKED.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.view.View;

import com.norsaria.tareq.leadership_principles.data.AnswerType;

class OptionClickListener implements View.OnClickListener {

    final FeelingTestAdapter owner;
    final int position;
    final View[] views;

    OptionClickListener(FeelingTestAdapter owner, int position, View[] views ) {

        this.owner = owner;
        this.position = position;
        this.views = views;
    }

    @Override
    public void onClick(View v) {

        // The tag is the Integer index set by FeelingTestAdapter.bindItemView; a view without one
        // fails this cast.
        owner.getItem(position).selectedIndex = (Integer) v.getTag();

        owner.getItem(position).setUserAnswer(AnswerType.feeling);

        for(int i = 0; i < views.length; i++){
            views[i%views.length].findViewWithTag("CHECKED").setVisibility(View.GONE);
            views[i%views.length].findViewWithTag("UNCHECKED").setVisibility(View.VISIBLE);
        }

        if(owner.getItem(position).selectedIndex >= 0) {
            views[owner.getItem(position).selectedIndex % views.length].findViewWithTag("CHECKED").setVisibility(View.VISIBLE);
            views[owner.getItem(position).selectedIndex % views.length].findViewWithTag("UNCHECKED").setVisibility(View.GONE);
        }
    }
}
