/*
 * Handles the purchase-history reply for BuyHistoryActivity. A reply with records replaces the
 * activity's boughtRecords, fills the adapter and shows the history header. A failed or alert
 * reply clears the list and hides the header only when the adapter is still empty.
 */
package com.mia.miababy.module.sns.publish.main;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BoughtRecords;

final class BoughtRecordsCallback extends ApiCallbacks.ResponseCallback<BoughtRecords> {
	final BuyHistoryActivity activity;
	BoughtRecordsCallback(BuyHistoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onSuccess(BaseDTO data) {
		BoughtRecords records = (BoughtRecords) data;
		// Null or empty content leaves the records from an earlier reply in place, so the list
		// below is redrawn from those rather than cleared.
		if(records.content != null && records.content.size() > 0) {
			activity.boughtRecords = records.content;
		} 
		if(activity.boughtRecords == null || activity.boughtRecords.isEmpty()) {
			activity.adapter.clearItems();
			activity.tagHeader.setDisplayHistory(false);
		} else {
			activity.adapter.setRecords(activity.boughtRecords);
			activity.tagHeader.setDisplayHistory(true);
		}
	}

	@Override
	public final void onAlert(BaseDTO data) {
		if(activity.adapter.isEmpty()) {
			activity.adapter.clearItems();
			activity.tagHeader.setDisplayHistory(false);
		}
	}

	@Override
	public final void onError(VolleyError error) {
		if(activity.adapter.isEmpty()) {
			activity.adapter.clearItems();
			activity.tagHeader.setDisplayHistory(false);
		}
	}
}
