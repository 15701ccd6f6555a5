/*
 * Handles a click on a rank card. When the rank view holds rank info, it logs a rank-click event
 * with the id and then opens the plus top list for that id and title. Without rank info the click
 * is ignored.
 */
package com.mia.miababy.module.plus.home;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

final class PlusRankClickListener implements View.OnClickListener {

	final PlusRankView.RankAdapter rankViewHolder;

	PlusRankClickListener(PlusRankView.RankAdapter rankViewHolder) {
		this.rankViewHolder = rankViewHolder;
	}

	@Override
	public final void onClick(View v) {
		if (this.rankViewHolder.rankView.rankInfo == null) {
			return;
		}
		// The event is recorded before navigation starts, using the same id passed to the
		// launcher.
		EventTracker.onEventHomePlusRankClick(this.rankViewHolder.rankView.rankInfo.id);
		ActivityLauncher.openPlusTopList(this.rankViewHolder.rankView.getContext(),
				this.rankViewHolder.rankView.rankInfo.id, this.rankViewHolder.rankView.rankInfo.title);
	}

}
