package com.mia.miababy.module.sns.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentListDto;
import com.mia.miababy.model.MYComment;

import java.util.ArrayList;

/**
 * A page of the subject's comments: added below those shown; an empty page ends the paging.
 */
final class LoadCommentsCallback extends ApiCallbacks.ResponseCallback<CommentListDto> {
	final SubjectCommentListActivity activity;

	LoadCommentsCallback(SubjectCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		activity.isLoading = false;
	}

	@Override
	public final void onSuccess(BaseDTO result) {
		CommentListDto dto = (CommentListDto) result;
		ArrayList<MYComment> page = dto.content == null ? null : dto.content.comment_info;
		if (activity.pageIndex == 1) {
			activity.comments.clear();
		}
		if (page != null && !page.isEmpty()) {
			activity.comments.addAll(page);
			activity.pageIndex++;
		}
		activity.hasLoaded = true;
		activity.commentAdapter.notifyDataSetChanged();
		activity.listView.onLoadMoreComplete(page == null || page.isEmpty());
		if (activity.comments.isEmpty()) {
			activity.loadingView.showEmpty();
		} else {
			activity.loadingView.showContent();
		}
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		if (!activity.hasLoaded) {
			activity.loadingView.showNetworkError();
		} else {
			activity.listView.showLoadNetworkError();
		}
	}
}
