/*
 * Opens the adapter's instructions dialog through showInstructions whenever the view it is set on
 * is clicked.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.view.View;

class InstructionsClickListener implements View.OnClickListener {
   final VerticalSelectionCardAdapter adapter;

   InstructionsClickListener(VerticalSelectionCardAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(View v) {
      adapter.showInstructions();
   }
}
