/*
 * Long-click handler on a product row that shows a cancel-favorite confirm dialog; confirming
 * hands this listener, with its adapter and row data, to ProductCancelDialogListener.
 */
package com.mia.miababy.module.personal.favorite;

import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class ProductCancelLongClickListener implements View.OnLongClickListener {
	final CollectFragment.CollectAdapter adapter;
    /**
     * Row data kept as the general MYData type; the dialog listener casts it to a product.
     */
    final MYData data;

	ProductCancelLongClickListener(CollectFragment.CollectAdapter collectAdapter, MYData data) {
		this.adapter = collectAdapter;
        this.data = data;
	}

	@Override
	public final boolean onLongClick(View view) {
		MYAlertDialog confirmDialog = new MYAlertDialog(adapter.fragment.getContext(), R.string.cancel_collect);
		confirmDialog.setPositiveButton(R.string.confirm, new ProductCancelDialogListener(this));
		confirmDialog.setNegativeButton(R.string.cancel, null);
		confirmDialog.show();
		// Returning true consumes the long press.
		return true;
	}
}
