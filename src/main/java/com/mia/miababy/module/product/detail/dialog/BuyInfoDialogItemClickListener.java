/*
 * Opens the item's productUrl when its detail view is tapped. The field is read at click time, so
 * the URL from the latest setData call is used, and an empty URL does nothing.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class BuyInfoDialogItemClickListener implements View.OnClickListener {
	final BuyInfoDialogItem item;

	BuyInfoDialogItemClickListener(BuyInfoDialogItem item) {
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		if (!TextUtils.isEmpty(this.item.productUrl)) {
			ActivityLauncher.openUrl(this.item.getContext(), this.item.productUrl);
		}
	}
}
