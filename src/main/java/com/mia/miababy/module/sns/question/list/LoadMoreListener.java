/*
 * Asks SnsQuestionDetailActivity for the next answer page only while initialLoad is true;
 * AnswerListCallback clears that flag when a later page comes back empty.
 */
package com.mia.miababy.module.sns.question.list;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class LoadMoreListener implements OnLoadMoreListener {
	private final SnsQuestionDetailActivity activity;

	LoadMoreListener(SnsQuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoadMore() {
		if (this.activity.initialLoad) {
			this.activity.loadAnswers();
		}
	}
}
