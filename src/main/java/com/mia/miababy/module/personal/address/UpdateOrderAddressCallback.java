package com.mia.miababy.module.personal.address;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

/**
 * Handles the reply to saving an address.
 */
final class UpdateOrderAddressCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    final AddressActivity activity;

    UpdateOrderAddressCallback(AddressActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onStart() {
        // Runs when the request completes, so the submit button is usable again before the result
        // is handled.
        this.activity.mHeader.getRightButton().setEnabled(true);
        this.activity.mHeader.getRightButton().setClickable(true);
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        // Only code 200 counts as saved.
        if (result != null && result.code == 200) {
            AddressActivity.onUpdateOrderAddressSuccess(this.activity);
        }
    }

    @Override
    public final void onAlert(BaseDTO result) {
        super.onAlert(result);
        // Non-200 replies with an alert text go to showSaveError.
        if (result != null && result.code != 200 && !TextUtils.isEmpty(result.alert)) {
            AddressActivity.showSaveError(activity, result.code, result.alert);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

}
