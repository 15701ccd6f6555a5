package com.mia.miababy.module.sns.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentListDto;

/**
 * A page of the comment page's list (CommentListActivity): the activity places it; the list may
 * ask for older comments again once it has come.
 */
final class CommentListPageCallback extends ApiCallbacks.ResponseCallback<CommentListDto> {
	final CommentListActivity activity;

	CommentListPageCallback(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		activity.loading = false;
	}

	@Override
	public final void onSuccess(BaseDTO result) {
		activity.loadingView.showContent();
		CommentListActivity.onCommentsLoaded(activity, result);
		activity.listView.onLoadComplete(activity.noMoreComments);
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		activity.listView.onLoadComplete();
		if (activity.commentAdapter.isEmpty()) {
			activity.loadingView.showNetworkError();
		}
	}
}
