/*
 * Handles the reply to the single-day detail request made by loadData in detail mode. It stores
 * the detail DTO, the result description and the recommended knowledge on the activity and
 * refreshes the adapter, whose header and knowledge rows read those fields. It then starts the
 * first recommended-product request, using the result description as the query.
 * RecommendProductCallback carries on the product paging and clears isProductLoading.
 */
package com.mia.miababy.module.yuer.growthrecord;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.dto.BabyRecordDetailDto;
import com.mia.miababy.dto.BaseDTO;

final class BabyRecordDetailCallback extends ApiCallbacks.ResponseCallback {

    final YuerGrowthRecordActivity activity;

    BabyRecordDetailCallback(YuerGrowthRecordActivity context) {
        this.activity = context;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        BabyRecordDetailDto dto = (BabyRecordDetailDto) baseDTO;
        // A null DTO or content returns without touching the page, so the loading view stays up.
        if (dto == null || dto.content == null) return;

        activity.mHeader.setBackgroundColor(0x00000000);
        activity.mHeader.switchToWhiteStyle();

        activity.pageLoadingView.showContent();
        activity.detailDto = dto;

        activity.resultDesc = dto.content.result_desc_recommend;
        // The knowledge list is replaced only when the new one has entries; an empty or missing
        // list leaves the previous entries in place.
        if(activity.detailDto.content.knowledge_recommend != null && !activity.detailDto.content.knowledge_recommend.isEmpty()){
            activity.knowledgeList.clear();
            activity.knowledgeList.addAll(activity.detailDto.content.knowledge_recommend);
        }

        activity.adapter.notifyDataSetChanged();

        // productPage and isProductLoading were reset by loadData, so this normally requests page
        // 1. The flag stops a second request while one is in flight.
        if(!activity.isProductLoading){
            activity.isProductLoading = true;
            BabyFoodApi.getDiaryRecommendItems(0, activity.productPage, activity.resultDesc, new RecommendProductCallback(activity));
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // Any failure shows the full network-error page, even when a detail was shown before.
        activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onStart() {
        // Clears the loadData guard and stops the pull-to-refresh spinner.
        activity.isLoading = false;
        activity.listView.onRefreshComplete();
    }
}
