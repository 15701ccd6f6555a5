package com.mia.miababy.module.groupon;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.dto.GrouponShareDto;
import com.mia.miababy.module.base.BaseActivity;

/**
 * Shares a groupon's password with what the server gives for it, to WeChat friends or moments.
 */
public final class GrouponShareCallback extends ApiCallbacks.ResponseCallback<GrouponShareDto> {
    final BaseActivity activity;
    final boolean isTimeline;

    public GrouponShareCallback(BaseActivity activity, boolean isTimeline) {
        this.activity = activity;
        this.isTimeline = isTimeline;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }

    @Override
    public final void onData(GrouponShareDto dto) {
        if (dto.content != null) {
            ShareHelper.shareInfo(dto.content, isTimeline);
        }
    }
}
