package com.mia.miababy.module.groupon;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.GrouponEstablishDto;

/**
 * A groupon the user launched: its password is shown to be shared.
 */
final class GrouponEstablishCallback extends ApiCallbacks.ResponseCallback<GrouponEstablishDto> {
    final GrouponSummaryActivty activity;

    GrouponEstablishCallback(GrouponSummaryActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }

    @Override
    public final void onData(GrouponEstablishDto dto) {
        activity.establish = dto.content;
        if (activity.establish != null) {
            GrouponSummaryActivty.showPasswordDialog(activity);
        }
    }
}
