/*
 * Binds one option row of a ChoiceListAdapter to a check callback: the Boolean result becomes that
 * option's checked flag, and the row position then goes to the adapter's listener.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import com.norsaria.tareq.leadership_principles.callbacks.Callback;

class CheckListener implements Callback {
    final int position;
    final ChoiceListAdapter adapter;

    CheckListener(ChoiceListAdapter choiceListAdapter, int pos) {
        adapter = choiceListAdapter;
        position = pos;
    }

    @Override
    public void onResult(Object object) {
        adapter.getItem(position).checked = (Boolean) object;
        adapter.listener.onProgress(position);
    }
}
