package com.mia.miababy.module.sns.publish.main;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.widget.MiaEditText;

/**
 * Rebuilds the list on every search edit.
 */
final class BuyHistorySearchWatcher extends MiaEditText.SimpleTextWatch {

	final BuyHistoryActivity activity;
	BuyHistorySearchWatcher(BuyHistoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// The pending refresh is cancelled and earlier matches dropped first, so stale results are
		// not mixed in.
		BuyHistoryActivity.cancelPendingRefresh(this.activity);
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
				this.activity.tagHeader.setDisplayNone();
			}
		} else {
			// Any non-blank keyword starts a brand search.
			this.activity.searchDelView.setVisibility(View.VISIBLE);
			// 查询
			BuyHistoryActivity.searchBrands(this.activity);
		}
	}
}
