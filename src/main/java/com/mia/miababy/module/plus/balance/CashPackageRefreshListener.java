/*
 * Lets the retry button on the wallet page's error state call the activity's loadData, which drops
 * the call if a request is still marked in flight.
 */
package com.mia.miababy.module.plus.balance;

import com.mia.commons.widget.PageLoadingView;

final class CashPackageRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final MiaCashPackageActivity activity;

    CashPackageRefreshListener(MiaCashPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.activity.loadData();
    }
}
