/*
 * Handles the second-level category reply for TwoCategoryHotListActivity. On data it stores the
 * share info and, when two_categories is non-empty, sets the header title and subtitle and
 * replaces the activity's category list. It then shows the content, binds a fresh
 * CategoryPagerAdapter to the ViewPager and tab strip, and selects the tab whose id matches the
 * requested twoCategoryId. A missing or empty list, a network error and an alert all end in the
 * page loading view's network-error state, whose retry calls loadData again.
 */
package com.mia.miababy.module.toplist.newlist;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RankTwoCategoryDto;
import com.mia.miababy.model.RankTwoCategoryInfo;

import java.util.List;

final class TwoCategoryDataCallback extends ApiCallbacks.ResponseCallback {
    final TwoCategoryHotListActivity activity;

    TwoCategoryDataCallback(TwoCategoryHotListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO data) {
        RankTwoCategoryDto dto = (RankTwoCategoryDto) data;
        super.onData(dto);
        this.activity.shareInfo = dto.content.share_info;
        List<RankTwoCategoryInfo> twoCategories = dto.content.two_categories;
        if(twoCategories != null && !twoCategories.isEmpty()){
            NewHotListHeaderView headerView = this.activity.headerView;
            headerView.mTitleTextView.setText(dto.content.title);
            headerView.mSubTitleTextView.setText(dto.content.subtitle);
            // The list is refilled before the adapter is created because CategoryPagerAdapter
            // reads its count, titles and fragment ids from this same list.
            this.activity.twoCategories.clear();
            this.activity.twoCategories.addAll(twoCategories);
            this.activity.pageLoadingView.showContent();
            this.activity.pagerAdapter = this.activity.new CategoryPagerAdapter(this.activity.getSupportFragmentManager());
            this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
            this.activity.tabStrip.setViewPager(this.activity.viewPager);
            // With no requested id, or no match, the pager stays on page 0; e.g. an id equal to
            // the third entry's id selects page 2.
            if(!TextUtils.isEmpty(this.activity.twoCategoryId)){
                for(int i=0; i<twoCategories.size(); i++){
                    if(this.activity.twoCategoryId.equals(twoCategories.get(i).getId())){
                        this.activity.viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }

        }else{
            this.activity.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        onAlert(null);
    }

    @Override
    public final void onAlert(BaseDTO data) {
        super.onAlert(data);
        this.activity.pageLoadingView.showNetworkError();
    }
}
