/*
 * Asks the fragment for the next page when the list reaches its end, unless the last page came
 * back empty.
 */
package com.mia.miababy.module.sns.active;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ActiveInfoLoadMoreListener implements OnLoadMoreListener {
	final ActiveInfoFragment fragment;

	ActiveInfoLoadMoreListener(ActiveInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
        if(!fragment.noMoreData) fragment.loadData();
	}
}
