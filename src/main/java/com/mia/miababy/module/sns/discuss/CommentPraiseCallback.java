/*
 * Applies the server's praise state for one comment on the reply detail screen. It stores the flag
 * as 1 or 0 and the count on the MYComment and mirrors the flag on likeButton. It then adds or
 * removes the current user in praise_users and refreshes the adapter.
 */
package com.mia.miababy.module.sns.discuss;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYComment;
import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

final class CommentPraiseCallback extends ApiCallbacks.ResponseCallback {
    final SNSDiscussReplyDetailActivity activity;
    final MYComment comment;

    CommentPraiseCallback(SNSDiscussReplyDetailActivity activity, MYComment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        PraiseBaseDto praiseBaseDto = (PraiseBaseDto) baseDTO;
        // fancied_by_me is a Boolean: true maps to 1 and false to 0.
        this.comment.current_user_praise = praiseBaseDto.content.fancied_by_me.booleanValue() ? 1 : 0;
        this.comment.praise_count = praiseBaseDto.content.fancied_count;
        this.activity.likeButton.setSelected(praiseBaseDto.content.fancied_by_me);
        MYUser currentUser = UserSession.getCurrentUser();
        boolean fanciedByMe = praiseBaseDto.content.fancied_by_me;
        // The list is created on demand, so the add and remove below always have a list to work
        // on.
        if (this.comment.praise_users == null) {
            this.comment.praise_users = new ArrayList();
        }
        if (fanciedByMe) {
            // The current user is appended at the end. remove drops the first element equal to the
            // current user by MYUser's equals.
            this.comment.praise_users.add(currentUser);
        } else {
            this.comment.praise_users.remove(currentUser);
        }
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // When onStart runs, likeButton becomes clickable again.
        this.activity.likeButton.setClickable(true);
    }
}
