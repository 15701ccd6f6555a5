/*
 * Shows the coupon-received toast when the coupon claim started from CenteredAdDialog succeeds;
 * only the success case is overridden here.
 */
package com.mia.miababy.module.homepage.dialog;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class CouponToastCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final CenteredAdDialog dialog;

    CouponToastCallback(CenteredAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        AppUtils.showToast(R.string.product_detail_coupon_receive_success);
    }
}
