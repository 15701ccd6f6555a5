/*
 * Turns the home modules response into a flat row list, stores it in the fragment's outletData and
 * calls showContentIfReady. Unlike the other plus home callbacks, this one sets its loaded flag in
 * onStart, before any data arrives, so the flag means the request has begun rather than finished.
 */
package com.mia.miababy.module.plus.home;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeModules;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.homepage.ui.HomeFragment;

import java.util.ArrayList;

final class PlusHomeModulesCallback extends ApiCallbacks.ResponseCallback {

	final PlusHomeFragment homeFragment;

	PlusHomeModulesCallback(PlusHomeFragment homeFragment) {
		super();
		this.homeFragment = homeFragment;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		HomeModules homeModules = ((HomeModules) baseDTO);
		// If the fragment is no longer attached to an activity, the response is dropped without
		// touching the fragment's fields.
		if (homeFragment.getActivity() == null) {
			return;
		}

		ArrayList<MYData> moduleData = HomeFragment.flattenModules(homeModules.getModules(), homeModules.isCloseModuleGap());
		// When module gaps are kept but the first channel gap is closed, the leading entry of the
		// flattened list is removed. This relies on the list holding at least one entry.
		if (!homeModules.isCloseModuleGap() && homeModules.isCloseChannelFirstGap()) {
			moduleData.remove(0);
		}
		homeFragment.outletData = moduleData;

		homeFragment.showContentIfReady();
	}

	@Override
	public final void onStart() {
		homeFragment.outletsLoaded = true;
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}
}
