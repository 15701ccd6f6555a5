/*
 * Handles the result of a coupon-receiving request made from a welfare row image view. It takes
 * the coupon result out of the response, hands it to a static helper on that view, and closes the
 * progress dialog it was given.
 */
package com.mia.miababy.welfare;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductDetailReceiveCoupon;
import com.mia.miababy.uiwidget.MYProgressDialog;

final class ReceiveCouponRequestListener extends ApiCallbacks.ResponseCallback<ProductDetailReceiveCoupon> {
    final MYProgressDialog dialog;
    final WelfareModuleRowImageView view;

    ReceiveCouponRequestListener(WelfareModuleRowImageView view, MYProgressDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onResponse(BaseDTO baseDTO) {
        ProductDetailReceiveCoupon dto = (ProductDetailReceiveCoupon) baseDTO;
        // A null response or null content is ignored, so nothing is forwarded.
        if (dto != null) {
            ProductDetailReceiveCoupon.ReceiveCouponResult result = dto.content;
            if (result != null) {
                WelfareModuleRowImageView.access$8800(result);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.dialog.dismiss();
    }
}
