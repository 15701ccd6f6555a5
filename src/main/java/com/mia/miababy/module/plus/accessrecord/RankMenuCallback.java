package com.mia.miababy.module.plus.accessrecord;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.RankNavDto;
import com.mia.miababy.utils.AppUtils;

/**
 * Builds the tab pager from the rank menus; with no menus both header and pager are hidden.
 */
final class RankMenuCallback extends ApiCallbacks.ResponseCallback<RankNavDto> {

    final AccessRecordActivity activity;

    RankMenuCallback(AccessRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(RankNavDto data) {
        super.onData(data);
        this.activity.pageLoadingView.showContent();
        // A null content is treated as having no menus.
        this.activity.rankMenus = data.content == null ? null : data.content.menu_list;
        if (this.activity.rankMenus == null || this.activity.rankMenus.isEmpty()) {
            this.activity.headerView.setHotListVisible(false);
            this.activity.viewPager.setVisibility(View.GONE);
        } else {
            this.activity.headerView.setHotListVisible(true);
            // A new adapter is made on every success, so a reload drops the old pages rather than
            // merging them.
            this.activity.pagerAdapter = activity.new RankMenuPagerAdapter(this.activity.viewPager, this.activity.getSupportFragmentManager());
            this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
            this.activity.pagerAdapter.notifyDataSetChanged();
            this.activity.viewPager.setVisibility(View.VISIBLE);

            // The tab layout is attached after the pager has its adapter, so tabs match the menu
            // count.
            this.activity.tabLayout.setViewPager(this.activity.viewPager);
            this.activity.viewPager.setCurrentItem(0);
        }
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        AccessRecordActivity.finishLoading(this.activity);
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // Menus kept from an earlier success keep the pager up; only a first-load failure shows
        // the error page.
        if (this.activity.rankMenus == null || this.activity.rankMenus.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

}
