/*
 * Opens a confirmation dialog when the cancel-return button of a row is tapped. The negative
 * button only closes the dialog.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class CancelReturnClickListener implements View.OnClickListener {
	private final ReturnItemView owner;

	CancelReturnClickListener(ReturnItemView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		ReturnItemView itemView = this.owner;
		MYAlertDialog dialog = new MYAlertDialog(itemView.activity, R.string.publish_exit_title);
		dialog.setMessage(R.string.order_refund_cancel_alert);
		dialog.setNegativeButton(itemView.activity.getString(R.string.order_refund_cancel_no), null);
		// Only the positive button continues the flow: CancelReturnConfirmListener sends the
		// cancel request for this same row.
		dialog.setPositiveButton(itemView.activity.getString(R.string.order_refund_cancel_yes), new CancelReturnConfirmListener(itemView));
		dialog.show();
	}
}
