package com.mia.miababy.module.sns.detail;


import com.mia.miababy.dto.BaseDTO;
import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.CommentListDto;

/**
 * First page of comments; it stores the list and total and then requests the next page of pageSize
 * items.
 */
final class TopCommentCallback extends ApiCallbacks.ResponseCallback<CommentListDto> {
    final CardDetailsActivity activity;

    TopCommentCallback(CardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(CommentListDto dto) {
        if (dto.content != null) {
            activity.comments = dto.content.comment_info;
            activity.totalCount = dto.content.total;
        }
        // Runs even when content is null, so the follow-up request always goes out.
        CardDetailsActivity.loadComments(activity, activity.pageSize);
    }

    @Override
    public final void onStart() {
        CardDetailsActivity.clearRequesting(activity);
    }

    @Override
    public final void onError(VolleyError error) {
        // The page-level error is shown only while the list is still empty; otherwise the default
        // error handling applies.
        if(activity.adapter.isEmpty()) {
            activity.pageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        CommentListDto dto = (CommentListDto) baseDTO;
        if(activity.adapter.isEmpty()) {
            activity.pageLoadingView.showNetworkError();
        }
    }
}
