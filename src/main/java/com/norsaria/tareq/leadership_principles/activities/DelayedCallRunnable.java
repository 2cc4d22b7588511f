/*
 * Runs refreshAll on the exercises activity, reached through the StartupRunnable that scheduled
 * this runnable.
 */
package com.norsaria.tareq.leadership_principles.activities;

class DelayedCallRunnable implements Runnable {
    final StartupRunnable parent;

    DelayedCallRunnable(StartupRunnable parent) {
      this.parent = parent;
    }

    @Override
    public void run() {
      this.parent.parent.activity.refreshAll();
    }
  }
