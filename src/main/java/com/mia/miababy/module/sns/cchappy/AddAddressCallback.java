/*
 * Handles the server reply to adding a shipping address on the prize page. On success, the address
 * captured at construction becomes the fragment's selected address and is shown in its address
 * view. Error and alert replies run the base handling and then show the failure toast.
 */
package com.mia.miababy.module.sns.cchappy;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.utils.AppUtils;

final class AddAddressCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final MYAddress address;
    final ClearHappyPriceFragment fragment;

    AddAddressCallback(ClearHappyPriceFragment fragment, MYAddress myAddress) {
        super();
        this.fragment = fragment;
        this.address = myAddress;
    }

    @Override
    public final void onSuccess(BaseDTO baseDto) {
        super.onSuccess(baseDto);
        // The id comes from the address passed to the constructor. The reply body is only handed
        // to the base class.
        this.fragment.selectedAddressId = address.id;
        this.fragment.addressView.setAddress(address);
        AppUtils.showToast(R.string.sns_cleare_happy_add_address_success);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        AppUtils.showToast(R.string.sns_cleare_happy_add_address_failed);
    }

    @Override
    public final void onAlert(BaseDTO baseDto) {
        super.onAlert(baseDto);
        AppUtils.showToast(R.string.sns_cleare_happy_add_address_failed);
    }
}
