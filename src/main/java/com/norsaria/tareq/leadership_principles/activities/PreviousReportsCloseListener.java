/*
 * Click listener that finishes the PreviousReports activity it holds, whichever view was clicked.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

class PreviousReportsCloseListener implements View.OnClickListener {
  final PreviousReports reports;

  PreviousReportsCloseListener(PreviousReports reports) {
    this.reports = reports;
  }

  @Override
  public void onClick(View view) {
    reports.finish();
  }
}
