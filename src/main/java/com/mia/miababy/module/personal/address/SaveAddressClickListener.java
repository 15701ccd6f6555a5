/*
 * Dialog button listener that deletes the address open in AddressActivity for the current user,
 * handing the reply to DeleteAddressCallback.
 */
package com.mia.miababy.module.personal.address;

import android.content.DialogInterface;

import com.mia.miababy.api.AddressApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYAddress;

final class SaveAddressClickListener implements DialogInterface.OnClickListener {

    final AddressActivity activity;

    SaveAddressClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AddressActivity addressActivity = activity;
        // Read once and given to both the request and the callback, so the result intent carries
        // the same object that was sent.
        MYAddress tempAddress_Local = addressActivity.address;
        AddressApi.deleteAddress(UserSession.getUserId(), tempAddress_Local, new DeleteAddressCallback(addressActivity, tempAddress_Local));
    }
}
