/*
 * Pull-to-refresh callback bound to a CollectFragment; onRefresh has an empty body, so a pull
 * triggers no reload here.
 */
package com.mia.miababy.module.personal.favorite;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final CollectFragment fragment;

	PullRefreshListener(CollectFragment collectFragment) {
		this.fragment = collectFragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase pullToRefreshBase) {
	}
}
