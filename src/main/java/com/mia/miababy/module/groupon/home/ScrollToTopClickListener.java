/*
 * Scrolls the home list back to its first row by selecting position 0 on the list wrapped by the
 * pull-to-refresh view.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

final class ScrollToTopClickListener implements View.OnClickListener {
    final GrouponHomeFragment fragment;

    ScrollToTopClickListener(GrouponHomeFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        fragment.listView.getRefreshableView().setSelection(0);
    }
}
