/*
 * Pull-to-refresh handler that reloads the certification list through the activity's loadList;
 * CertifyListCallback.onStart later ends the refresh indicator.
 */
package com.mia.miababy.module.personal.certify;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class CertifyListRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final CertifyListActivity activity;

    CertifyListRefreshListener(CertifyListActivity certifyListActivity) {
        this.activity = certifyListActivity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase pullToRefreshBase) {
        this.activity.loadList();
    }
}
