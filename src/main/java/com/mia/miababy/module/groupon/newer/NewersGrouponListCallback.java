/*
 * Applies one list-page response to the activity's shared paging state. A non-empty page 1
 * replaces items and puts the banner first when possible; later pages append. It then advances
 * pageIndex, shows the empty header, or ends load-more. Failures show the empty header on page 1
 * and a load-more failure on later pages.
 */
package com.mia.miababy.module.groupon.newer;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponHomeListDTO;

final class NewersGrouponListCallback extends ApiCallbacks.ResponseCallback {
    final NewersGrouponListActivity activity;

    NewersGrouponListCallback(NewersGrouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO dto) {
        GrouponHomeListDTO grouponHomeListDTO = (GrouponHomeListDTO) dto;
        super.onData(dto);
        // An absent content, an absent list or an empty list all mean the end; such a page is
        // neither added nor counted.
        activity.noMoreData = (grouponHomeListDTO.content == null || grouponHomeListDTO.content.groupon_item_list == null || grouponHomeListDTO.content.groupon_item_list.isEmpty());
        if (!(grouponHomeListDTO.content == null || grouponHomeListDTO.content.groupon_item_list == null || grouponHomeListDTO.content.groupon_item_list.isEmpty())) {
            if (activity.pageIndex == 1) {
                activity.mainLayout.setBackgroundColor(0xffee293d);
                if (!activity.items.isEmpty()) {
                    activity.items.clear();
                }

                // The banner is shown only when this response has a non-empty title, which
                // replaces the banner's own title.
                if (!TextUtils.isEmpty(grouponHomeListDTO.content.title) && activity.bannerInfo != null){
                    activity.bannerInfo.title = grouponHomeListDTO.content.title;
                    activity.items.add(activity.bannerInfo);
                }
            }
            activity.items.addAll(grouponHomeListDTO.content.groupon_item_list);
            activity.adapter.notifyDataSetChanged();
        }

        if (!activity.noMoreData) {
            activity.pageIndex++;
            activity.adapter.loadMoreComplete();
        } else if (activity.pageIndex == 1 && activity.adapter.getData().isEmpty()) {
            activity.adapter.showHeaderView();
        } else {
            activity.adapter.loadMoreEnd(activity.noMoreData);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        handleLoadFailure();
    }

    @Override
    public final void onAlert(BaseDTO data) {
        super.onAlert(data);
        handleLoadFailure();
    }

    private void handleLoadFailure() {
        activity.loadingMore = false;
        if (activity.pageIndex == 1) {
            activity.adapter.showHeaderView();
        } else {
            activity.adapter.loadMoreFail();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the guard so the next load-more can start, and ends any pull-to-refresh
        // animation.
        activity.loadingMore = false;
        activity.refreshView.onRefreshComplete();
    }
}
