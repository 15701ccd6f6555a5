/*
 * Handles the coupon-verification response for a CouponView. A usable coupon shows a success toast
 * and passes the view's own coupon to its availableListener, when there is one. An unusable coupon
 * or an alert response sets the view's coupon to if_usable = 0 and disables it, and shows the
 * reason in a dialog or toast.
 */
package com.mia.miababy.module.personal.coupon;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponVerify;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

final class CouponVerifyCallback extends ApiCallbacks.ResponseCallback<CouponVerify> {
    final CouponView view;

    CouponVerifyCallback(CouponView couponView) {
        this.view = couponView;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onStart() {
        super.onStart();
        ((BaseActivity) this.view.context).dismissProgressLoading();
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        if (baseDTO != null) {
            MYCoupon coupon = ((CouponVerify) baseDTO).content;
            // A null content returns silently, with no dialog and no change to the coupon.
            if (coupon == null || !coupon.isAvailable()) {
                if (coupon != null) {
                    this.view.showUnavailableDialog(coupon.unuseable_msg);
                    this.view.coupon.if_usable = 0;
                    this.view.disableUse();
                    return;
                }
                return;
            }
            AppUtils.showToast(R.string.shopping_checkout_use_coupon_success_toast);
            if (this.view.availableListener != null) {
                // A null or zero value keeps the local value. For example, 5.0 from the server
                // replaces it before the listener is told.
                if (coupon.value != null && coupon.value > 0.0d) {
                    this.view.coupon.value = coupon.value;
                }
                // The listener receives the view's coupon object, not the server's copy, so only
                // the value is carried over.
                this.view.availableListener.onCouponVerified(this.view.coupon);
            }
        }
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onAlert(BaseDTO baseDTO) {
        if (baseDTO != null) {
            // Code 765 gets a toast and any other alert code gets the dialog; both then disable
            // the coupon.
            if (baseDTO.code == 765) {
                AppUtils.showToast(baseDTO.alert);
            } else {
                this.view.showUnavailableDialog(baseDTO.alert);
            }
            this.view.coupon.if_usable = 0;
            this.view.disableUse();
        }
    }
}
