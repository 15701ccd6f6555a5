package com.mia.miababy.module.ownerbrand;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

/**
 * Shows a success toast after a coupon is received. Failures use the base class handling.
 */
final class OwnerBrandCouponCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
	final OwnerBrandCouponView couponView;

	OwnerBrandCouponCallback(final OwnerBrandCouponView couponView) {
		super();
		this.couponView = couponView;
	}

	@Override
	public void onSuccess(BaseDTO data) {
		AppUtils.showToast(R.string.product_detail_coupon_receive_success);
	}
}
