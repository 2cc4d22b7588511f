/*
 * Click listener that finishes the OurProductsSimple activity it holds, closing that screen.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

class OurProductsCloseListener implements View.OnClickListener {

  final OurProductsSimple activity;

  OurProductsCloseListener(OurProductsSimple activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
