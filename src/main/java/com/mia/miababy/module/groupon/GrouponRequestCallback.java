package com.mia.miababy.module.groupon;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.GrouponJoinDto;
import com.mia.miababy.util.ActivityNavigator;

/**
 * Joining a groupon by its password from a summary page: the joined groupon's page opens,
 * carrying the password while the join waits (status 0).
 */
final class GrouponRequestCallback extends ApiCallbacks.ResponseCallback<GrouponJoinDto> {
    final GrouponSummaryActivty activity;
    final String password;

    GrouponRequestCallback(GrouponSummaryActivty activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }

    @Override
    public final void onData(GrouponJoinDto dto) {
        if (activity.payDialog != null) {
            activity.payDialog.dismiss();
        }
        if (dto.content != null && dto.content.groupon_id != null) {
            if (dto.content.join_status == 1) {
                ActivityNavigator.startGrouponDetail(activity, dto.content.groupon_id, null, true, 1, activity.grouponTitle);
            } else if (dto.content.join_status == 0) {
                ActivityNavigator.startGrouponDetail(activity, dto.content.groupon_id, password, true, 0, activity.grouponTitle);
            }
        }
    }
}
