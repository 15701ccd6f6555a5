/*
 * Runs when the user confirms the cancel dialog: it closes the dialog and sends the cancel request
 * for the row's return_id, with a CancelReturnCallback bound to the same row.
 */
package com.mia.miababy.module.order.refund;

import android.content.DialogInterface;

import com.mia.miababy.api.ReturnProductApi;

final class CancelReturnConfirmListener implements DialogInterface.OnClickListener {
	private final ReturnItemView owner;

	CancelReturnConfirmListener(ReturnItemView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ReturnItemView itemView = this.owner;
		ReturnProductApi.cancelReturn(itemView.orderStatus.return_id, new CancelReturnCallback(itemView));
	}
}
