/*
 * Click handler for a store row: it logs a store-entrance event with the store id and a fixed
 * value of 3, then opens the store's main page.
 */
package com.mia.miababy.module.personal.favorite;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

final class StoreClickListener implements View.OnClickListener {
	final CollectStoreItem item;

	StoreClickListener(CollectStoreItem item) {
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		EventTracker.onEventStoreEntranceClick(item.store.id, 3);
		ActivityLauncher.openStoreMain(item.getContext(), item.store.id);
	}
}
