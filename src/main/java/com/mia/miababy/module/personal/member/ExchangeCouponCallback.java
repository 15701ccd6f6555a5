package com.mia.miababy.module.personal.member;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class ExchangeCouponCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final MemberMibeanPlayItem item;

    ExchangeCouponCallback(MemberMibeanPlayItem item) {
        this.item = item;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onData(BaseDTO baseDto) {
        // Only code 200 counts as success; other codes reach onAlert.
        if (baseDto.code == 200) {
            item.showExchangeSuccessDialog(baseDto.msg);
            // Marks exchanged locally so the button changes without reloading the list.
            item.mibeanCoupon.status = 1;
            item.updateStatus(item.mibeanCoupon.status);
            if (item.progressCallback != null) {
                item.progressCallback.onExchanged();
            }
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        // Default status 2 shows the coupon as sold out. -1 means keep the current status.
        int status = 2;
        if (dto.code == 43000 || dto.code == 419) {
            status = -1;
            AppUtils.showToast(dto.msg);
        } else if (dto.code == 43001) {
            status = -1;
            item.showNoMibeanDialog();
        } else if (dto.code == 43002 || dto.code == 415) {
            AppUtils.showToast(R.string.mibean_exchange_no_alert);
        } else if (dto.code == 43003) {
            status = 1;
            AppUtils.showToast(dto.msg);
        } else if (dto.code != 43005) {
            status = -1;
        }

        if (status != -1) {
            item.mibeanCoupon.status = status;
            item.updateStatus(item.mibeanCoupon.status);
        }
    }
}
