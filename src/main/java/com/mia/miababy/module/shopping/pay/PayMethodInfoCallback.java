/*
 * Passes the pay method list from the response to the activity's showPayMethodList. Unlike
 * OrderPayPriceCallback, it uses the full payinfo list with no package check. A response without
 * content changes nothing.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PayMethodInfo;

final class PayMethodInfoCallback extends ApiCallbacks.ResponseCallback<PayMethodInfo> {

    final MYPayActivity activity;

    PayMethodInfoCallback(MYPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        PayMethodInfo payMethodInfo = (PayMethodInfo) baseDTO;

        if (payMethodInfo.content != null) {
            activity.showPayMethodList(payMethodInfo.content.payinfo);
        }
    }
}
