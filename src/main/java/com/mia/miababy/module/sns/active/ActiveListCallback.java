/*
 * Applies each page of the activity list to ActiveListActivity: page 1 clears the old rows, and
 * each non-empty page is appended and advances the page. Errors and alerts take over the whole
 * screen only when no rows are shown; otherwise the rows stay and the base error handling or a
 * toast runs.
 */
package com.mia.miababy.module.sns.active;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.ActiveListDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.AppUtils;

final class ActiveListCallback extends ApiCallbacks.ResponseCallback {
    final ActiveListActivity activity;

    ActiveListCallback(ActiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        ActiveListDto dto = (ActiveListDto) baseDTO;
        // Page 1 (the first load or a refresh) replaces the rows shown.
        if(activity.page == 1) {
            activity.adapter.clearData();
        }

        // An empty page leaves page unchanged, so the next load-more asks for the same page again.
        if(dto.content != null && dto.content.active_list != null && !dto.content.active_list.isEmpty()) {
            activity.adapter.addActivities(dto.content.active_list);
            activity.page++;
        }

        if(activity.adapter.isEmpty()) {
            activity.pageLoadingView.showEmpty();
        }else {
            activity.pageLoadingView.showContent();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        if(activity.adapter.isEmpty()) {
            activity.pageLoadingView.showNetworkError();
        }else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if(activity.adapter.isEmpty()) {
            activity.pageLoadingView.showEmpty();
        }else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onStart() {
        // Clears the loading flag and ends any pull-to-refresh spinner, letting the next loadData
        // call through.
        super.onStart();
        activity.loading = false;
        activity.listView.refreshComplete();
    }
}
