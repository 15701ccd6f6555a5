/*
 * Confirms deletion of one row in AddressListActivity and sends the delete request for the current
 * user, with DeleteAddressListCallback handling the reply.
 */
package com.mia.miababy.module.personal.address;

import android.content.DialogInterface;

import com.mia.miababy.api.AddressApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYAddress;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final AddressListActivity activity;
    final int position;

    ConfirmDeleteListener(AddressListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // position counts list header rows but the adapter does not, so headers are subtracted;
        // e.g. position 3 with one header reads adapter item 2.
        int realIndex = position - activity.listView.getHeaderViewsCount();
        MYAddress address = (MYAddress) activity.adapter.getItem(realIndex);
        // A position outside the adapter, such as a header row, gives null and sends nothing.
        if (address != null) {
            AddressApi.deleteAddress(UserSession.getUserId(), address, new DeleteAddressListCallback(activity));
        }
    }

}
