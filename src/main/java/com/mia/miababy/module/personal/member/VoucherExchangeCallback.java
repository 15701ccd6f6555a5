package com.mia.miababy.module.personal.member;


import com.mia.miababy.dto.BaseDTO;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.MemberExchangeDTO;
import com.mia.miababy.utils.AppUtils;

/**
 * Result of a coupon exchange request; the item's button state follows the returned status.
 */
final class VoucherExchangeCallback extends ApiCallbacks.ResponseCallback<MemberExchangeDTO> {
    final MemberVoucherItem item;

    VoucherExchangeCallback(MemberVoucherItem memberVoucherItem) {
        this.item = memberVoucherItem;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(MemberExchangeDTO memberExchangeDTO) {
        // Only code 200 counts as success; other codes arriving here are ignored.
        if (memberExchangeDTO.code == 200) {
            AppUtils.showToast(R.string.mibean_exchange_success);
            this.item.coupon.status = 1;
            this.item.updateButtonState(this.item.coupon.status);
            // The remaining mibean count comes from content, so content must not be null on
            // success.
            MemberVoucherItem.updateMibeanNum(this.item, memberExchangeDTO.content.mibean);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        MemberExchangeDTO memberExchangeDTO = (MemberExchangeDTO) baseDTO;
        int i = memberExchangeDTO.code;
        // New coupon status for the returned code; -1 leaves the status unchanged
        int i2 = -1;
        if (i == 43000) {
            AppUtils.showToast(memberExchangeDTO.msg);
        } else if (i == 43001) {
            MemberVoucherItem.showMibeanNotEnoughDialog(this.item);
        } else if (i == 43002) {
            AppUtils.showToast(R.string.mibean_exchange_no_alert);
            i2 = 2;
        } else if (i == 43003) {
            i2 = 1;
        } else if (i == 43004) {
            MemberVoucherItem.showMessageDialog(this.item, memberExchangeDTO.msg);
        } else if (i != 43005) {
            if (memberExchangeDTO != null && !TextUtils.isEmpty(memberExchangeDTO.alert)) {
                AppUtils.showToast(memberExchangeDTO.alert);
            }
        } else {
            i2 = 2;
        }
        if (i2 != -1) {
            this.item.coupon.status = i2;
            this.item.updateButtonState(this.item.coupon.status);
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
