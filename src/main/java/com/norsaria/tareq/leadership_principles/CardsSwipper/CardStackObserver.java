/*
 * Both a change and an invalidation only mark the stack as dirty and request a layout. The rebuild
 * happens later in onLayout, so several notifications in a row cost one rebuild.
 */
package com.norsaria.tareq.leadership_principles.CardsSwipper;

import android.database.DataSetObserver;

/**
 * Rebuilds the card stack whenever the adapter's data changes.
 */
class CardStackObserver extends DataSetObserver {
    final SwipeFlingAdapterView view;

    CardStackObserver(SwipeFlingAdapterView view) {
        this.view = view;
    }

    @Override
    public void onChanged() {
        view.markChanged();
    }

    @Override
    public void onInvalidated() {
        view.markChanged();
    }
}
