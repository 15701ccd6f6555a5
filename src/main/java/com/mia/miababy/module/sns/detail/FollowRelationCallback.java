/*
 * Handles the response to a follow-relation request for the subject shown in a CardDetailsHeader.
 * Both relation values are copied into the header's subject and into the DataCache copy of the
 * same subject, and then the follow button is refreshed through
 * CardDetailsHeader.updateFollowState.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

final class FollowRelationCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {
    final CardDetailsHeader header;

    FollowRelationCallback(CardDetailsHeader header) {
        super();
        this.header = header;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        FollowRelationDto followDto = (FollowRelationDto)dto;
        MYSubject subject = DataCache.getSubject(this.header.subject.id);
        // When there is no content, neither copy changes, but the follow state is still refreshed
        // below.
        if(followDto.content != null) {
            this.header.subject.user_info.relation_with_me = followDto.content.relation_with_me;
            this.header.subject.user_info.relation_with_him = followDto.content.relation_with_him;
            subject.user_info.relation_with_me = followDto.content.relation_with_me;
            subject.user_info.relation_with_him = followDto.content.relation_with_him;
        }

        CardDetailsHeader.updateFollowState(this.header);
    }

    @Override
    public final void onStart() {
        this.header.userInfoView.concernButton.setEnabled(true);
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        Integer noRelation = 0;
        // Code 1302 clears only relation_with_me, and code 1315 clears both values. A null dto or
        // any other code leaves the relation and the button untouched.
        if(dto != null && dto.code == 1302) {
            this.header.subject.user_info.relation_with_me = noRelation;
            CardDetailsHeader.updateFollowState(this.header);
        } else if(dto != null && dto.code == 1315) {
            this.header.subject.user_info.relation_with_me = noRelation;
            this.header.subject.user_info.relation_with_him = noRelation;
            CardDetailsHeader.updateFollowState(this.header);
        }

    }
}
