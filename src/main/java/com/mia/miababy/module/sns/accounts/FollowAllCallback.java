/*
 * Applies a successful follow-all reply to OfficialAccountActivity. It disables and relabels the
 * follow-all button, marks every loaded subject's user as followed and redraws the list.
 */
package com.mia.miababy.module.sns.accounts;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYSubject;

final class FollowAllCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {

    @Override
    public final void onData(BaseDTO data) {
        // The activity is reached through the click listener that created this callback.
        listener.activity.followButton.setEnabled(false);
        listener.activity.followButton.setText("已关注所有");

        if (listener.activity.subjects != null && !listener.activity.subjects.isEmpty()) {
            for (MYSubject subject : listener.activity.subjects) {
                if (subject != null && subject.user_info != null) {
                    // 1 is the value OfficialAccountItemView.setData treats as followed, so the
                    // rebind after the notify below shows each card as followed. Subjects or users
                    // that are null are skipped.
                    subject.user_info.relation_with_me = 1;
                }
            }
            listener.activity.adapter.notifyDataSetChanged();
        }
    }

    final FollowAllClickListener listener;
    FollowAllCallback(FollowAllClickListener listener) {
        this.listener = listener;
    }
}
