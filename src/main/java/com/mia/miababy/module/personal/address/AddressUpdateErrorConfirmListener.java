package com.mia.miababy.module.personal.address;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses the dialog; the activity is held but not used.
 */
final class AddressUpdateErrorConfirmListener implements DialogInterface.OnClickListener {

    final AddressUpdateOfOrderListActivity activity;

    AddressUpdateErrorConfirmListener(AddressUpdateOfOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
