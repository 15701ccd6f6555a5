/*
 * Search field action handler for BuyHistoryActivity that returns performSearch's result. A key
 * event other than key-up is not consumed, so a hardware key press searches only on its release.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final BuyHistoryActivity activity;
	SearchEditorActionListener(BuyHistoryActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if(event != null && event.getAction() != KeyEvent.ACTION_UP){
			return false;
		}
		return this.activity.performSearch();
	}
}
