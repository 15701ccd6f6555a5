/*
 * Bridges the product-choosing request into GrouponSupportChooseProductFragment by writing its
 * loading flag, page view, item list and adapter. A successful response appends the group-buy
 * items, or a placeholder section when nothing is listed. It then chains straight into the
 * recommended-products request for the fragment's current page, so recommendations load only after
 * this list arrives.
 */
package com.mia.miababy.module.groupon.home;

import android.os.SystemClock;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.GrouponCardInfo;
import com.mia.miababy.model.GrouponSupportProductListDTO;

final class ChooseProductCallback extends ApiCallbacks.ResponseCallback{

	final GrouponSupportChooseProductFragment fragment;

	ChooseProductCallback(GrouponSupportChooseProductFragment fragment){
		this.fragment = fragment;
	}

	@Override
	protected boolean shouldShowError() {
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Ends the pull-to-refresh animation and clears the loading flag here, so a new request
		// can start whether the response succeeds or fails.
		fragment.recyclerView.onRefreshComplete();
		fragment.loading = false;
	}

	@Override
	public void onError(VolleyError error) {
		super.onError(error);
		fragment.pageView.showNetworkError();
	}

	@Override
	public void onAlert(BaseDTO baseDto) {
		super.onAlert(baseDto);
		fragment.pageView.showNetworkError();
	}

	@Override
	public void onData(BaseDTO baseDTO) {
		GrouponSupportProductListDTO dto = (GrouponSupportProductListDTO) baseDTO;
		super.onData(dto);
		fragment.pageView.showContent();
		if (dto.content != null) {
			dto.clearData();
			if (dto.content.groupon_item_list != null) {
				// Type-1 cards share one monotonic timestamp, so every countdown in this batch
				// measures elapsed time from the same moment.
				long currentTime = SystemClock.elapsedRealtime();
				for (GrouponCardInfo item : dto.content.groupon_item_list) {
					if (item.type == 1) {
						item.groupon_card.startTime = currentTime;
					}
				}
				fragment.items.addAll(dto.content.groupon_item_list);
			}
		}
		if (fragment.items.isEmpty()) {
			// SectionData(0) keeps the list non-empty so the adapter still has a row to draw.
			fragment.items.add(fragment.new SectionData(0));
		}
		fragment.adapter.notifyDataSetChanged();
		fragment.loadRecommendProducts(fragment.page);
	}
}
