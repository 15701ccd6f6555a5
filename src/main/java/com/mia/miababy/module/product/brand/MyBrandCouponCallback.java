/*
 * Handles the coupon-receive response for a MyBrandCouponView. On success it shows the server
 * message as a toast unless the response or its content is null, and onStart clears the view's
 * requesting flag.
 */
package com.mia.miababy.module.product.brand;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductDetailReceiveCoupon;
import com.mia.miababy.utils.AppUtils;

final class MyBrandCouponCallback extends ApiCallbacks.ResponseCallback<ProductDetailReceiveCoupon> {
	final MyBrandCouponView view;

    MyBrandCouponCallback(MyBrandCouponView view) {
        this.view = view;
    }

    @Override
	public final void onSuccess(BaseDTO dto) {
		super.onSuccess(dto);
		final ProductDetailReceiveCoupon data = (ProductDetailReceiveCoupon) dto;
		if (data != null && data.content != null) {
			AppUtils.showToast(data.content.message);
		}
	}

    @Override
	public final void onStart() {
		super.onStart();
	    view.requesting = false;
	}

}
