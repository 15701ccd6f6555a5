package com.mia.miababy.module.yuer.knowledge.detail;

import android.content.DialogInterface;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentSubmitDto;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.module.sns.publish.other.ConfirmDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

/**
 * Callback for posting a comment; comment is the parent being replied to, or null for a top-level
 * comment.
 */
final class CommentSendCallback extends ApiCallbacks.ResponseCallback {
    final ParentingKnowledgeDetailActivity activity;
    final MYComment comment;

    CommentSendCallback(ParentingKnowledgeDetailActivity activity, MYComment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CommentSubmitDto commentSubmitDto = (CommentSubmitDto) baseDTO;
        // The input is cleared and closed on any data response, even when the response carries no
        // comment_info.
        activity.commentInput.clearInput();
        activity.commentInput.dismiss();
        if (commentSubmitDto != null && commentSubmitDto.content != null && commentSubmitDto.content.comment_info != null) {
            MYComment comment = commentSubmitDto.content.comment_info;
            // The count shown in replyNumText is raised by one locally rather than read again from
            // the server.
            activity.subject.comment_count++;
            activity.replyNumText.setText(String.valueOf(activity.subject.comment_count));
            if (this.comment != null) {
                if (this.comment.child_comment_list == null) {
                    this.comment.child_comment_list = new ArrayList<>();
                }
                // A reply goes to index 0 of the parent's child list, so the newest reply is shown
                // first; the list is created when it is null.
                this.comment.child_comment_list.add(0, comment);
            } else {
                ArrayList<MYComment> comments = new ArrayList<>();
                comments.add(comment);
                // A top-level comment goes through insertLoadedReplies with false, while a loaded
                // comment page passes true.
                ParentingKnowledgeDetailActivity.insertLoadedReplies(activity, false, comments);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Send is enabled again here so the user can retry after this request.
        activity.commentInput.setSendEnabled(true);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Codes 1104, 1112 and 1113 show a dialog and return, so no toast follows.
        if (baseDTO != null && baseDTO.code == 1104) {
            ConfirmDialog.showAlert(activity, baseDTO, R.string.sns_detail_commentLimitTitle);
            return;

        } else if (baseDTO != null && (baseDTO.code == 1112 || baseDTO.code == 1113)) {
            ConfirmDialog.showAlert(activity, baseDTO, R.string.sns_detail_commentContentLimitTitle);
            return;

        } else if (baseDTO != null && (baseDTO.code == 1114 || baseDTO.code == 1115)) {
            // Codes 1114 and 1115 offer to open phone binding; this branch has no return, so the
            // alert toast below is also shown.
            ConfirmDialog.showConfirm(activity, (dialog, which) -> onBindPhoneConfirmed(dialog, which), baseDTO.alert,
                    activity.getString(R.string.sns_detail_cancel), activity.getString(R.string.sns_detail_comment_bindphone_ok_tip));
        }

        if (baseDTO != null) {
            AppUtils.showToast(baseDTO.alert);
        }
    }

    private void onBindPhoneConfirmed(DialogInterface dialog, int which) {
        ActivityLauncher.openBindMobile(activity);
        dialog.dismiss();
    }

}
