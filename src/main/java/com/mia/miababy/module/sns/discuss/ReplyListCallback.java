/*
 * Handles the responses for one page of the reply list screen and writes the results into fields
 * of SNSDiscussReplyListActivity. Offset "0" replaces the list and any other offset appends.
 * pageCursor comes from the last comment received. An empty body marks the last page. onStart
 * updates the input's visibility and ends the pull-to-refresh indicator.
 */
package com.mia.miababy.module.sns.discuss;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentListDto;

final class ReplyListCallback extends ApiCallbacks.ResponseCallback {
    final SNSDiscussReplyListActivity activity;
    private final String offset;

    ReplyListCallback(SNSDiscussReplyListActivity activity, String offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CommentListDto commentListDto = (CommentListDto) baseDTO;
        if (commentListDto == null || commentListDto.content == null || commentListDto.content.comment_info == null) {
            this.activity.isLastPage = true;
            // The end-state row is only added to a list that already has items, so an empty first
            // response falls through to showEmpty below.
            if (!this.activity.dataList.isEmpty()) {
                this.activity.dataList.add(this.activity.new EmptyStateData());
            }
        } else {
            // offset "0" means the first page
            if ("0".equals(this.offset)) {
                this.activity.dataList.clear();
            }
            this.activity.dataList.addAll(commentListDto.content.comment_info);
            // This guard keeps get(size - 1) from running on an empty page. In that case the
            // previous cursor is kept and isLastPage is still set to false.
            if (!commentListDto.content.comment_info.isEmpty()) {
                this.activity.pageCursor = commentListDto.content.comment_info.get(commentListDto.content.comment_info.size() - 1).offset;
            }
            this.activity.isLastPage = false;
        }
        if (!this.activity.dataList.isEmpty()) {
            this.activity.loadingView.showContent();
            this.activity.adapter.notifyDataSetChanged();
            return;
        }
        this.activity.loadingView.showEmpty();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // With nothing shown, an alert hides the bottom bar and shows the empty state instead of
        // deferring to the base callback.
        if (this.activity.dataList.isEmpty()) {
            this.activity.loadingView.showEmpty();
            this.activity.bottomBarLayout.setVisibility(View.GONE);
            return;
        }
        super.onAlert(baseDTO);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        if (this.activity.dataList.isEmpty()) {
            this.activity.loadingView.showNetworkError();
            this.activity.bottomBarLayout.setVisibility(View.GONE);
            return;
        }
        super.onError(volleyError);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.updateInputVisibility();
        // The refresh indicator is stopped when the request starts, not when its result arrives.
        this.activity.recyclerView.refreshComplete();
    }
}
