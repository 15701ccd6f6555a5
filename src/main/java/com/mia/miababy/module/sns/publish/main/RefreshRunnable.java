package com.mia.miababy.module.sns.publish.main;

import com.mia.miababy.model.MYBoughtRecord;

import java.util.Iterator;

/**
 * Adds bought records whose text contains the keyword to historyRecords.
 */
final class RefreshRunnable implements Runnable {
	final BuyHistoryActivity activity;
	RefreshRunnable(BuyHistoryActivity activity) {
		super();
		this.activity = activity;
	}
	public final void run() {
		// With no bought records nothing is filtered.
		if(activity.boughtRecords != null) {
			Iterator<MYBoughtRecord> it = activity.boughtRecords.iterator();
			MYBoughtRecord item;
			while(it.hasNext()) {
				item = it.next();
				if(item.isContans(activity.keyword)) {
					activity.historyRecords.add(item);
				}
			}
			// The list is replaced only on a match; otherwise it is left as it was.
			if(activity.historyRecords.size() > 0) {
				activity.tagHeader.setDisplayHistory(false);
				activity.adapter.setRecords(activity.historyRecords);
			}
		}
	}
}
