/*
 * Applies one page of the reward list response to RewardListFragment: page 1 replaces the items
 * and later pages append. It stamps recommended and listed items with a shared start time and a
 * remaining-seconds countdown, then hands the recommendations to the adapter. Next it updates
 * noMore and page and switches the loading view between content and empty. Alert and error
 * responses show a network error only when nothing is loaded yet. onStart clears the fragment's
 * loading flag and ends the refresh animation.
 */
package com.mia.miababy.module.plus.activityreward.newlist;

import android.os.SystemClock;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusSaleRewardListDto;
import com.mia.miababy.model.PlusSaleRewardItemInfo;

import java.util.Iterator;

final class RewardListRequestCallback extends ApiCallbacks.ResponseCallback {
    final int pageIndex;
    final RewardListFragment fragment;

    RewardListRequestCallback(RewardListFragment fragment, int index) {
        super();
        this.fragment = fragment;
        pageIndex = index;
    }

    @Override
    public final void onData(BaseDTO dto) {
        PlusSaleRewardListDto mDto = (PlusSaleRewardListDto)dto;

        super.onData(mDto);
        // Clearing only for page 1 lets later pages append.
        if(this.pageIndex == 1) {
            fragment.items.clear();
        }

        // Both clocks are read once, so every item in this response shares the same reference
        // times.
        long startTime = SystemClock.elapsedRealtime();
        long serverTime = System.currentTimeMillis();
        PlusSaleRewardItemInfo info;
        Iterator iterator;

        if(mDto.content.sale_reward_today_recommend != null && !mDto.content.sale_reward_today_recommend.isEmpty()) {
            iterator = mDto.content.sale_reward_today_recommend.iterator();
            while(true) {
                if(!iterator.hasNext()) {
                    break;
                }
                info = ((PlusSaleRewardItemInfo)iterator.next());
                info.startTime = startTime;
                try {
                    long endTime = Long.parseLong(info.count_down);
                    // count_down is read as seconds. For example, 1000 with a device clock of
                    // 400000 ms yields (1000000 - 400000) / 1000 = 600. On a parse failure,
                    // remaining_second keeps its previous value.
                    info.remaining_second = (endTime * 1000 - serverTime) / 1000;
                }
                catch(NumberFormatException exception) {
                    exception.printStackTrace();
                }
            }
            // Only a non-empty recommend list replaces the adapter's list; a missing or empty one
            // leaves the previous header data in place.
            fragment.adapter.setRecommendList(mDto.content.sale_reward_today_recommend);
        }

        // An empty page marks the end, and the load-more listener then stops requesting.
        fragment.noMore = (mDto.content.sale_reward_list == null) || (mDto.content.sale_reward_list.isEmpty());
        if(!fragment.noMore) {
            for (PlusSaleRewardItemInfo rewardItemInfo : mDto.content.sale_reward_list) {
                rewardItemInfo.startTime = startTime;
                try {
                    long endTime = Long.parseLong(rewardItemInfo.count_down);
                    rewardItemInfo.remaining_second = (endTime * 1000 - serverTime) / 1000;
                } catch (NumberFormatException exception) {
                    exception.printStackTrace();
                }
            }
            fragment.items.addAll(mDto.content.sale_reward_list);
        }
        // Advances even when the page came back empty.
        fragment.page = pageIndex + 1;
        fragment.loadingView.showContent(!fragment.items.isEmpty());
        fragment.loadingView.showEmpty(fragment.items.isEmpty());
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        // Existing items stay on screen; the error view only replaces an empty list.
        if(fragment.items.isEmpty()) {
            fragment.loadingView.showNetworkError();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if(fragment.items.isEmpty()) {
            fragment.loadingView.showNetworkError();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the guard so the fragment can issue its next page request.
        fragment.loading = false;
        fragment.listView.refreshComplete();
    }
}
