/*
 * Handles the welfare home response. It stores the content on the activity and rebuilds the main
 * adapter: header items first, then, if there are hot products, a title row and the hot item list.
 * The promotion-started flag computed here is the one the brand callback later passes to the brand
 * title view. Null content goes to the activity's empty handling, and alerts or errors show the
 * network error page.
 */
package com.mia.miababy.welfare;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WelfareDTO;
import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

final class WelfareHomeRequestListener extends ApiCallbacks.ResponseCallback {
    final WelfareHomeActivity activity;

    WelfareHomeRequestListener(WelfareHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        WelfareDTO dto = (WelfareDTO) baseDTO;
        super.onSuccess(dto);
        this.activity.welfareInfo = dto.content;
        if (this.activity.welfareInfo != null) {
            // 清空列表后重新加入头部数据
            this.activity.adapter.getData().clear();
            this.activity.adapter.notifyDataSetChanged();
            this.activity.adapter.addData(this.activity.headerItems);

            this.activity.welfareInfo.refreshRemainingSecond();

            this.activity.isPromotionStarted = this.activity.welfareInfo.getPromotionIsStart();
            this.activity.headerView.setData(this.activity.welfareInfo, this.activity.isPromotionStarted);
            ArrayList<MYProductInfo> explosion_item = this.activity.welfareInfo.explosion_item;
            if (explosion_item != null && !explosion_item.isEmpty()) {
                WelfareHotTitleView.TitleState state = new WelfareHotTitleView.TitleState();
                // The title row turns red once the promotion has started, and it adds a gap only
                // when header items sit above it.
                state.redStyle = this.activity.isPromotionStarted;
                state.showGap = !this.activity.headerItems.isEmpty();
                this.activity.adapter.addData(state);
                this.activity.adapter.addData(this.activity.welfareInfo.getHotItemList());
            }
            WelfareHomeActivity.access$11200(this.activity);
            this.activity.adapter.notifyDataSetChanged();
        } else {
            this.activity.handleEmptyContent();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        WelfareHomeActivity.access$10000(this.activity);
        // The pull-to-refresh spinner is stopped in the start hook, whatever the outcome of the
        // request.
        this.activity.mPullToRefreshView.onRefreshComplete();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        this.activity.mPageLoadingView.showNetworkError();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.mPageLoadingView.showNetworkError();
    }
}
