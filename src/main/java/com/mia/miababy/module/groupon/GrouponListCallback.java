package com.mia.miababy.module.groupon;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponListDto;

/**
 * A page of all groupons. On failure the rows already shown stay; an empty list shows the error
 * page.
 */
final class GrouponListCallback extends ApiCallbacks.ResponseCallback<GrouponListDto> {
    final GrouponAllFragment fragment;
    // The answer of a request made before a pull-to-refresh is dropped.
    final int requestId;

    GrouponListCallback(GrouponAllFragment fragment) {
        this.fragment = fragment;
        this.requestId = fragment.requestId;
    }

    @Override
    public final void onStart() {
        if (requestId != fragment.requestId) return;
        fragment.listView.onRefreshComplete();
        GrouponAllFragment.resetLoading(fragment);
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        if (requestId != fragment.requestId) return;
        fragment.loadingView.hideLoading();
        GrouponAllFragment.onGrouponListLoaded(fragment, result);
    }

    @Override
    public final void onAlert(BaseDTO result) {
        if (requestId != fragment.requestId) return;
        super.onAlert(result);
        showFailure();
    }

    @Override
    public final void onError(VolleyError error) {
        if (requestId != fragment.requestId) return;
        if (!fragment.adapter.getData().isEmpty()) {
            super.onError(error);
        }
        showFailure();
    }

    private void showFailure() {
        if (fragment.adapter.getData().isEmpty()) {
            fragment.loadingView.showNetworkError();
        } else {
            GrouponAllFragment.showListContent(fragment);
        }
    }
}
