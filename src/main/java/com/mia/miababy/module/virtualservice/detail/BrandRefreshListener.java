/*
 * Makes a pull-to-refresh gesture on the brand detail list reload the data through the activity's
 * requestDetail.
 */
package com.mia.miababy.module.virtualservice.detail;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class BrandRefreshListener implements PullToRefreshBase.OnRefreshListener{

    final ServiceBrandDetailActivity activity;
    BrandRefreshListener(ServiceBrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        activity.requestDetail();
    }
}
