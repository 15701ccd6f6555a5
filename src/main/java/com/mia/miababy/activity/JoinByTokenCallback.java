package com.mia.miababy.activity;

import android.app.Dialog;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.GrouponJoinDto;
import com.mia.miababy.util.ActivityNavigator;

/**
 * The groupon joined by a password from a detail page opens, with the password while the join
 * waits (status 0).
 */
final class JoinByTokenCallback extends ApiCallbacks.ResponseCallback<GrouponJoinDto> {
    final GrouponDetailActivty activity;
    final Dialog dialog;
    final String password;

    JoinByTokenCallback(GrouponDetailActivty activity, Dialog dialog, String password) {
        this.activity = activity;
        this.dialog = dialog;
        this.password = password;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }

    @Override
    public final void onData(GrouponJoinDto dto) {
        dialog.dismiss();
        if (dto.content != null && dto.content.groupon_id != null) {
            ActivityNavigator.startGrouponDetail(activity, dto.content.groupon_id, dto.content.join_status == 0 ? password : null, true, dto.content.join_status, null);
        }
    }
}
