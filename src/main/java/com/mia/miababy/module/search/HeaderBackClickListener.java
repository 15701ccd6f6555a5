/*
 * Back-button handler that finishes the header view's context when it is an Activity; with any
 * other context, such as a wrapped one, the click does nothing.
 */
package com.mia.miababy.module.search;

import android.app.Activity;
import android.view.View;

final class HeaderBackClickListener implements View.OnClickListener {
    final SearchHeaderView headerView;

    HeaderBackClickListener(SearchHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View view) {
        if(this.headerView.getContext() instanceof Activity) {
            ((Activity) this.headerView.getContext()).finish();
        }
    }
}
