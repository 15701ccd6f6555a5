/*
 * Opens product detail for the bound item. It reads headerItem.itemInfo at click time, so the
 * single instance created in the header's constructor follows rebinds; taps before binding or with
 * an empty id are ignored.
 */
package com.mia.miababy.module.product.popular;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class ShareProductClickListener implements View.OnClickListener {
	final SuperProductHeaderItem headerItem;

	ShareProductClickListener(SuperProductHeaderItem superProductHeaderItem) {
		this.headerItem = superProductHeaderItem;
	}

	@Override
	public final void onClick(View view) {
        if (this.headerItem.itemInfo == null|| TextUtils.isEmpty(this.headerItem.itemInfo.id) || TextUtils.isEmpty(this.headerItem.itemInfo.id)) return;
		ActivityLauncher.openProductDetail(headerItem.getContext(), this.headerItem.itemInfo.id);
	}
}
