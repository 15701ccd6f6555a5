package com.mia.miababy.module.taskcenter.welfare;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberExchangeDTO;
import com.mia.miababy.utils.AppUtils;

/**
 * Result of an exchange request; updates the coupon status and the shown bean balance.
 */
final class ExchangeCouponCallback extends ApiCallbacks.ResponseCallback<MemberExchangeDTO>{

    final WelfareMiBeanCouponProgressItem item;

    ExchangeCouponCallback(WelfareMiBeanCouponProgressItem item) {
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
    public final void onSuccess(BaseDTO data) {
        // Only code 200 counts as success; status 1 is stored before the view is refreshed from
        // it.
        if (data.code == 200) {
            AppUtils.showToast(R.string.mibean_exchange_success);
            item.coupon.status = 1;
            WelfareMiBeanCouponProgressItem.applyStatus(item, this.item.coupon.status);
            WelfareMiBeanCouponProgressItem.updateUserMibean(item, ((MemberExchangeDTO) data).content.mibean);
        }
    }

    @Override
    public final void onAlert(BaseDTO data) {
        // -1 leaves the coupon status unchanged
        int statusCode = -1;
        // 43000 and 43004 show the server message, and 43001 goes to the rejection handler; these
        // three leave the status as it is.
        if (data.code == 43000) {
            AppUtils.showToast(data.msg);
        } else if (data.code == 43001) {
            WelfareMiBeanCouponProgressItem.showMibeanNotEnoughDialog(item);
        } else if (data.code == 43002) {
            statusCode = 2;
            AppUtils.showToast(R.string.mibean_exchange_no_alert);
        } else if (data.code == 43003) {
            statusCode = 1;
        } else if (data.code == 43004) {
            WelfareMiBeanCouponProgressItem.showAlertDialog(item, data.msg);
        } else if (data.code == 43005) {
            statusCode = 2;
        }
        // Codes not listed also keep -1 and leave the status alone.
        if (statusCode != -1) {
            item.coupon.status = statusCode;
            WelfareMiBeanCouponProgressItem.applyStatus(item, this.item.coupon.status);
        }
    }
}
