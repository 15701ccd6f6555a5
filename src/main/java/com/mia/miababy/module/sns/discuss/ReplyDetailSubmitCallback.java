/*
 * Handles the result of posting a reply from the detail screen's input dialog. On success it bumps
 * the main comment's reply_count locally, updates the title and count view, inserts the new reply
 * at the top of the reply section, and then calls retryLoad. Alerts with codes 1104, 1112 or 1113
 * show a limit dialog. Codes 1114 and 1115 offer phone binding, and any other non-null alert shows
 * its text as a toast. onStart sets the dialog's send button back to enabled.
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

final class ReplyDetailSubmitCallback extends ApiCallbacks.ResponseCallback {
    final SNSDiscussReplyDetailActivity activity;

    ReplyDetailSubmitCallback(SNSDiscussReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CommentSubmitDto commentSubmitDto = (CommentSubmitDto) baseDTO;
        // The dialog is cleared and closed before the body is checked, so it closes even when the
        // response carries no comment.
        this.activity.inputDialog.clearInput();
        this.activity.inputDialog.dismiss();
        if (commentSubmitDto != null && commentSubmitDto.content != null && commentSubmitDto.content.comment_info != null) {
            MYComment reply = commentSubmitDto.content.comment_info;
            this.activity.comment.reply_count++;
            this.activity.header.getTitleTextView().setText(this.activity.comment.reply_count + "条回复");
            this.activity.replyNumView.setText(String.valueOf(this.activity.comment.reply_count));
            // first reply: insert the reply count title right after the main comment
            if (this.activity.pageOffset == 0) {
                this.activity.dataList.add(1, new SNSDiscussReplyDetailReplyTitle.ReplyCountData(this.activity.comment));
                this.activity.pageOffset = 2;
                this.activity.dataList.add(2, reply);
            } else {
                // Inserting at pageOffset puts the newest reply first, above any replies already
                // loaded.
                this.activity.dataList.add(this.activity.pageOffset, reply);
            }
            this.activity.adapter.notifyDataSetChanged();
            this.activity.retryLoad();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.inputDialog.setSendEnabled(true);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Codes 1104 and 1112/1113 each show a limit dialog with their own title string and then
        // return, so no toast follows.
        if (baseDTO != null && baseDTO.code == 1104) {
            ConfirmDialog.showLimitAlert(this.activity, baseDTO, R.string.sns_detail_commentLimitTitle);
            return;
        }
        if (baseDTO != null && (baseDTO.code == 1112 || baseDTO.code == 1113)) {
            ConfirmDialog.showLimitAlert(this.activity, baseDTO, R.string.sns_detail_commentContentLimitTitle);
            return;
        }
        if (baseDTO != null && (baseDTO.code == 1114 || baseDTO.code == 1115)) {
            // Without a return here, codes 1114 and 1115 also reach the toast below, which shows
            // the same alert text.
            ConfirmDialog.showConfirm(this.activity, (dialog, which) -> onBindPhoneConfirm(dialog, which), baseDTO.alert, this.activity.getString(R.string.sns_detail_cancel), this.activity.getString(R.string.sns_detail_comment_bindphone_ok_tip));
        }
        if (baseDTO != null) {
            Toast.makeText(this.activity, baseDTO.alert, Toast.LENGTH_LONG).show();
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
