package com.mia.miababy.activity;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponSummaryDto;

/**
 * The groupon a detail page shows: its row and its bottom bar.
 */
final class DetailCallback extends ApiCallbacks.ResponseCallback<GrouponSummaryDto> {
    final GrouponDetailActivty activity;

    DetailCallback(GrouponDetailActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.isRequesting = false;
        activity.listView.onRefreshComplete();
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
