package com.mia.miababy.module.setting;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendAppList;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;

final class RecommendAppRequestCallback extends ApiCallbacks.ResponseCallback<RecommendAppList> {

    final RecommendAppListActivity activity;

    RecommendAppRequestCallback(RecommendAppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {

        if (this.activity.adapter.getItems().isEmpty()
                || this.activity.adapter.getItems().size() == 0) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public void onSuccess(BaseDTO dto) {

        this.activity.pageLoadingView.showContent();

        RecommendAppList appList = (RecommendAppList) dto;
        if (appList != null && appList.content != null) {
            this.activity.recommendContent = appList.content;
            RecommendAppListActivity.updateList(this.activity);
        }
    }

    @Override
    public void onStart() {
        this.activity.listView.onRefreshComplete();
        this.activity.pageLoadingView.hideLoading();
        this.activity.loading = false;
    }

    @Override
    public void onLoginExpired() {
        super.onLoginExpired();
        EventDispatcher.registerLoginTarget(this.activity);
    }
}
