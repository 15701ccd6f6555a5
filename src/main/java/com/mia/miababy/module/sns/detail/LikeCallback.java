/*
 * Handles the reply to a praise request that LikeClickListener starts for a SubjectRelationHolder.
 * The subject id is captured when the request starts. If the holder has since been bound to
 * another subject, the reply updates the subject DataCache returns for that id and leaves the
 * holder's views alone. On success the server's flag and count are copied over, and
 * SubjectRelationHolder.addCurrentUserPraise then updates the current user's entry in the praise
 * list to match that flag.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.R;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

final class LikeCallback extends ApiCallbacks.ResponseCallback<PraiseBaseDto> {
    private final SubjectRelationHolder host;
    private final String subjectId;

    LikeCallback(final SubjectRelationHolder host, final String subjectId) {
        this.host = host;
        this.subjectId = subjectId;
    }

    @Override
    public final void onSuccess(final BaseDTO baseDTO) {
        final PraiseBaseDto result = (PraiseBaseDto) baseDTO;
        if (result != null && result.content != null) {
            // A mismatch means the holder was rebound while the request was in flight, so the
            // captured id, not host.subject, decides which subject gets updated.
            if (!host.subject.id.equals(this.subjectId)) {
                final MYSubject subject = DataCache.getSubject("" + this.subjectId);
                subject.fancied_by_me = result.content.fancied_by_me;
                subject.fancied_count = result.content.fancied_count;
                SubjectRelationHolder.addCurrentUserPraise(subject);
            } else {
                host.subject.fancied_by_me = result.content.fancied_by_me;
                host.subject.fancied_count = result.content.fancied_count;
                host.likeButton.setText(String.valueOf(host.subject.fancied_count));
                ((CardDetailsActivity) host.context).getLikeButton().setBackgroundResource(R.drawable.btn_card_details_like_pressed);
                host.likeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_like_pressed, 0, 0);
                SubjectRelationHolder.addCurrentUserPraise(host.subject);
            }
        }
    }

    @Override
    public final void onStart() {
        host.likeButton.setClickable(true);
    }

    @Override
    public final void onAlert(final BaseDTO baseDTO) {
        // On alert code 1102 the subject is marked as liked locally. The count becomes 1 only when
        // it is null or 0; otherwise it is left as is, so 4 stays 4.
        if (baseDTO.code == 1102) {
            if (!host.subject.id.equals(this.subjectId)) {
                final MYSubject subject = DataCache.getSubject("" + this.subjectId);
                subject.fancied_by_me = true;
                if (subject.fancied_count == null || subject.fancied_count == 0) {
                    subject.fancied_count = 1;
                }
                SubjectRelationHolder.addCurrentUserPraise(subject);
            } else {
                host.subject.fancied_by_me = true;
                if (host.subject.fancied_count == null || host.subject.fancied_count == 0) {
                    host.subject.fancied_count = 1;
                }
                SubjectRelationHolder.addCurrentUserPraise(host.subject);
            }
        }
    }
}
