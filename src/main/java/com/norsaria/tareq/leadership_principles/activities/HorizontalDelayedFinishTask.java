/*
 * Moves the horizontal card pager to the first unanswered card. HorizontalDialogCallback posts it
 * on the pager's queue after closing its dialog.
 */
package com.norsaria.tareq.leadership_principles.activities;

import java.util.TimerTask;

/**
 * ينقل عارض البطاقات إلى الصفحة التي يعيدها محول الأسئلة.
 */
class HorizontalDelayedFinishTask extends TimerTask {
    final HorizontalDialogCallback owner;

    HorizontalDelayedFinishTask(HorizontalDialogCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.cardPager.setCurrentItem(owner.activity.questionAdapter.getFirstUnansweredIndex());
    }
}
