/*
 * Handles the reply to a cancel-praise request made from CardDetailsActivity, keeping a subject's
 * fancied_by_me flag and fancied_count in step with the server. The subject id is captured when
 * the callback is built. If the activity has since moved on to a different subject, the update
 * goes to the subject DataCache returns for that id instead of the one on screen. In both cases
 * CardDetailsActivity.updatePraise receives the changed subject. onAlert handles code 1110 by
 * applying the unlike locally.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallbacks;
import android.util.Log;

import com.mia.miababy.R;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

final class ActivityUnlikeCallback extends ApiCallbacks.ResponseCallback<PraiseBaseDto> {
    private final CardDetailsActivity activity;
    private final String subjectId;

    ActivityUnlikeCallback(final CardDetailsActivity activity, final String subjectId) {
        this.activity = activity;
        this.subjectId = subjectId;
    }

    @Override
    public final void onSuccess(final BaseDTO baseDTO) {
        final PraiseBaseDto result = (PraiseBaseDto) baseDTO;
        if (result != null && result.content != null) {
            // Compares the shown subject with the id captured at request time, so a late reply
            // does not overwrite the newer subject now on screen.
            if (!activity.subjectGroup.subject_info.id.equals(this.subjectId)) {
                Log.v("TAG", "重复利用了");
                final MYSubject subject = DataCache.getSubject("" + this.subjectId);
                subject.fancied_by_me = result.content.fancied_by_me;
                subject.fancied_count = result.content.fancied_count;
                CardDetailsActivity.updatePraise(subject);
            } else {
                activity.subjectGroup.subject_info.fancied_by_me = result.content.fancied_by_me;
                activity.subjectGroup.subject_info.fancied_count = result.content.fancied_count;
                // Only the on-screen branch resets the like button background and pushes the new
                // count and flag into the adapter; the cached-subject branch touches no views.
                activity.likeButton.setBackgroundResource(R.drawable.btn_card_details_like_normal);
                activity.adapter.updateFancied(activity.subjectGroup.subject_info.fancied_count, activity.subjectGroup.subject_info.fancied_by_me);
                CardDetailsActivity.updatePraise(activity.subjectGroup.subject_info);
            }
        }
    }

    @Override
    public final void onStart() {
        activity.likeButton.setClickable(true);
    }

    @Override
    public final void onAlert(final BaseDTO baseDTO) {
        if (baseDTO.code == 1110) {
            if (!activity.subjectGroup.subject_info.id.equals(this.subjectId)) {
                final MYSubject subject = DataCache.getSubject("" + this.subjectId);
                subject.fancied_by_me = false;
                // Decrements without going below zero: a count of 5 becomes 4, while a null or
                // zero count becomes 0.
                if (subject.fancied_count != null && subject.fancied_count > 0) {
                    subject.fancied_count--;
                } else {
                    subject.fancied_count = 0;
                }
                CardDetailsActivity.updatePraise(subject);
            } else {
                activity.subjectGroup.subject_info.fancied_by_me = false;
                if (activity.subjectGroup.subject_info.fancied_count != null && activity.subjectGroup.subject_info.fancied_count > 0) {
                    activity.subjectGroup.subject_info.fancied_count--;
                } else {
                    activity.subjectGroup.subject_info.fancied_count = 0;
                }
                CardDetailsActivity.updatePraise(activity.subjectGroup.subject_info);
            }
        }
    }
}
