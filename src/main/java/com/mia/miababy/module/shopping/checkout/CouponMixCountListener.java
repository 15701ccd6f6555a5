/*
 * Handles the coupon-count response for the coupon dialog. On success it relabels the dialog's two
 * pager tabs with the usable and unusable counts and stores the response notice on the dialog.
 * Error and start only defer to the base callback.
 */
package com.mia.miababy.module.shopping.checkout;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponMixCountDTO;

final class CouponMixCountListener extends ApiCallbacks.ResponseCallback {

    final CouponMixDialog dialog;

    CouponMixCountListener(CouponMixDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onSuccess(BaseDTO dto) {
        CouponMixCountDTO countDTO = (CouponMixCountDTO) dto;
        if (countDTO.content != null) {
            // Titles change only when the dialog already has a pager adapter, while the notice is
            // stored either way. For example, counts 3 and 1 give the tabs "可用优惠券(3)" and
            // "不可用优惠券(1)".
            if (this.dialog.pagerAdapter != null) {
                String[] strArr = {"可用优惠券" + "(" + countDTO.content.usable_count + ")", "不可用优惠券" + "(" + countDTO.content.unusable_count + ")"};
                this.dialog.pagerAdapter.setTitles(strArr);
            }
            this.dialog.noticeContent = countDTO.content.notice;
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
