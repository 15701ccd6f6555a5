/*
 * Requests the fragment's next page when the list reaches its end, unless the last response set
 * noMore.
 */
package com.mia.miababy.module.plus.salesreward;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class FragmentLoadMoreListener implements OnLoadMoreListener {
	final PlusSalesrewardListFragment fragment;

	FragmentLoadMoreListener(PlusSalesrewardListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		if (fragment.noMore) {
			return;
		}
		// page already holds the next page number, which the request callback advances after each
		// non-empty reply.
		fragment.loadData(fragment.page);
	}
}
