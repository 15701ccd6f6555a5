package com.mia.miababy.activity;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.module.shopping.checkout.CheckOutActivity;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * The groupon item's order goes to the checkout page as a groupon order.
 */
final class CheckoutCallback extends ApiCallbacks.ResponseCallback<OrderCheckoutInfo> {
    final GrouponDetailActivty activity;

    CheckoutCallback(GrouponDetailActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }

    @Override
    public final void onData(OrderCheckoutInfo info) {
        if (info.content != null) {
            info.content.grouponInfo = activity.grouponInfo;
            ActivityLauncher.openCheckout(activity, info.content, CheckOutActivity.CheckoutType.GroupOnProduct);
        }
    }
}
