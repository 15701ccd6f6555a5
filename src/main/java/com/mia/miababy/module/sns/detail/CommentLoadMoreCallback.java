/*
 * Response handler for a comment list request that stores the returned comments on the card
 * details activity and rebinds them. Failures replace the page with a network error only while the
 * adapter is still empty.
 */
package com.mia.miababy.module.sns.detail;


import com.mia.miababy.dto.BaseDTO;
import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.CommentListDto;

final class CommentLoadMoreCallback extends ApiCallbacks.ResponseCallback<CommentListDto> {
    final CardDetailsActivity activity;

    CommentLoadMoreCallback(CardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(CommentListDto dto) {
        activity.topComments = dto.content.comment_info;
        // True when the page is null or shorter than pageSize; for example, pageSize 20 with 12
        // comments gives true, and exactly 20 gives false.
        activity.loadingMore = activity.topComments == null || activity.topComments.size() < activity.pageSize;
        CardDetailsActivity.bindComments(activity);
    }

    @Override
    public final void onStart() {
        activity.pageLoadingView.hideLoading();
        CardDetailsActivity.clearRequesting(activity);
    }

    @Override
    public final void onError(VolleyError error) {
        if(activity.adapter.isEmpty()) {
            activity.pageLoadingView.showNetworkError();
        } else {
            // With comments already on screen, the base callback handles the error and the list
            // stays in place.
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
