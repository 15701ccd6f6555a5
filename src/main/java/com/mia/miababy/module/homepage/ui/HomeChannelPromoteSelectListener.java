/*
 * Handles a click on a channel promote. It records the promote's id as the fragment's category and
 * marks that promote as the only selected one in the fragment's list. It then logs the click with
 * its index and opens the channel category screen with the whole list.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.model.MYPromote;
import com.mia.miababy.module.homepage.view.HomeOperationColumnView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

final class HomeChannelPromoteSelectListener implements HomeOperationColumnView.OnPromoteClickListener {
	final HomeChannelFragment fragment;
	HomeChannelPromoteSelectListener(HomeChannelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPromoteClick(final MYPromote promote) {
		if(promote == null) {
			return;
		}
		final String promoteId = promote.id;
		fragment.categoryId = promoteId;

		// Stays 0 when no id matches; with ids a, b and c, a click on b makes it 1.
		int position = 0;
		for(int i = 0 ; i < fragment.promotes.size(); i ++) {
			MYPromote p = fragment.promotes.get(i);
			p.isSelected = p.id.equals(promoteId);
			if (p.id.equals(promoteId)) {
				position = i;
			}
		}

		EventTracker.onEventHomeChannelCategoryClick(fragment.categoryId, position);
		ActivityLauncher.openChannelCategory(fragment.getActivity(), fragment.navigationTab, fragment.promotes);
	}
}
