/*
 * Records an answer for one card shown on its own. The card is taken from the adapter at the
 * position fixed when the callback was built, and the result passed in is ignored.
 */
package com.norsaria.tareq.leadership_principles.activities;

import com.norsaria.tareq.leadership_principles.adapters.BaseCardAdapter;
import com.norsaria.tareq.leadership_principles.callbacks.Callback;

/**
 * يسجل إجابة البطاقة المعروضة منفردة من الشبكة.
 */
class CardSelectCallback implements Callback {
    final TestPlayGridItemClickListener owner;
    final BaseCardAdapter adapter;
    final int position;

    CardSelectCallback(TestPlayGridItemClickListener owner, BaseCardAdapter adapter, int position) {
        this.owner = owner;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResult(Object result) {
        // The item is looked up on each call, so it is whatever the adapter's list holds at that
        // position then.
        owner.activity.recordAnswer(adapter.getAllItems().get(position));
    }
}
