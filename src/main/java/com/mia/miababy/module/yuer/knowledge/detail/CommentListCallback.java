/*
 * Handles the response to a comment-list request for the detail activity. On data it copies the
 * returned comments into a new list, stores this callback's tag as the sort of the activity's
 * hotTitleData, passes the copies to insertLoadedReplies and refreshes the adapter. Alerts and
 * errors go to the base callback unchanged, and onStart may chain another page load.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentListDto;
import com.mia.miababy.model.MYComment;

import java.util.ArrayList;

final class CommentListCallback extends ApiCallbacks.ResponseCallback {
    final boolean firstPage;
    final String tag;
    final  ParentingKnowledgeDetailActivity activity;

    CommentListCallback(ParentingKnowledgeDetailActivity activity, String tag, boolean firstPage) {
        this.activity = activity;
        this.tag = tag;
        this.firstPage = firstPage;
    }

    @Override
    public final void onData(BaseDTO bto) {
        CommentListDto commentListDto = (CommentListDto) bto;
        // If the response, its content or comment_info is null, nothing is inserted and the
        // adapter is not notified.
        if (commentListDto != null && commentListDto.content != null && commentListDto.content.comment_info != null) {
            ArrayList<MYComment> comments = new ArrayList<>();
            comments.addAll(commentListDto.content.comment_info);
            // When hotTitleData is null, the sort is left alone but the comments are still
            // inserted.
            if (activity.hotTitleData != null) {
                activity.hotTitleData.sort = this.tag;
            }
            ParentingKnowledgeDetailActivity.insertLoadedReplies(activity, true, comments);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A callback built with firstPage false goes on to load the comment page at the activity's
        // current pageIndex. A first-page callback stops after the base onStart.
        if (!this.firstPage) {
            activity.loadCommentPage(activity.pageIndex);
        }
    }
}
