/*
 * Handles one page response for GrouponNew99ListActivity, rebuilding or extending its items list
 * and refreshing its adapter. On page 1 it clears the list and adds, in order, the top banner, a
 * header of the first top_item_num products, the bottom banner, a blank MYData entry and the
 * remaining cards. Later pages add any banners in the response and then the cards. It writes the
 * activity's hasMore and page fields, which the load-more listener reads to decide whether to
 * fetch again and which page to ask for.
 */
package com.mia.miababy.module.groupon.home;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponHomeListDTO;
import com.mia.miababy.model.Groupon99BottomBannerInfo;
import com.mia.miababy.model.Groupon99TopBannerInfo;
import com.mia.miababy.model.GrouponCardInfo;
import com.mia.miababy.model.GrouponTopHeaderInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

final class GrouponNew99ListCallback extends ApiCallbacks.ResponseCallback {
    final GrouponNew99ListActivity activity;
    final int page;

    GrouponNew99ListCallback(GrouponNew99ListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        GrouponHomeListDTO homeListDTO = (GrouponHomeListDTO) baseDTO;
        super.onData(homeListDTO);
        this.activity.pageLoadingView.showContent();
        // Set true when the response has no items, which the load-more listener treats as the end
        // of paging.
        activity.hasMore = homeListDTO.content == null ||
                homeListDTO.content.groupon_item_list == null ||
                homeListDTO.content.groupon_item_list.isEmpty();
        if (page == 1) {
            activity.items.clear();
        }


        if (homeListDTO.content != null &&
                homeListDTO.content.top_groupon_banner_list != null &&
                !homeListDTO.content.top_groupon_banner_list.isEmpty()) {
            Groupon99TopBannerInfo topBannerInfo = new Groupon99TopBannerInfo();
            topBannerInfo.topBannerInfo = homeListDTO.content.top_groupon_banner_list;
            activity.items.add(topBannerInfo);
        }

        if (homeListDTO.content != null &&
                homeListDTO.getProductList() != null) {
            // The header takes a sublist of a copy, so trimming groupon_item_list below leaves it
            // unchanged; with top_item_num 3 and 10 products the header holds the first three.
            if (page == 1 && homeListDTO.getProductList().size() >= homeListDTO.content.top_item_num) {
                GrouponTopHeaderInfo topListInfo = new GrouponTopHeaderInfo();
                List<GrouponCardInfo> topList = new ArrayList<>();
                topList.addAll(homeListDTO.content.groupon_item_list);
                topListInfo.topList = topList.subList(0, homeListDTO.content.top_item_num);
                topListInfo.num = homeListDTO.content.top_item_num;
                activity.items.add(topListInfo);
            }
        }

        if (homeListDTO.content != null &&
                homeListDTO.content.bottom_groupon_banner_list != null &&
                !homeListDTO.content.bottom_groupon_banner_list.isEmpty()) {
            Groupon99BottomBannerInfo bottomBannerInfo = new Groupon99BottomBannerInfo();
            bottomBannerInfo.bottomBannerInfo = homeListDTO.content.bottom_groupon_banner_list;
            activity.items.add(bottomBannerInfo);
        }

        if (homeListDTO.content != null && homeListDTO.getProductList() != null) {
            if (page == 1) {
                // Drops the products already shown in the header: 10 products with top_item_num 3
                // leave 7 cards, while exactly 3 products clear the list and no MYData entry is
                // added.
                if (homeListDTO.getProductList().size() > homeListDTO.content.top_item_num) {
                    homeListDTO.content.groupon_item_list.subList(0, homeListDTO.content.top_item_num).clear();
                } else {
                    homeListDTO.content.groupon_item_list.clear();
                }
                if (!homeListDTO.content.groupon_item_list.isEmpty()) {
                    activity.items.add(new MYData());
                }
            }

            // Cards without a groupon_card are skipped, so fewer rows than products can be added.
            for (int i = 0; i < homeListDTO.content.groupon_item_list.size(); i++) {
                GrouponCardInfo info = homeListDTO.content.groupon_item_list.get(i);
                if (info.groupon_card != null) {
                    activity.items.add(info.groupon_card);
                }
            }
        }

        if (page == 1 && homeListDTO.content != null) {
            activity.updateShareInfo(homeListDTO.content.groupon_share);
        }

        if (activity.items.isEmpty()) {
            activity.pageLoadingView.showEmpty();
        } else {
            activity.pageLoadingView.showContent();
        }
        activity.adapter.notifyDataSetChanged();
        // Stores the next page number for the load-more listener.
        activity.page = page + 1;
    }

    @Override
    protected final boolean shouldShowError() {
        // Returning false leaves error display to onError below.
        return false;
    }

    @Override
    public final void onError(VolleyError error) {
        // An empty screen is replaced by the full-page network error; when items are already
        // shown, only a toast appears and the list stays.
        if (activity.items.isEmpty()) {
            activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Alert responses are handled the same way as network errors.
        this.onError(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.refreshView.onRefreshComplete();
        activity.loading = false;
    }
}
