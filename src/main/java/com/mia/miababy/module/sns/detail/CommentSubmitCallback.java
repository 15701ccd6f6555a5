package com.mia.miababy.module.sns.detail;

import android.content.DialogInterface;
import android.view.View;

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
 * Handles posting a comment; a non-null comment means the post is a reply to it.
 */
final class CommentSubmitCallback extends ApiCallbacks.ResponseCallback {
    final SubjectDetailActivity activity;
    final MYComment comment;

    CommentSubmitCallback(SubjectDetailActivity detailActivity, MYComment myComment) {
        activity = detailActivity;
        comment = myComment;
    }
    @Override
    public final void onData(BaseDTO baseDTO) {
        CommentSubmitDto dto = (CommentSubmitDto) baseDTO;

        // The input is cleared and closed before the response is checked, so it closes even on
        // empty content.
        activity.commentInput.clearInput();
        activity.commentInput.dismiss();

        if (dto == null || dto.content == null || dto.content.comment_info == null) {
            return;
        }

        MYComment reply = dto.content.comment_info;

        // 更新评论数量
        activity.subject.comment_count += 1;
        activity.replyCount.setVisibility(View.VISIBLE);
        activity.replyCount.setText(String.valueOf(activity.subject.comment_count));

        // 更新数据列表
        if (comment != null) {
            if (comment.child_comment_list == null) {
                comment.child_comment_list = new ArrayList<>();
            }
            // A reply goes to the front of the parent's child list, which is created on first use.
            comment.child_comment_list.add(0, reply);
        } else {
            ArrayList<MYComment> comments = new ArrayList<>();
            comments.add(reply);
            activity.showComments(false, comments);
        }

        if (activity.videoView == null) {
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.adapter.notifyItemRangeChanged(1, activity.items.size() - 1);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.commentInput.setSendEnabled(true);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Code 1104 and codes 1112/1113 show limit dialogs and return without a toast.
        if (baseDTO != null && baseDTO.code == 1104) {
            ConfirmDialog.showLimitDialog(activity, baseDTO, R.string.sns_detail_commentLimitTitle);
            return;
        } else if (baseDTO != null && (baseDTO.code == 1112 || baseDTO.code == 1113)) {
            ConfirmDialog.showLimitDialog(activity, baseDTO, R.string.sns_detail_commentContentLimitTitle);
            return;
        }else if (baseDTO != null && (baseDTO.code == 1114 || baseDTO.code == 1115)) {
            // Codes 1114/1115 offer a dialog that opens phone binding; the alert is then also
            // shown as a toast.
            ConfirmDialog.showConfirmDialog(activity, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityLauncher.openBindMobile(activity);
                    dialog.dismiss();
                }
            }, baseDTO.alert, activity.getString(R.string.sns_detail_cancel), activity.getString(R.string.sns_detail_comment_bindphone_ok_tip));
        }

        if (baseDTO != null) {
            AppUtils.showToast(baseDTO.alert);
        }
    }
}
