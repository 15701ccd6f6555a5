/*
 * Stores the rank list response in the fragment: rank entries go to rankItems and discover entries
 * to the header's find list. rankLoaded is set and showContentIfReady is called even when content
 * is null. A missing payload therefore still counts as a finished load, and earlier rank data
 * stays in place.
 */
package com.mia.miababy.module.plus.home;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusRankListDTO;
import com.mia.miababy.model.PlusRankList;

final class PlusRankListCallback extends ApiCallbacks.ResponseCallback {

	final PlusHomeFragment homeFragment;

	PlusRankListCallback(PlusHomeFragment homeFragment) {
		super();
		this.homeFragment = homeFragment;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		PlusRankListDTO rankListDto = (PlusRankListDTO) baseDTO;
		PlusRankList result = rankListDto.content;
		if (result != null) {
			this.homeFragment.rankItems = result.plus_rank_list;
			this.homeFragment.headerView.setFindList(result.discover_list);
		}

		homeFragment.rankLoaded = true;
		homeFragment.showContentIfReady();
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

}
