/*
 * Handles an API response whose body is a BaseDTO: on success it shows the coupon-receive success
 * toast from resources, and it keeps the module view it was built with.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class CouponReceiveCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final HomeModuleBaseView moduleView;

    CouponReceiveCallback(HomeModuleBaseView moduleBaseView) {
        this.moduleView = moduleBaseView;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        AppUtils.showToast(R.string.product_detail_coupon_receive_success);
    }
}
