/*
 * Handles the response to a brand or category flash-sale page request by writing results straight
 * into the activity's fields and views. On success it stores the share info and rule URL, decides
 * whether more pages exist, fills the adapter and advances the page counter. On error it shows
 * either a full-page error or a toast. The activity's requesting flag is cleared only in onStart,
 * and requestPage relies on that to accept the next request.
 */
package com.mia.miababy.module.secondkill.brandcategory;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SecondKillBrandCategoryDetailDto;
import com.mia.miababy.model.SecondKillBrandCategoryDetailInfo;
import com.mia.miababy.utils.AppUtils;

final class DetailRequestCallback extends ApiCallbacks.ResponseCallback<SecondKillBrandCategoryDetailDto> {
    final SecondKillBrandCategoryDetailActivity activity;

    DetailRequestCallback(SecondKillBrandCategoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // With nothing loaded yet the whole page shows the network error, whose refresh calls back
        // into the activity. Once items exist they stay visible and only a toast appears.
        if (this.activity.adapter.getItems().isEmpty()) {
            this.activity.loadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
        this.activity.header.getRightContainer().setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(BaseDTO baseDto) {
        SecondKillBrandCategoryDetailDto dto = (SecondKillBrandCategoryDetailDto) baseDto;
        if (dto.content != null) {
            this.activity.loadingView.showContent();
            this.activity.shareContent = dto.content.shareInfo;
            this.activity.ruleUrl = dto.content.secKillRuleUrl;
            SecondKillBrandCategoryDetailInfo detailInfo = dto.content;
            // There is no more data when the page is empty or its size equals total; e.g. 10 items
            // with a total of 35 leaves it false, so pageNum moves to 2.
            this.activity.noMoreData = (detailInfo.mProductList == null || detailInfo.mProductList.isEmpty() || detailInfo.mProductList.size() == detailInfo.total);
            this.activity.listView.onLoadMoreComplete(this.activity.noMoreData);
            if (detailInfo.mProductList != null && detailInfo.mProductList.size() > 0) {
                // Page 1 is a fresh load, so old items are dropped before new ones are added.
                if (activity.pageNum == 1) {
                    this.activity.adapter.getItems().clear();
                }
                this.activity.adapter.loadBrandCategoryDetail(detailInfo, this.activity.promotionId, this.activity);
            }
            if (!this.activity.noMoreData) {
                this.activity.pageNum += 1;
            }
            this.activity.header.getRightContainer().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStart() {
        this.activity.listView.onRefreshComplete();
        this.activity.requesting = false;
    }
}
