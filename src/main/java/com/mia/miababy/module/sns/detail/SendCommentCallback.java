package com.mia.miababy.module.sns.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentSubmitDto;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

/**
 * Handles the reply to posting a comment from the subject detail; comment is the one being
 * answered, or null for a new top-level comment. The send button comes back on either way.
 */
final class SendCommentCallback extends ApiCallbacks.ResponseCallback {
    final SubjectDetailActivity activity;
    final MYComment comment;

    SendCommentCallback(SubjectDetailActivity activity, MYComment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CommentSubmitDto dto = (CommentSubmitDto) baseDTO;
        activity.commentInput.setSendEnabled(true);
        activity.commentInput.clearInput();
        activity.commentInput.dismiss();
        activity.replyTarget = null;
        if (dto == null || dto.content == null || dto.content.comment_info == null) {
            return;
        }
        MYComment commentInfo = dto.content.comment_info;
        activity.subject.comment_count = activity.subject.comment_count == null ? 1 : activity.subject.comment_count + 1;
        activity.updateActionState();
        if (comment != null) {
            if (comment.child_comment_list == null) {
                comment.child_comment_list = new ArrayList();
            }
            comment.child_comment_list.add(0, commentInfo);
        } else {
            ArrayList<MYData> list = new ArrayList<MYData>();
            list.add(commentInfo);
            activity.rebuildItems(false, true, list);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAlert(BaseDTO result) {
        activity.commentInput.setSendEnabled(true);
        super.onAlert(result);
    }

    @Override
    public final void onError(VolleyError error) {
        activity.commentInput.setSendEnabled(true);
        super.onError(error);
    }
}
