package com.mia.miababy.welfare;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WelfareDTO;
import com.mia.miababy.model.WelfareInfo;

import java.util.ArrayList;

/**
 * The promotion: its header (countdown) and its hot items under their title.
 */
final class PromotionCallback extends ApiCallbacks.ResponseCallback<WelfareDTO> {
    final WelfareHomeActivity activity;

    PromotionCallback(WelfareHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.mPullToRefreshView.onRefreshComplete();
        activity.isMainLoaded = true;
    }

    @Override
    public final void onData(WelfareDTO dto) {
        activity.welfareInfo = dto.content;
        activity.adapter.getData().clear();
        if (activity.welfareInfo != null) {
            activity.welfareInfo.refreshRemainingSecond();
            boolean started = activity.welfareInfo.getPromotionIsStart();
            activity.fridayHeaderView.bindInfo(activity.welfareInfo, started);
            ArrayList<WelfareInfo.WelfareFridayHotItem> hotItems = activity.welfareInfo.getHotItemList();
            if (hotItems != null && !hotItems.isEmpty()) {
                WelfareHotTitleView.TitleState title = new WelfareHotTitleView.TitleState();
                title.redStyle = started;
                activity.adapter.addData(title);
                activity.adapter.addData(hotItems);
            }
        }
        activity.adapter.notifyDataSetChanged();
        activity.checkLoadComplete();
    }

    @Override
    public final void onAlert(BaseDTO result) {
        super.onAlert(result);
        activity.mPageLoadingView.showNetworkError();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        activity.mPageLoadingView.showNetworkError();
    }
}
