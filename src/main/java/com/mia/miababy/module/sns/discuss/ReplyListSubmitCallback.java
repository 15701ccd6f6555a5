/*
 * Handles the result of posting on the reply list screen. When parentComment is null, the new
 * comment is added as a top-level item at index 0. Otherwise it is prepended to that parent's
 * child_comment_list and the parent's reply_count goes up by one. The input is closed with
 * toggleInput(false) on success and on every non-null alert. onStart makes the send button
 * clickable again.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.DialogInterface;
import android.widget.Toast;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentSubmitDto;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.module.sns.publish.other.ConfirmDialog;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

final class ReplyListSubmitCallback extends ApiCallbacks.ResponseCallback {
    final SNSDiscussReplyListActivity activity;
    /**
     * May be null; null means the post was a top-level comment rather than a reply.
     */
    private final MYComment parentComment;

    ReplyListSubmitCallback(SNSDiscussReplyListActivity activity, MYComment parentComment) {
        this.activity = activity;
        this.parentComment = parentComment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CommentSubmitDto commentSubmitDto = (CommentSubmitDto) baseDTO;
        if (commentSubmitDto != null && commentSubmitDto.content != null && commentSubmitDto.content.comment_info != null) {
            this.activity.loadingView.showContent();
            MYComment newComment = commentSubmitDto.content.comment_info;
            // a reply to a comment goes into its child list, otherwise it is a new top-level comment
            if (this.parentComment != null) {
                this.parentComment.reply_count++;
                // A parent with no replies yet may have a null child list, so one is created
                // before inserting.
                if (this.parentComment.child_comment_list == null) {
                    this.parentComment.child_comment_list = new ArrayList<>();
                }
                // Index 0 puts the newest reply first in the parent's list.
                this.parentComment.child_comment_list.add(0, newComment);
            } else {
                this.activity.dataList.add(0, newComment);
            }
            this.activity.adapter.notifyDataSetChanged();
            this.activity.toggleInput(false);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.sendReplyButton.setClickable(true);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Codes 1104 and 1112/1113 return after their limit dialog, so the input stays open in
        // those cases.
        if (baseDTO != null && baseDTO.code == 1104) {
            ConfirmDialog.showLimitAlert(this.activity, baseDTO, R.string.sns_detail_commentLimitTitle);
            return;
        }
        if (baseDTO != null && (baseDTO.code == 1112 || baseDTO.code == 1113)) {
            ConfirmDialog.showLimitAlert(this.activity, baseDTO, R.string.sns_detail_commentContentLimitTitle);
            return;
        }
        // Codes 1114/1115 do not return: the alert is shown as a toast and the input closes after
        // the confirm dialog appears.
        if (baseDTO != null && (baseDTO.code == 1114 || baseDTO.code == 1115)) {
            ConfirmDialog.showConfirm(this.activity, (dialog, which) -> onBindPhoneConfirm(dialog, which), baseDTO.alert, this.activity.getString(R.string.sns_detail_cancel), this.activity.getString(R.string.sns_detail_comment_bindphone_ok_tip));
        }
        if (baseDTO != null) {
            Toast.makeText(this.activity, baseDTO.alert, Toast.LENGTH_LONG).show();
            this.activity.toggleInput(false);
        }
    }

    /**
     * Opens the phone-binding screen and then dismisses the dialog; the button index is ignored.
     */
    private void onBindPhoneConfirm(DialogInterface dialog, int which) {
        ActivityLauncher.openBindMobile(this.activity);
        dialog.dismiss();
    }
}
