/*
 * Retry handler for the loading view's error state that reloads the certification list through the
 * activity's loadList.
 */
package com.mia.miababy.module.personal.certify;

import com.mia.commons.widget.PageLoadingView;

final class CertifyListErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
    final CertifyListActivity activity;

    CertifyListErrorRefreshListener(CertifyListActivity certifyListActivity) {
        this.activity = certifyListActivity;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.activity.loadList();
    }
}
