package com.mia.miababy.module.toplist;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.TopListRecommendInfoDto;

/**
 * Hands TopList1Activity's recommended top lists to each of its pages.
 */
final class TopListRecommendInfoCallback extends ApiCallbacks.ResponseCallback<TopListRecommendInfoDto> {
    final TopList1Activity activity;

    TopListRecommendInfoCallback(TopList1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(TopListRecommendInfoDto dto) {
        for (TopListFragment fragment : activity.fragments) {
            fragment.setRecommendInfos(dto.content);
        }
    }
}
