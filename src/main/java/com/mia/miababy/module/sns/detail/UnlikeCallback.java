/*
 * Handles the reply to a cancel-praise request started by LikeClickListener, in the same way as
 * LikeCallback. The id captured at request time decides what gets updated: the holder's current
 * subject and its views, or, if the holder was rebound, the subject DataCache returns for that id.
 * Each branch ends with SubjectRelationHolder.addCurrentUserPraise, which drops the current user
 * from the praise list once the subject is no longer fancied.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallbacks;
import android.util.Log;

import com.mia.miababy.R;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

final class UnlikeCallback extends ApiCallbacks.ResponseCallback<PraiseBaseDto> {
    private final SubjectRelationHolder host;
    private final String subjectId;

    UnlikeCallback(final SubjectRelationHolder host, final String subjectId) {
        this.host = host;
        this.subjectId = subjectId;
    }

    @Override
    public final void onSuccess(final BaseDTO baseDTO) {
        final PraiseBaseDto result = (PraiseBaseDto) baseDTO;
        if (result != null && result.content != null) {
            // A different id means the holder now shows another subject, so only the cached
            // subject is updated and no views change.
            if (!host.subject.id.equals(this.subjectId)) {
                Log.v("TAG", "重复利用了");
                final MYSubject subject = DataCache.getSubject("" + this.subjectId);
                subject.fancied_by_me = result.content.fancied_by_me;
                subject.fancied_count = result.content.fancied_count;
                SubjectRelationHolder.addCurrentUserPraise(subject);
            } else {
                host.subject.fancied_by_me = result.content.fancied_by_me;
                host.subject.fancied_count = result.content.fancied_count;
                // Only this branch touches views: the count text, the unpressed icon, and the
                // activity's like button background, which needs the context to be a
                // CardDetailsActivity.
                host.likeButton.setText(String.valueOf(host.subject.fancied_count));
                host.likeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_like_unpressed, 0, 0);
                ((CardDetailsActivity) host.context).getLikeButton().setBackgroundResource(R.drawable.btn_card_details_like_normal);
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
        // On alert code 1110 the unlike is applied locally: the count drops by one without going
        // below zero, so 3 becomes 2, while null or 0 becomes 0.
        if (baseDTO.code == 1110) {
            if (!host.subject.id.equals(this.subjectId)) {
                final MYSubject subject = DataCache.getSubject("" + this.subjectId);
                subject.fancied_by_me = false;
                if (subject.fancied_count != null && subject.fancied_count > 0) {
                    subject.fancied_count--;
                } else {
                    subject.fancied_count = 0;
                }
                SubjectRelationHolder.addCurrentUserPraise(subject);
            } else {
                host.subject.fancied_by_me = false;
                if (host.subject.fancied_count != null && host.subject.fancied_count > 0) {
                    host.subject.fancied_count--;
                } else {
                    host.subject.fancied_count = 0;
                }
                SubjectRelationHolder.addCurrentUserPraise(host.subject);
            }
        }
    }
}
