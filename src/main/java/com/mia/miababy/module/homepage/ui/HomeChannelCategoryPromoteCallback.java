/*
 * Stores the top promotes on the category activity, marks the one at the given position as
 * selected, and then applies them.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TopPromotesDTO;
import com.mia.miababy.model.MYPromote;

final class HomeChannelCategoryPromoteCallback extends ApiCallbacks.ResponseCallback {
	final HomeChannelCategoryActivity activity;
	final int position;

	HomeChannelCategoryPromoteCallback(HomeChannelCategoryActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onData(BaseDTO obj) {
		TopPromotesDTO dto = (TopPromotesDTO)obj ;
		if(dto != null) {
			activity.promotes = dto.getPromotes();
			// Only the promote whose index equals position is selected: position 1 with three
			// promotes selects only the second, and an out-of-range position selects none.
			if(activity.promotes != null && activity.promotes.size() != 0) {
				for(int i = 0 ; i < activity.promotes.size(); i ++) {
					MYPromote promote = activity.promotes.get(i);
					promote.isSelected = position == i;
				}
			}
		}
		// Runs even when the DTO is null.
		activity.applyPromotes();
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

}
