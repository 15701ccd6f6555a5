/*
 * Handles the response to a comment-list request on the discussion detail screen. With valid data,
 * it copies the comments into a new list and records the requested sort tab on the activity's
 * hotSortOption. It then appends the comments through appendReplies and refreshes the adapter.
 * When the request was not a refresh, it asks the activity to load replies for its current page,
 * whether or not data arrived.
 */
package com.mia.miababy.module.sns.discuss;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentListDto;

import java.util.ArrayList;

final class CommentListCallback extends ApiCallbacks.ResponseCallback {
    final SNSDiscussDetailActivity activity;
    /**
     * Sort key the request was made with, written into hotSortOption.sort once data arrives.
     */
    final String tab;
    /**
     * When false, a data response continues into loadReplies, even if the response is null or
     * empty.
     */
    final boolean refresh;

    CommentListCallback(SNSDiscussDetailActivity activity, String tab, boolean refresh) {
        this.activity = activity;
        this.tab = tab;
        this.refresh = refresh;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CommentListDto commentListDto = (CommentListDto) baseDTO;
        // A missing level (the DTO, content or comment_info) skips the append but still reaches
        // the refresh check below.
        if (!(commentListDto == null || commentListDto.content == null || commentListDto.content.comment_info == null)) {
            // The comments go into a fresh list before appendReplies receives them, so the DTO's
            // own list is not handed over.
            ArrayList comments = new ArrayList();
            comments.addAll(commentListDto.content.comment_info);
            if (this.activity.hotSortOption != null) {
                this.activity.hotSortOption.sort = this.tab;
            }
            this.activity.appendReplies(true, comments);
            this.activity.adapter.notifyDataSetChanged();
        }
        if (!this.refresh) {
            this.activity.loadReplies(this.activity.page);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
