/*
 * Handles a request made from a reply view. On success, it tells the optional commentListener that
 * the reply's comment was deleted. Otherwise it shows the server's msg as a short toast.
 */
package com.mia.miababy.module.sns.discuss;

import android.widget.Toast;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BooleanBaseDto;

final class ReplyCallback extends ApiCallbacks.ResponseCallback<BooleanBaseDto> {
    final SNSDiscussReply reply;

    ReplyCallback(SNSDiscussReply reply) {
        this.reply = reply;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // A null commentListener means a successful response changes nothing on screen.
        if (baseDTO.isSucceeded()) {
            if (this.reply.commentListener != null) {
                this.reply.commentListener.onReplyDeleted(this.reply.comment);
            }
        } else {
            Toast.makeText(this.reply.getContext(), baseDTO.msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onStart() {
        // onStart skips the super call and only makes replyButton clickable again.
        this.reply.replyButton.setClickable(true);
    }
}
