/*
 * Check-change callback for one row of a LimitedChoiceAdapter, where the result is the new checked
 * state as a Boolean. It counts the rows already answered yes. If that count has reached the
 * adapter's limit, a new check is reverted and a toast is shown. Otherwise the row's answer is
 * set, the adapter's listener gets the position, and the list is redrawn.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.widget.Toast;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.callbacks.Callback;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.views.RTLCheckBox;

class ChoiceCheckListener implements Callback {
  final LimitedChoiceAdapter adapter;
  final RTLCheckBox checkBox;
  final int position;

  ChoiceCheckListener(LimitedChoiceAdapter adapter, RTLCheckBox checkbox, int position) {
    this.adapter = adapter;
    this.checkBox = checkbox;
    this.position = position;
  }

  @Override
  public void onResult(Object result) {
    int count = 0;
    for (int i = 0; i < this.adapter.getCount(); i++) {
      count += this.adapter.getItem(i).getUserAnswer() == AnswerType.yes ? 1 : 0;
    }
    // selectedCount is the count before this change, plus or minus one: with 2 rows answered yes,
    // a check gives 3 and an uncheck gives 1.
    this.adapter.selectedCount = count + (((Boolean) result).booleanValue() ? 1 : -1);
    if (count >= this.adapter.limit && ((Boolean) result).booleanValue()) {
      // limit reached: undo the check without re-triggering this listener
      this.checkBox.setOnCheck(null);
      this.checkBox.setChecked(this.adapter.getItem(this.position).getUserAnswer() == AnswerType.yes);
      this.checkBox.setOnCheck(this);
      Toast.makeText(this.adapter.getContext(), this.adapter.getContext().getString(R.string.cannot_select_more_than) + " " + this.adapter.limit, Toast.LENGTH_SHORT).show();
      return;
    }
    this.adapter.getItem(this.position).setUserAnswer(((Boolean) result).booleanValue() ? AnswerType.yes : AnswerType.no);
    this.adapter.listener.onResult(this.position);
    this.adapter.notifyDataSetChanged();
  }
}
