package com.mia.miababy.module.sns.expert;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ExpertInfoDTO;

/**
 * The expert's profile fills the header and the title bar; the current tab's list loads once there
 * is a profile to show it under.
 */
final class UserInfoCallback extends ApiCallbacks.ResponseCallback<ExpertInfoDTO> {
    final ExpertUserProfileActivity activity;

    UserInfoCallback(ExpertUserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.listView.onRefreshComplete();
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        ExpertInfoDTO dto = (ExpertInfoDTO) result;
        if (dto.getExpert() == null) {
            activity.loadingView.showEmpty();
            return;
        }
        activity.expertInfo = dto.getExpert();
        activity.headerView.setData(activity.expertInfo);
        activity.updateHeader();
        activity.loadingView.showContent();
        if (activity.adapter.isEmpty()) {
            activity.adapter.loadData();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (activity.headerView.isDataEmpty()) {
            activity.loadingView.showNetworkError();
        }
    }
}
