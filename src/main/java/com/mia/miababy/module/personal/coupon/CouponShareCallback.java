/*
 * Handles the response to a coupon share request started from CouponShareDialog. On success it
 * closes the dialog, opens the default share flow with the returned share info and sets
 * NonUseCouponFragment.needRefresh. On an alert it shows the message in a dismiss-only dialog and
 * leaves the share dialog open.
 */
package com.mia.miababy.module.personal.coupon;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponGetedSharedDto;
import com.mia.miababy.module.shopping.cart.CartDialogs;

final class CouponShareCallback extends ApiCallbacks.ResponseCallback<CouponGetedSharedDto> {
    final CouponShareDialog shareDialog;

    CouponShareCallback(CouponShareDialog dialog) {
        super();
        this.shareDialog = dialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clearing requesting lets the dialog accept another share tap.
        this.shareDialog.requesting = false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        CouponGetedSharedDto couponGetedSharedDto = (CouponGetedSharedDto) baseDTO;
        // Without content the dialog stays open and nothing is shared.
        if (couponGetedSharedDto != null && couponGetedSharedDto.content != null) {
            this.shareDialog.dismiss();
            ShareHelper.shareContentDefault(couponGetedSharedDto.content.shareInfo);
            NonUseCouponFragment.needRefresh = true;
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        String alert = baseDTO.alert;
        // An empty alert shows nothing. A non-empty one gets a single button whose listener only
        // dismisses the alert.
        if (!TextUtils.isEmpty(alert)) {
            CartDialogs.showSingleButtonDialog(this.shareDialog.context, alert, false, new CouponShareDialogClickListener(this));
        }
    }

}
