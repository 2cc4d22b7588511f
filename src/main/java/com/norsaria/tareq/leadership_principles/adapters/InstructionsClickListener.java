package com.norsaria.tareq.leadership_principles.adapters;

import android.view.View;

class InstructionsClickListener implements View.OnClickListener {
   final TestCardAdapter2 adapter;

   InstructionsClickListener(TestCardAdapter2 adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(View v) {
      // Forwards every click to the adapter's showInstructions.
      adapter.showInstructions();
   }
}
