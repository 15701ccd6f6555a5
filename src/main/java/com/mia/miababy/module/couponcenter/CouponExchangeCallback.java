/*
 * Handles the response of a coupon claim or exchange started from a GouponClickBaseButton, and
 * updates that button's item status and label. On success it marks an unclaimed item as claimed
 * and shows a toast. On an alert it maps the server code to a new status or to a message.
 */
package com.mia.miababy.module.couponcenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class CouponExchangeCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final GouponClickBaseButton button;

    CouponExchangeCallback(GouponClickBaseButton button) {
        this.button = button;
    }

    public final void onStart() {
        super.onStart();
        this.button.requesting = false;
    }

    public final void onData(BaseDTO baseDTO) {
        super.onData(baseDTO);
        // Only an item still in status 0 moves to status 1, and not when the button's time tag is
        // 2.
        if (this.button.item.status == 0 && this.button.timeTag != 2) {
            this.button.item.status = 1;
            this.button.updateButtonText();
        }
        Toast.makeText(this.button.getContext(), this.button.item.isMiaBean() ? R.string.mibean_exchange_success : R.string.product_detail_coupon_receive_success, Toast.LENGTH_SHORT).show();
    }

    public final void onAlert(BaseDTO baseDTO) {
        // Status applied after an alert, where -1 means the item's status and text stay unchanged.
        // For example, 43002 shows a toast and keeps 2, 43003 sets 1, 43005 keeps 2 silently,
        // 43012 shows its alert and then keeps 2, and any other code ends at -1.
        int i = 2;
        super.onAlert(baseDTO);
        if (baseDTO.code == 43000) {
            AppUtils.showToast(baseDTO.msg);
            i = -1;
        } else if (baseDTO.code == 43002) {
            AppUtils.showToast(R.string.mibean_exchange_no_alert);
        } else if (baseDTO.code == 43003) {
            i = 1;
        } else if (baseDTO.code == 43004) {
            this.button.showTipsDialog(baseDTO.msg);
            i = -1;
        } else if (baseDTO.code != 43005) {
            if (!(baseDTO == null || TextUtils.isEmpty(baseDTO.alert))) {
                AppUtils.showToast(baseDTO.alert);
            }
            if (baseDTO.code != 43012) {
                i = -1;
            }
        }
        if (i != -1) {
            this.button.item.status = i;
            this.button.updateButtonText();
        }
    }
}
