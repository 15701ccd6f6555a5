/*
 * Handles the result of exchanging mibeans for the coupon of a MemberMiBeanCouponProgressItem.
 * Code 200 sets the coupon status to 1, refreshes the buttons and passes the returned mibean value
 * to updateMiBean. Alert codes show a toast or a dialog, change the status and refresh the
 * buttons, or both.
 */
package com.mia.miababy.module.personal.member;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberExchangeDTO;
import com.mia.miababy.utils.AppUtils;

final class MiBeanExchangeCallback extends ApiCallbacks.ResponseCallback<MemberExchangeDTO> {
    final MemberMiBeanCouponProgressItem item;

    MiBeanExchangeCallback(MemberMiBeanCouponProgressItem item) {
        this.item = item;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        // Only code 200 counts as success; any other code arriving here changes nothing.
        if (result.code == 200) {
            AppUtils.showToast((int) R.string.mibean_exchange_success);
            this.item.coupon.status = 1;
            this.item.updateButtons(this.item.coupon.status);
            MemberMiBeanCouponProgressItem.updateMiBean(this.item, ((MemberExchangeDTO) result).content.mibean);
        }
    }

    @Override
    public final void onAlert(BaseDTO result) {
        // -1 leaves the coupon status unchanged
        int status = -1;
        // Example: 43002 shows the no-alert toast and moves the status to 2. Codes 43000, 43001
        // and 43004 only show a message, and unlisted codes do nothing.
        if (result.code == 43000) {
            AppUtils.showToast(result.msg);
        } else if (result.code == 43001) {
            MemberMiBeanCouponProgressItem.showMiBeanNotEnoughDialog(this.item);
        } else if (result.code == 43002) {
            AppUtils.showToast((int) R.string.mibean_exchange_no_alert);
            status = 2;
        } else if (result.code == 43003) {
            status = 1;
        } else if (result.code == 43004) {
            MemberMiBeanCouponProgressItem.showExchangeFailedDialog(this.item, result.msg);
        } else if (result.code == 43005) {
            status = 2;
        }
        if (status != -1) {
            this.item.coupon.status = status;
            this.item.updateButtons(this.item.coupon.status);
        }
    }
}
