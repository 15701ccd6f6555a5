/*
 * Fills HomeChannelFragment's module list from the channel template response and marks the module
 * half of the page's two-part load as done.
 */
package com.mia.miababy.fragment;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.HomeModules;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

class ModuleRequestCallback extends ApiCallback<HomeModules> {

	final HomeChannelFragment owner;

	ModuleRequestCallback(HomeChannelFragment owner) {
		this.owner = owner;
	}

	@Override
	protected boolean needShowError() {
		return false;
	}

	@Override
	public void onRequestFinish() {
		// Set on finish rather than on success, so a failed module request still lets the content
		// show once the outlets have loaded.
		owner.mModuleDataLoadDone = true;
		if (owner.getActivity() != null) owner.notifyDataSetChangeIfDataLoadDone();
	}

	@Override
	public void onRequestSuccess2(HomeModules dto) {
		if (owner.getActivity() == null) {
			return;
		}
		// Cleared before conversion so that a refresh replaces the modules instead of adding to
		// them. A null conversion result leaves the list empty.
		owner.mModules.clear();
		ArrayList<MYData> list = HomeFragment.convertModuleData(dto.getModules(), dto.needChangeColor());
		if (list != null) {
			owner.mModules.addAll(list);
		}
		owner.notifyDataSetChangeIfDataLoadDone();
	}
}
