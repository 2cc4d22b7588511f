/*
 * On the UI thread, stops loading, then fetches the exercises, updates the list and fetches the
 * total, in that order. It then schedules refreshAll two seconds later through loadingView.
 */
package com.norsaria.tareq.leadership_principles.activities;

class StartupRunnable implements Runnable {
  final ExerciseCallback parent;

  StartupRunnable(ExerciseCallback exerciseCallback) {
    this.parent = exerciseCallback;
  }

  @Override
  public void run() {
    this.parent.activity.stopLoading();
    this.parent.activity.fetchExercises();
    this.parent.activity.updateExerciseList();
    this.parent.activity.fetchTotal();
    parent.activity.loadingView.postDelayed(new DelayedCallRunnable(this),2000);
  }
}
