/*
 * Receives the reward detail response and writes it into the activity's fields. requestType acts
 * as the page number: 1 stores the DTO and restarts the list with a blank MYData entry, and any
 * other value appends. Errors and alerts show the network error page only while no detail has
 * loaded, so a failed later page keeps the content already shown.
 */
package com.mia.miababy.module.plus.activityreward.newrewarddetail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SaleRewardDetailDto;
import com.mia.miababy.model.MYData;

final class RewardDetailRequestCallback extends ApiCallbacks.ResponseCallback {

    final PlusRewardNewDetailActivity activity;

    final int requestType;

    RewardDetailRequestCallback(PlusRewardNewDetailActivity activity, int type) {
        this.activity = activity;
        this.requestType = type;
    }

    @Override
    public final void onData(BaseDTO data) {
        SaleRewardDetailDto result = (SaleRewardDetailDto) data;
        super.onData(result);
        if (requestType == 1) {
            activity.detailDto = result;
            activity.dataList.clear();
            activity.dataList.add(new MYData());
            activity.showVenueButton(result.content.link_url);
        }
        // A null or empty item_info marks the end of the data and turns load-more off below.
        activity.noMoreData = result.content.item_info == null || result.content.item_info.isEmpty();
        if (!activity.noMoreData) {
            activity.dataList.addAll(result.content.item_info);
        }
        // A page-1 load sets pageNo to 2 for the next request.
        activity.pageNo = requestType + 1;
        activity.pageLoadingView.showContent();
        activity.adapter.notifyDataSetChanged();
        activity.adapter.setEnableLoadMore(!activity.noMoreData);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the loading flag and stops both the refresh indicator and the load-more
        // indicator.
        activity.loading = false;
        activity.refreshView.refreshComplete();
        activity.adapter.loadMoreComplete();
    }


    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (activity.detailDto == null) {
            activity.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onAlert(BaseDTO data) {
        super.onAlert(data);
        if (activity.detailDto == null) {
            activity.pageLoadingView.showNetworkError();
        }
    }
}
