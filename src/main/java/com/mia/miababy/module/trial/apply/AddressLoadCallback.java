/*
 * Handles the address list request made when the trial application screen is created. On success
 * it looks for the user's default address, stores it on the activity, and posts a refresh of the
 * address area to the activity's handler. An empty or null list posts a refresh that shows the
 * no-address state. Error and alert responses refresh straight away, which shows the no-address
 * state while no address is set.
 */
package com.mia.miababy.module.trial.apply;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AddressList;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYAddress;

import java.util.ArrayList;
import java.util.Iterator;

final class AddressLoadCallback extends ApiCallbacks.ResponseCallback<AddressList> {

    final TrialApplyForProbationActivity activity;

    AddressLoadCallback(TrialApplyForProbationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO o) {
        ArrayList<MYAddress> addressList = ((AddressList) o).content.address_list;
        if (addressList != null && !addressList.isEmpty()) {
            // Walks the list until the first address marked default.
            Iterator<MYAddress> iterator = addressList.iterator();
            MYAddress address;
            do {
                if (!iterator.hasNext()) {
                    // If the list has entries but none is default, this returns without setting an
                    // address or posting a refresh.
                    return;
                }
                address = iterator.next();
            } while (!address.isDefaultAddress());
            this.activity.address = address;
            // The refresh is posted, not run inline. It runs later on the handler's thread, after
            // this callback returns.
            this.activity.handler.post(new DefaultAddressRunnable(this));
        } else {
            this.activity.handler.post(new NoAddressRunnable(this));
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        this.activity.refreshAddressView();
    }

    @Override
    public final void onLoginExpired() {
        super.onLoginExpired();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // Runs the superclass alert handling first, then redraws the address area with whatever
        // address the activity holds.
        this.activity.refreshAddressView();
    }

}
