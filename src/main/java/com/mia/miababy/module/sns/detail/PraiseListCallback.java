package com.mia.miababy.module.sns.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseInfoListDto;

/**
 * A page of the praise list: the rows go to the list, a failure shows the network error while
 * nothing is shown yet.
 */
final class PraiseListCallback extends ApiCallbacks.ResponseCallback<PraiseInfoListDto> {
    final FollowListActivity activity;

    PraiseListCallback(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.loading = false;
        activity.listView.onRefreshComplete();
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        activity.loadingView.showContent();
        FollowListActivity.onPraiseListLoaded(activity, result);
        activity.listView.onLoadMoreComplete(activity.noMore);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (activity.praiseAdapter.isEmpty()) {
            activity.loadingView.showNetworkError();
        } else {
            activity.listView.showLoadNetworkError();
        }
    }
}
