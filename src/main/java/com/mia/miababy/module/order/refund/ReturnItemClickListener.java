/*
 * Handles taps in the return application list, where the product rows come first and the
 * return-type rows follow them.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.model.ItemReturnType;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.utils.ActivityLauncher;

final class ReturnItemClickListener implements AdapterView.OnItemClickListener {
	private final ReturnApplyActivity activity;

	ReturnItemClickListener(ReturnApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position at or past the number of products is a return-type row. For example, with 3
		// products, position 4 maps to returnTypes index 1. While apply is null, every tap is
		// treated as a product selection.
		if (this.activity.apply != null && position >= this.activity.apply.item_infos.size()) {
			ReturnApplyActivity applyActivity = this.activity;
			ItemReturnType returnType = applyActivity.returnTypes.get(position - applyActivity.apply.item_infos.size());
			// Return types whose is_support is not 1 ignore the tap.
			if (1 != returnType.is_support) {
				return;
			}
			// The type applies to the product chosen earlier through selectedIndex, not to the
			// tapped row.
			MYOrderProductInfo product = applyActivity.apply.item_infos.get(applyActivity.selectedIndex);
			ActivityLauncher.openReturnApply(applyActivity, product, returnType, applyActivity.apply.warning_notice, applyActivity.code);
		} else {
			this.activity.selectProduct(position);
		}
	}
}
