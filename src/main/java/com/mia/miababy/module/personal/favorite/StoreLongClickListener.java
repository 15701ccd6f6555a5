/*
 * Long-click handler for a store row that shows a cancel-favorite confirm dialog; the positive
 * button runs StoreCancelDialogListener and the negative button has no listener.
 */
package com.mia.miababy.module.personal.favorite;

import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class StoreLongClickListener implements View.OnLongClickListener {
	final CollectStoreItem item;

	StoreLongClickListener(CollectStoreItem item) {
		this.item = item;
	}

	@Override
	public final boolean onLongClick(View v) {
		MYAlertDialog confirmDialog = new MYAlertDialog(item.getContext(), R.string.cancel_collect);
		confirmDialog.setPositiveButton(R.string.confirm, new StoreCancelDialogListener(this));
		confirmDialog.setNegativeButton(R.string.cancel, null);
		confirmDialog.show();
		// Returning true consumes the long press.
		return true;
	}
}
