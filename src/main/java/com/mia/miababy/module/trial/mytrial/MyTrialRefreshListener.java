/*
 * Pull-to-refresh restarts the list from page 1 through loadTrials, unless a request is already
 * running, in which case the pull is ignored.
 */
package com.mia.miababy.module.trial.mytrial;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class MyTrialRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final MyTrialListFragment fragment;

	MyTrialRefreshListener(MyTrialListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		if (this.fragment.isLoading) return;
		this.fragment.pageNumber = 1;
		this.fragment.loadTrials();
	}
}
