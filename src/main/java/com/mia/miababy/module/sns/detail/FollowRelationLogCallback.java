/*
 * Handles the follow-relation response the same way as FollowRelationCallback. On success the
 * header's subject and its DataCache copy both receive the two relation values, a verbose "follow"
 * log line records the resulting follow string, and the follow button is refreshed.
 */
package com.mia.miababy.module.sns.detail;

import android.util.Log;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

final class FollowRelationLogCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {
    final CardDetailsHeader header;

    FollowRelationLogCallback(CardDetailsHeader header) {
        super();
        this.header = header;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        FollowRelationDto followDto = (FollowRelationDto)dto;
        MYSubject cachedSubject = DataCache.getSubject(this.header.subject.id);
        if(followDto.content != null) {
            this.header.subject.user_info.relation_with_me = followDto.content.relation_with_me;
            this.header.subject.user_info.relation_with_him = followDto.content.relation_with_him;
            cachedSubject.user_info.relation_with_me = followDto.content.relation_with_me;
            cachedSubject.user_info.relation_with_him = followDto.content.relation_with_him;
        }
        // The line is logged after the update, so the string reflects the new relation.
        Log.v("follow", ResourceStrings.getString(this.header.subject.user_info.getIsfollow()));
        CardDetailsHeader.updateFollowState(this.header);
    }

    @Override
    public final void onStart() {
        this.header.userInfoView.concernButton.setEnabled(true);
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        // Only code 1315 is handled here: it resets both relation values to 0 and refreshes the
        // button. Every other code leaves the state unchanged, unlike FollowRelationCallback,
        // which also handles 1302.
        if(dto.code == 1315) {
            this.header.subject.user_info.relation_with_me = 0;
            this.header.subject.user_info.relation_with_him = 0;
            CardDetailsHeader.updateFollowState(this.header);
        }

    }
}
