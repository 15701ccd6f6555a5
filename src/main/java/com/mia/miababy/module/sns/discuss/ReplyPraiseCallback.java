/*
 * Applies a praise response to one reply view. It updates the comment's praise flag and count, the
 * icon and the count text. When showPraiseUser is set, it also updates the praise-user list and
 * its visibility. Finally it reports the new state to the optional replyPraiseListener.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

final class ReplyPraiseCallback extends ApiCallbacks.ResponseCallback {
    final SNSDiscussReply reply;

    ReplyPraiseCallback(SNSDiscussReply reply) {
        this.reply = reply;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        PraiseBaseDto praiseBaseDto = (PraiseBaseDto) baseDTO;
        // A null response is ignored, leaving the view as it was.
        if (praiseBaseDto != null) {
            this.reply.comment.current_user_praise = praiseBaseDto.content.fancied_by_me.booleanValue() ? 1 : 0;
            this.reply.comment.praise_count = praiseBaseDto.content.fancied_count;
            this.reply.updatePraiseIcon(praiseBaseDto.content.fancied_by_me);
            this.reply.likeNum.setText(String.valueOf(this.reply.comment.praise_count));
            if (this.reply.showPraiseUser) {
                // 0 is View.VISIBLE and 8 is View.GONE. For example, a count of 0 hides the line
                // and the list, and a count of 3 shows both.
                this.reply.separateLine.setVisibility(this.reply.comment.praise_count > 0 ? 0 : 8);
                this.reply.praiseListLayout.setVisibility(this.reply.comment.praise_count > 0 ? 0 : 8);
            }
            MYUser currentUser = UserSession.getCurrentUser();
            boolean fanciedByMe = praiseBaseDto.content.fancied_by_me;
            if (this.reply.comment.praise_users == null) {
                this.reply.comment.praise_users = new ArrayList();
            }
            if (fanciedByMe) {
                // Inserting at index 0 puts the current user first among the shown praisers.
                this.reply.comment.praise_users.add(0, currentUser);
            } else {
                this.reply.comment.praise_users.remove(currentUser);
            }
            // The list is redrawn only when it is shown and the count is positive. At 0, the
            // layout was already hidden above.
            if (this.reply.showPraiseUser && this.reply.comment.praise_count > 0) {
                this.reply.showPraiseUsers(this.reply.comment.praise_users);
            }
            if (this.reply.replyPraiseListener != null) {
                this.reply.replyPraiseListener.replyPraiseByMe(praiseBaseDto.content.fancied_by_me);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // When onStart runs, likeNum becomes clickable again.
        this.reply.likeNum.setClickable(true);
    }
}
