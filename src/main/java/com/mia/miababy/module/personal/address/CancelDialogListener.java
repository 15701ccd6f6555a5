/*
 * Dialog button listener for AddressActivity that only dismisses the dialog; onClick never uses
 * the stored activity.
 */
package com.mia.miababy.module.personal.address;

import android.content.DialogInterface;

final class CancelDialogListener  implements DialogInterface.OnClickListener {
	
	final AddressActivity activity;

	CancelDialogListener(AddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}

}
