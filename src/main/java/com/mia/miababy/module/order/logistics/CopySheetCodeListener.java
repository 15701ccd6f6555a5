/*
 * Copies the parcel's sheet code to the clipboard when the copy button is tapped, then shows a
 * success toast and records a copy-click analytics event.
 */
package com.mia.miababy.module.order.logistics;

import android.view.View;

import com.mia.commons.util.DeviceInfo;
import com.mia.miababy.R;
import com.mia.miababy.model.MYExpress_info;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

final class CopySheetCodeListener implements View.OnClickListener {
	final LogisticsActivity activity;
	final MYExpress_info expressInfo;

	CopySheetCodeListener(LogisticsActivity activity, MYExpress_info info) {
		this.activity = activity;
		expressInfo = info;
	}

	@Override
	public final void onClick(View v) {
		// The info is captured when the listener is created, so this copies the code of whichever
		// info was bound at that time.
		DeviceInfo.copyToClipboard(this.expressInfo.sheet_code);
		AppUtils.showToast(R.string.order_detail_copy_success);
		EventTracker.onEventCopyClick();
	}
}
