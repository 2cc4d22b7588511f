/*
 * Moves a swipe deck to the card at an allItems index, run through the view's message queue from
 * BaseCardAdapter.scrollTo. A target behind the swiped cards triggers a rebuild: visibleItems
 * becomes a blank placeholder plus the tail of allItems, and the adapter is set again. It then
 * swipes top cards out until the swiped count reaches the target.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.widget.AdapterView;

import com.norsaria.tareq.leadership_principles.CardsSwipper.SwipeFlingAdapterView;

class DelayedSwipeRunnable implements Runnable {
    final BaseCardAdapter outer;
    final int position;
    final AdapterView adapterView;

    DelayedSwipeRunnable(BaseCardAdapter outer, int position, AdapterView adapterView) {
        this.outer = outer;
        this.position = position;
        this.adapterView = adapterView;
    }

    @Override
    public void run() {
        // The placeholder is a new instance of the first item's class made through its no-argument
        // constructor; it stays null for an empty deck or a failed construction.
        Object blank = null;
        try {
            if (outer.allItems.size() > 0)
                blank = outer.allItems.get(0).getClass().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Counts the cards already swiped out. With 10 total and position 3, the rebuild leaves
        // 1+7 visible, so swipedCount becomes 2 and one swipe removes the blank.
        int swipedCount = outer.allItems.size() - outer.visibleItems.size();
        // Only a backward move needs the rebuild; a forward move just swipes.
        if (swipedCount > position) {
            outer.visibleItems.clear();
            outer.visibleItems.add(blank);
            outer.notifyDataSetChanged();
            for (int i = position; i < outer.allItems.size(); i++) {
                outer.visibleItems.add(outer.allItems.get(i));
            }
            outer.notifyDataSetChanged();
            ((SwipeFlingAdapterView) adapterView).setAdapter(outer);

            swipedCount = outer.allItems.size() - outer.visibleItems.size();
        }
        // Runs position minus swipedCount times and does nothing when the deck is already at or
        // past the target.
        for (int i = swipedCount; i < position; i++) {
            if (adapterView instanceof SwipeFlingAdapterView)
                ((SwipeFlingAdapterView) adapterView).getTopCardListener().swipeOut();
        }
    }
}
