package com.mia.miababy.module.sns.publish.main;

import android.view.View;

import com.mia.miababy.utils.KeyboardUtils;

/**
 * Clears the search box and keeps the keyboard up for a new query.
 */
final class SearchDelClickListener implements View.OnClickListener {

	final BuyHistoryActivity activity;
	SearchDelClickListener(BuyHistoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.searchInput.setText("");
		// The clear icon hides because the box is now empty.
		this.activity.searchDelView.setVisibility(View.GONE);
		KeyboardUtils.showKeyboard(this.activity, this.activity.searchInput);
	}
}
