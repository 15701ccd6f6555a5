/*
 * Applies a promotion-list reply to the fragment that sent it, using the page number captured when
 * the request was made.
 */
package com.mia.miababy.module.plus.salesreward;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PromotionRewardListDTO;

final class PromotionRequestCallback extends ApiCallbacks.ResponseCallback {

	final PlusSalesrewardListFragment fragment;
	final int page;

	PromotionRequestCallback(PlusSalesrewardListFragment context, int page) {
		this.fragment = context;
		this.page = page;
	}

	@Override
	public final void onSuccess(BaseDTO obj) {
		PromotionRewardListDTO data = (PromotionRewardListDTO) obj;
		super.onSuccess(data);
		// For example, page 1 with 10 items clears the old list, stores the new items and sets
		// page to 2. An empty reply leaves the list and page unchanged and sets noMore.
		if (data.content.promotion_list != null && !data.content.promotion_list.isEmpty()) {
			if (page == 1) {
				fragment.promotions.clear();
			}
			fragment.page = page + 1;
			fragment.promotions.addAll(data.content.promotion_list);
			fragment.noMore = false;
		} else {
			fragment.noMore = true;
		}

		// Shows the list when it has items and the empty state otherwise, then redraws the rows.
		fragment.loadingView.showContent(!fragment.promotions.isEmpty());
		fragment.loadingView.showEmpty(fragment.promotions.isEmpty());
		fragment.listAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Clears the guard set in loadData and ends the pull-to-refresh animation.
		fragment.loading = false;
		fragment.ptrRecyclerView.refreshComplete();
	}

	@Override
	public final void onError(VolleyError error) {
		// With nothing loaded yet, the full-page error view appears, and its retry reloads page 1.
		// Otherwise the base handling runs and the list stays.
		if (fragment.promotions.isEmpty()) {
			fragment.loadingView.showNetworkError();
		} else {
			super.onError(error);
		}
	}
}
