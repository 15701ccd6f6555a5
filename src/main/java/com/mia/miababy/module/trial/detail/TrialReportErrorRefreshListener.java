/*
 * When the report fragment's page loading view shows its error state, a tap on refresh reloads the
 * page through loadPage.
 */
package com.mia.miababy.module.trial.detail;

import com.mia.commons.widget.PageLoadingView;

final class TrialReportErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
	final TrialDetailReportFragment fragment;

	TrialReportErrorRefreshListener(TrialDetailReportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorRefreshClick() {
		fragment.loadPage();
	}
}
