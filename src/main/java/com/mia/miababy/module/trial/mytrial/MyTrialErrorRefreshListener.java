/*
 * Retries after a full-page error. The tap is ignored while a request is running; otherwise the
 * list restarts from page 1 through loadTrials.
 */
package com.mia.miababy.module.trial.mytrial;

import com.mia.commons.widget.PageLoadingView;

final class MyTrialErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
	final MyTrialListFragment fragment;

	MyTrialErrorRefreshListener(MyTrialListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorRefreshClick() {
		if (this.fragment.isLoading) return;
		this.fragment.pageNumber = 1;
		this.fragment.loadTrials();
	}
}
