/*
 * Receives the invite banner response and then starts the list request, so the banner is stored
 * before the list is filled. It saves the banner from the response on the activity. Unless a list
 * load is already running or the list is exhausted, it marks loading and requests the current
 * pageIndex with a list callback. Only onData chains to the list request.
 */
package com.mia.miababy.module.groupon.newer;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponInviteNewDTO;

final class NewersGrouponBannerCallback extends ApiCallbacks.ResponseCallback {

    final NewersGrouponListActivity activity;

    NewersGrouponBannerCallback(NewersGrouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onData(BaseDTO dto) {
        GrouponInviteNewDTO inviteNewDTO = (GrouponInviteNewDTO) dto;
        super.onData(dto);
        if(inviteNewDTO.content != null){
            activity.bannerInfo = inviteNewDTO.content.banner_url;
        }
        if (!activity.loadingMore && !activity.noMoreData) {
            activity.loadingMore = true;
            GrouponApi.getRecommendItems("157", activity.pageIndex, new NewersGrouponListCallback(activity));
        }
    }
}
