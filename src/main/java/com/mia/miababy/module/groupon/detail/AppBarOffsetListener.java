/*
 * Enables pull-to-refresh on the detail activity's container only while the app bar offset is 0,
 * meaning fully expanded.
 */
package com.mia.miababy.module.groupon.detail;

import android.support.design.widget.AppBarLayout;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
  final GrouponDetailActivity activity;

  AppBarOffsetListener(GrouponDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // Any collapse gives a negative offset, which disables pulling so a scroll gesture is not
    // taken as a refresh.
    activity.refreshContainer.setPtrEnabled(verticalOffset == 0);
  }
}
