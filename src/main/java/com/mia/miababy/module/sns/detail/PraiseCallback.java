/*
 * Applies a praise response to a subject. When subjectId is the page's own subject, the activity's
 * subject_info, like button and adapter are updated. Otherwise the copy from DataCache is updated.
 * Either way the changed subject goes to CardDetailsActivity.updatePraise.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

final class PraiseCallback extends ApiCallbacks.ResponseCallback<PraiseBaseDto> {
    final CardDetailsActivity activity;
    final String subjectId;

    PraiseCallback(CardDetailsActivity detailsActivity, String subjectId) {
        activity = detailsActivity;
        this.subjectId = subjectId;
    }
    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        PraiseBaseDto dto = (PraiseBaseDto) baseDTO;
        if (dto != null && dto.content != null) {
            // For a subject other than the page's own, only the cached copy and updatePraise are
            // touched, not the like button or adapter.
            if (!activity.subjectGroup.subject_info.id.equals(subjectId)) {
                MYSubject subject = DataCache.getSubject("" + subjectId);
                subject.fancied_by_me = dto.content.fancied_by_me;
                subject.fancied_count = dto.content.fancied_count;
                CardDetailsActivity.updatePraise(subject);
            } else {
                activity.subjectGroup.subject_info.fancied_by_me = dto.content.fancied_by_me;
                activity.subjectGroup.subject_info.fancied_count = dto.content.fancied_count;
                activity.likeButton.setBackgroundResource(R.drawable.btn_card_details_like_pressed);
                activity.adapter.updateFancied(activity.subjectGroup.subject_info.fancied_count, activity.subjectGroup.subject_info.fancied_by_me);
                CardDetailsActivity.updatePraise(activity.subjectGroup.subject_info);
            }
        }
    }

    @Override
    public final void onStart() {
        // This only re-enables the like button and does not call super.onStart.
        activity.likeButton.setClickable(true);
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        // Code 1102 is treated as a success that carries no counts: the subject is marked fancied,
        // and a null or zero count is raised to 1, while a count of 5 stays 5. Other codes change
        // nothing.
        if (dto.code == 1102) {
            if (!activity.subjectGroup.subject_info.id.equals(subjectId)) {
                MYSubject subject = DataCache.getSubject("" + subjectId);
                subject.fancied_by_me = true;
                if (subject.fancied_count == null || subject.fancied_count == 0) {
                    subject.fancied_count = 1;
                }
                CardDetailsActivity.updatePraise(subject);
                // Returning here keeps the page's own subject_info untouched when another subject
                // was praised.
                return;
            }
            activity.subjectGroup.subject_info.fancied_by_me = true;
            if (activity.subjectGroup.subject_info.fancied_count == null || activity.subjectGroup.subject_info.fancied_count == 0) {
                activity.subjectGroup.subject_info.fancied_count = 1;
            }
            CardDetailsActivity.updatePraise(activity.subjectGroup.subject_info);
        }
    }
}
