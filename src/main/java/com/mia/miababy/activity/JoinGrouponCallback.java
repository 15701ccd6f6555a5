package com.mia.miababy.activity;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.GrouponEstablishDto;

/**
 * A groupon the user launched from a detail page: its password is shown to be shared.
 */
final class JoinGrouponCallback extends ApiCallbacks.ResponseCallback<GrouponEstablishDto> {
    final GrouponDetailActivty activity;

    JoinGrouponCallback(GrouponDetailActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }

    @Override
    public final void onData(GrouponEstablishDto dto) {
        activity.establishInfo = dto.content;
        if (activity.establishInfo != null) {
            activity.showAddGrouponDialog();
        }
    }
}
