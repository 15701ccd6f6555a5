/*
 * Click listener that opens the share dialog on the detail activity for any view it is attached
 * to.
 */
package com.mia.miababy.module.groupon.detail;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
  final GrouponDetailActivity activity;

  ActivityClickListener(GrouponDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.showShareDialog();
  }
}
