/*
 * Asks for the next report page when the list reaches its end, unless an empty response has set
 * refreshing.
 */
package com.mia.miababy.module.trial.detail;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class TrialReportLoadMoreListener implements OnLoadMoreListener {
	final TrialDetailReportFragment fragment;

	TrialReportLoadMoreListener(TrialDetailReportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		if (!fragment.refreshing) {
			fragment.loadPage();
		}
	}
}
