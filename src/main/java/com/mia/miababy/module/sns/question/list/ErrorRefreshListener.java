/*
 * Connects the loading view's error-refresh button to SnsQuestionDetailActivity, so each tap on
 * the error state calls the activity's reload.
 */
package com.mia.miababy.module.sns.question.list;

import com.mia.commons.widget.PageLoadingView;

final class ErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {
	private final SnsQuestionDetailActivity activity;

	ErrorRefreshListener(SnsQuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorRefreshClick() {
		this.activity.reload();
	}
}
