package com.mia.miababy.module.groupon;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponSummaryDto;

/**
 * The groupon a summary page shows: its row and its bottom bar.
 */
final class GrouponSummaryCallback extends ApiCallbacks.ResponseCallback<GrouponSummaryDto> {
    final GrouponSummaryActivty activity;

    GrouponSummaryCallback(GrouponSummaryActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        GrouponSummaryActivty.clearRequested(activity);
    }

    @Override
    public final void onData(GrouponSummaryDto dto) {
        activity.grouponInfo = dto.content == null ? null : dto.content.groupon_info;
        activity.adapter.getDataList().clear();
        if (activity.grouponInfo != null) {
            activity.adapter.getDataList().add(activity.grouponInfo);
        }
        activity.loadingView.showContent();
        activity.refreshViews();
    }

    @Override
    public final void onAlert(BaseDTO result) {
        super.onAlert(result);
        activity.loadingView.showNetworkError();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        activity.loadingView.showNetworkError();
    }
}
