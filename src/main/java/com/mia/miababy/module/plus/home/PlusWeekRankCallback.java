/*
 * Copies the weekly rank payload into the fragment's weekRankInfo, sets weekRankLoaded and calls
 * showContentIfReady. A null content is stored as it is, replacing any earlier value.
 */
package com.mia.miababy.module.plus.home;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusWeekRankDTO;

final class PlusWeekRankCallback extends ApiCallbacks.ResponseCallback {

	final PlusHomeFragment homeFragment;

	PlusWeekRankCallback(PlusHomeFragment homeFragment) {
		super();
		this.homeFragment = homeFragment;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		final PlusWeekRankDTO weekRankDto = (PlusWeekRankDTO) baseDTO;
		this.homeFragment.weekRankInfo = weekRankDto.content;

		homeFragment.weekRankLoaded = true;
		homeFragment.showContentIfReady();
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

}
