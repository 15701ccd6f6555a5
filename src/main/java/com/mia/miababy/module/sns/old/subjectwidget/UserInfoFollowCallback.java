package com.mia.miababy.module.sns.old.subjectwidget;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FollowRelationDto;
import com.mia.miababy.api.ApiCallbacks;

/**
 * The author row's follow or unfollow answer: the user's relations, and the button's label.
 */
final class UserInfoFollowCallback extends ApiCallbacks.ResponseCallback<FollowRelationDto> {
    final UserInfoPresenter presenter;

    UserInfoFollowCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        FollowRelationDto dto = (FollowRelationDto) result;
        if (dto.content != null) {
            presenter.data.user_info.relation_with_me = dto.content.relation_with_me;
            presenter.data.user_info.relation_with_him = dto.content.relation_with_him;
        }
        presenter.showRelation();
    }
}
