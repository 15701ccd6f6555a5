package com.mia.miababy.module.sns.publish.main;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.widget.MiaEditText;

/**
 * Rebuilds the list on every search edit.
 */
final class SearchTextWatcher extends MiaEditText.SimpleTextWatch {

	final BuyHistoryActivity activity;
	SearchTextWatcher(BuyHistoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// The pending refresh is cancelled and earlier matches dropped first, so stale results are
		// not mixed in.
		this.activity.handler.removeCallbacks(this.activity.refreshRunnable);
		this.activity.historyRecords.clear();
		this.activity.keyword = s.toString().trim();
		// Blank or whitespace-only input shows bought records, or nothing when there are none.
		if (TextUtils.isEmpty(this.activity.keyword)) {
			this.activity.searchDelView.setVisibility(View.GONE);
			if(this.activity.boughtRecords != null && this.activity.boughtRecords.size() > 0) {
				this.activity.adapter.setRecords(this.activity.boughtRecords);
				this.activity.tagHeader.setDisplayHistory(true);
			} else {
				this.activity.adapter.clearItems();
				this.activity.tagHeader.setDisplayHistory(false);
			}
		} else {
			// Any non-blank keyword starts a brand search.
			this.activity.searchDelView.setVisibility(View.VISIBLE);
			// 查询
			this.activity.searchBrands();
		}
	}
}
