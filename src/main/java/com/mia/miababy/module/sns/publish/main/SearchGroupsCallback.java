package com.mia.miababy.module.sns.publish.main;

import android.util.Log;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupSearchDto;
import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

/**
 * Receives paged search results for the keyword.
 */
final class SearchGroupsCallback extends
		ApiCallbacks.ResponseCallback<GroupSearchDto> {
	final BuyHistoryActivity activity;

	SearchGroupsCallback(BuyHistoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		super.onStart();
		// onStart is where the search is marked finished and loading is hidden, for any outcome.
		activity.loading = false;
		activity.dismissProgressLoading();
	}

	@Override
	protected boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onAlert(BaseDTO data) {
		super.onAlert(data);
		// Failures show the no-result header only when the list is empty, so loaded pages stay.
		if(this.activity.adapter.isEmpty()) {
			this.activity.adapter.clearItems();
			this.activity.tagHeader.setDisplayCustom(this.activity.keyword);
		}
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		if(this.activity.adapter.isEmpty()) {
			this.activity.adapter.clearItems();
			this.activity.tagHeader.setDisplayCustom(this.activity.keyword);
		}
	}

	@Override
	public final void onSuccess(BaseDTO data) {
		// Replies arriving after searching is turned off are ignored.
		if (activity.searching && data != null) {
			ArrayList<MYProductInfo> productInfos = ((GroupSearchDto) data)
					.getItems();
			if (productInfos != null && !productInfos.isEmpty()) {
				activity.tagHeader.setDisplayHistory(false);
				// Page 1 replaces the list with matched history plus results; later pages append.
				if (this.activity.page == 1) {
					this.activity.adapter.setRecordsAndProducts(
							this.activity.historyRecords, productInfos);
				} else {
					this.activity.adapter.appendProducts(productInfos);
				}
				// The page advances only after a non-empty page.
				this.activity.page++;
				Log.v("page", this.activity.page + "");
			} else {
				// An empty first page means no result for the keyword; an empty later page means
				// the end.
				if (this.activity.page == 1) {
					this.activity.tagHeader.setDisplayCustom(
							this.activity.keyword);
				}
				this.activity.hasMore = false;
			}
		}
	}
}
