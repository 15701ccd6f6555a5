package com.mia.miababy.module.sns.discuss;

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
 * Handles the reply to posting a comment; comment is the parent being answered, or null for a new
 * top-level comment.
 */
final class SendCommentCallback extends ApiCallbacks.ResponseCallback {
    final SNSDiscussDetailActivity activity;
    final MYComment comment;

    SendCommentCallback(SNSDiscussDetailActivity activity, MYComment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CommentSubmitDto commentSubmitDto = (CommentSubmitDto) baseDTO;
        // The input is cleared and closed before the body is checked, so even an empty reply
        // discards the typed text.
        this.activity.replyInput.clearInput();
        this.activity.replyInput.dismiss();
        if (!(commentSubmitDto == null || commentSubmitDto.content == null || commentSubmitDto.content.comment_info == null)) {
            MYComment commentInfo = commentSubmitDto.content.comment_info;
            // The count is bumped locally instead of being reloaded; a null comment_count would
            // throw on intValue here.
            this.activity.subject.comment_count = Integer.valueOf(this.activity.subject.comment_count.intValue() + 1);
            this.activity.replyNumView.setText(String.valueOf(this.activity.subject.comment_count));
            if (this.comment != null) {
                if (this.comment.child_comment_list == null) {
                    this.comment.child_comment_list = new ArrayList();
                }
                // A child reply goes to index 0 so the newest one shows first under its parent.
                this.comment.child_comment_list.add(0, commentInfo);
            } else {
                ArrayList comments = new ArrayList();
                comments.add(commentInfo);
                // A top-level comment is passed as a one-item list with false, unlike the true
                // that list loads pass.
                this.activity.appendReplies(false, comments);
            }
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.replyInput.setSendEnabled(false);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Code 1104 and codes 1112/1113 each open a titled dialog and return, so no toast follows.
        if (baseDTO != null && baseDTO.code == 1104) {
            ConfirmDialog.show(this.activity, baseDTO, R.string.sns_detail_commentLimitTitle);
            return;
        }
        if (baseDTO != null && (baseDTO.code == 1112 || baseDTO.code == 1113)) {
            ConfirmDialog.show(this.activity, baseDTO, R.string.sns_detail_commentContentLimitTitle);
            return;
        }
        // Codes 1114/1115 offer phone binding but do not return, so the alert text is also shown
        // as a toast.
        if (baseDTO != null && (baseDTO.code == 1114 || baseDTO.code == 1115)) {
            ConfirmDialog.show(this.activity, (dialogInterface, which) -> onBindPhoneClick(dialogInterface, which),
                    baseDTO.alert, this.activity.getString(R.string.sns_detail_cancel),
                    this.activity.getString(R.string.sns_detail_comment_bindphone_ok_tip));
        }
        if (baseDTO != null) {
            AppUtils.showToast(baseDTO.alert);
        }
    }

    private void onBindPhoneClick(DialogInterface dialogInterface, int which) {
        ActivityLauncher.openBindMobile(this.activity);
        dialogInterface.dismiss();
    }
}
