/*
 * Handles the birthday coupon claim response for BirthdayDialog. A true result relabels the coupon
 * button as received and tags it true, so the dialog's next tap only closes it. A false result
 * shows the server's message as a toast, and a missing content changes nothing.
 */
package com.mia.miababy.module.homepage.dialog;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberBirthdayCouponDTO;
import com.mia.miababy.utils.AppUtils;

final class CouponReceiveCallback extends ApiCallbacks.ResponseCallback {
    final BirthdayDialog dialog;

    CouponReceiveCallback(BirthdayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        // The cast relies on BirthdayDialog requesting MemberBirthdayCouponDTO.class for this
        // call.
        MemberBirthdayCouponDTO memberBirthdayCouponDTO = (MemberBirthdayCouponDTO)baseDTO;
        super.onData(memberBirthdayCouponDTO);
        if (null != memberBirthdayCouponDTO.content) {
            if (memberBirthdayCouponDTO.content.result) {
                this.dialog.couponButton.setText(R.string.product_detail_coupon_receive_success);
                this.dialog.couponButton.setTag(true);
            } else {
                AppUtils.showToast(memberBirthdayCouponDTO.content.message);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Makes the button clickable again after BirthdayDialog disabled it before sending the
        // request.
        this.dialog.couponButton.setClickable(true);
    }
}
