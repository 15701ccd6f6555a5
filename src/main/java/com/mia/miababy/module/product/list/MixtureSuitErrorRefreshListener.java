/*
 * Connects the page loading view's error-refresh button to the suit list activity, so each click
 * reloads the suits through loadSuits.
 */
package com.mia.miababy.module.product.list;

import com.mia.commons.widget.PageLoadingView;

final class MixtureSuitErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {

    final MixtureSuitListActivity activity;

    MixtureSuitErrorRefreshListener(MixtureSuitListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorRefreshClick() {
        activity.loadSuits();
    }
}
