/*
 * Handles the server reply to an order address update for AddressUpdateOfOrderListActivity. When a
 * request starts, it re-enables the header's right button and dismisses the progress loading. A
 * reply with code 200 copies the new address onto the activity, returns from the activity and
 * shows a success toast. Network failures show a generic toast, and non-200 replies that carry
 * alert text are passed to showUpdateError.
 */
package com.mia.miababy.module.personal.address;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.utils.AppUtils;

final class AddressUpdateCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final AddressUpdateOfOrderListActivity activity;
    final MYAddress address;

    AddressUpdateCallback(AddressUpdateOfOrderListActivity activity, MYAddress address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }

    @Override
    public void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // Example: code 500 with a non-empty alert reaches showUpdateError; code 200, or an empty
        // alert, does only the base handling.
        if (baseDTO != null && baseDTO.code != 200 && !TextUtils.isEmpty(baseDTO.alert)) {
            AddressUpdateOfOrderListActivity.showUpdateError(this.activity, baseDTO.code, baseDTO.alert);
        }
    }

    @Override
    public void onStart() {
        this.activity.header.getRightButton().setEnabled(true);
        this.activity.header.getRightButton().setClickable(true);
        this.activity.dismissProgressLoading();
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        // A null or non-200 reply leaves the activity's address unchanged and does not leave the
        // screen.
        if (baseDTO == null || baseDTO.code != 200) {
            return;
        }

        this.activity.address = this.address;
        this.activity.returnWithIntent();
        AppUtils.showToast(R.string.order_detail_address_of_order_update_success);
    }
}
