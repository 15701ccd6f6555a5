/*
 * Opens the bound item's more_material link. Because it reads headerItem.itemInfo at click time,
 * the one instance made in the header's constructor follows every rebind; taps before binding or
 * without a link are ignored.
 */
package com.mia.miababy.module.product.popular;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class MoreMaterialClickListener implements View.OnClickListener {
	final SuperProductHeaderItem headerItem;

    MoreMaterialClickListener(SuperProductHeaderItem superProductHeaderItem) {
		this.headerItem = superProductHeaderItem;
	}

	@Override
	public final void onClick(View view) {
        if (this.headerItem.itemInfo == null || TextUtils.isEmpty(this.headerItem.itemInfo.more_material)) return;
		ActivityLauncher.openUrl(headerItem.getContext(), this.headerItem.itemInfo.more_material);
	}
}
