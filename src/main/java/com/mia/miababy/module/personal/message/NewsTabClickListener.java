package com.mia.miababy.module.personal.message;

import android.view.View;

/**
 * A tap on a news tab shows its page; the tab index is the item's tag.
 */
final class NewsTabClickListener implements View.OnClickListener {
	final NewsListActivity activity;

	NewsTabClickListener(NewsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.indicator.setCurrentItem((Integer) v.getTag());
	}
}
