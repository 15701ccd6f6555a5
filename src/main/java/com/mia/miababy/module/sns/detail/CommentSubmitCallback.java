/*
 * Handles the reply to a comment submission from CardDetailsActivity. A returned comment is handed
 * to the activity's static onCommentSent. Selected alert codes open a ConfirmDialog.
 */
package com.mia.miababy.module.sns.detail;


import com.mia.miababy.dto.BaseDTO;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.CommentSubmitDto;
import com.mia.miababy.module.sns.publish.other.ConfirmDialog;

final class CommentSubmitCallback extends ApiCallbacks.ResponseCallback<CommentSubmitDto> {
    final CardDetailsActivity activity;

    CommentSubmitCallback(CardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.sendButton.setEnabled(true);
        activity.processBar.setVisibility(View.GONE);
    }

    @Override
    public final void onData(CommentSubmitDto dto) {
        if(dto == null) {
            return;
        }
        // A null comment_info is ignored, so only a returned comment reaches the activity.
        if(dto != null && dto.content.comment_info != null) {
            CardDetailsActivity.onCommentSent(activity, dto.content.comment_info);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        CommentSubmitDto dto = (CommentSubmitDto) baseDTO;
        // Only three groups of codes get a dialog: 1104 and 1112/1113, each with its own title
        // resource, and 1114/1115 with a two-button dialog showing the alert text. Other codes and
        // a null DTO show nothing, and the superclass onAlert is not called.
        if (dto != null && 1104 == dto.code) {
            ConfirmDialog.show(activity, dto, R.string.sns_detail_commentLimitTitle);
        } else if (dto != null && (1112 == dto.code || 1113 == dto.code)) {
            ConfirmDialog.show(activity, dto, R.string.sns_detail_commentContentLimitTitle);
        } else if (dto != null && (dto.code == 1114 || dto.code == 1115)) {
            ConfirmDialog.show(activity, new CommentBindPhoneDialogListener(this), dto.alert, activity.getString(R.string.sns_detail_cancel), activity.getString(R.string.sns_detail_comment_bindphone_ok_tip));
        }
    }
}
