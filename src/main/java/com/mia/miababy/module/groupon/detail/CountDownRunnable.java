/*
 * Runnable that calls updateCountDown on the held countdown view each time it runs.
 */
package com.mia.miababy.module.groupon.detail;

final class CountDownRunnable implements Runnable {
  final GrouponCountDownView view;

  CountDownRunnable(GrouponCountDownView view) {
    this.view = view;
  }

  @Override
  public final void run() {
    view.updateCountDown();
  }
}
