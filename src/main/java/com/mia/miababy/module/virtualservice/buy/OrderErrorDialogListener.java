package com.mia.miababy.module.virtualservice.buy;

import android.content.DialogInterface;

final class OrderErrorDialogListener implements DialogInterface.OnClickListener {

	final ServiceProductCheckOutActivity activity;
	final boolean finishOnClose;

	OrderErrorDialogListener(ServiceProductCheckOutActivity activity, boolean finishOnClose) {
		this.activity = activity;
		this.finishOnClose = finishOnClose;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (finishOnClose) {
			activity.finish();
		}
	}

}
