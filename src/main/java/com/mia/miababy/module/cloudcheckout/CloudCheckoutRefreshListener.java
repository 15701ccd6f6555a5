/*
 * Lets the adapter's error view retry loading: a refresh click calls back into the checkout
 * activity this listener was built with to request the data again.
 */
package com.mia.miababy.module.cloudcheckout;

import com.mia.miababy.module.base.MYBaseQuickAdapter;

final class CloudCheckoutRefreshListener implements MYBaseQuickAdapter.OnErrorRefreshClickListener
{
    final CloudCheckoutActivity activity;

    CloudCheckoutRefreshListener(CloudCheckoutActivity activity)
    {
        this.activity = activity;
    }

    public final void onErrorRefreshClick()
    {
        activity.requestData();
    }
}
