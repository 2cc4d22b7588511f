/*
 * ProgressListener that rewrites the counter text of one card view in VerticalSelectionCardAdapter
 * each time progress is reported, using the position captured at construction.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.R;

class CounterUpdater implements ProgressListener {
   final VerticalSelectionCardAdapter adapter;
   final View itemView;
   final int position;

   CounterUpdater(VerticalSelectionCardAdapter adapter, View itemView, int position) {
      this.adapter = adapter;
      this.itemView = itemView;
      this.position = position;
   }

   /**
    * Shows the card number, then a backslash and countSelected in pale font; with 10 total, 7
    * visible and position 2 the number is 10-(6-2)=6.
    */
   @Override
   public void onProgress(Object currentCard) {
      ((TextView) itemView.findViewById(R.id.counter_tv)).setText(Html.fromHtml((adapter.getTotalCount() - (adapter.getCount() - 1 - position)) + "<font color=\"#AAFFFFFF\">\\" + adapter.countSelected() + adapter.getContext().getString(R.string.pale_color_close_tag) + " "));
   }
}
