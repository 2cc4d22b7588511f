/*
 * Applies a drag-and-drop reorder to SortChoiceListAdapter: the item leaves its old index, is
 * inserted at the new one, the optional reorderListener is told with a null card, and the list's
 * adapter refreshes.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.widget.BaseAdapter;

import com.norsaria.tareq.leadership_principles.TouchInterceptor;
import com.norsaria.tareq.leadership_principles.data.ChoiceOption;

class ReorderDropListener implements TouchInterceptor.DropListener {
    final SortChoiceListAdapter adapter;
    ReorderDropListener(SortChoiceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDrop(int from, int to) {
        System.out.println("Droplisten from:" + from + " to:" + to);
        // Read before remove, because removing shifts the indices of later items.
        ChoiceOption item = adapter.getItem(from);

        adapter.remove(item);
        adapter.insert(item, to);
        if(adapter.reorderListener!=null)adapter.reorderListener.onProgress(null);
        ((BaseAdapter) (adapter.listView.getAdapter())).notifyDataSetChanged();
    }
}
