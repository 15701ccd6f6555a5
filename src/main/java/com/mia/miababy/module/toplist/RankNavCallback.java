/*
 * Handles the rank navigation response for RankListActivity. On success it fills the share list
 * and share button, the banner and the tab menu list, then refreshes the pager and moves it back
 * to the first tab. On error it shows a toast when tabs already exist and the full network error
 * page otherwise. All of this is written straight into the activity's fields and views.
 */
package com.mia.miababy.module.toplist;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RankNavDto;
import com.mia.miababy.utils.AppUtils;

final class RankNavCallback extends ApiCallbacks.ResponseCallback {
    final RankListActivity activity;

    RankNavCallback(RankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        RankListActivity.resetLoading(activity);
    }

    /**
     * Returns false to the base class's shouldShowError check; the error feedback for this request
     * comes from onError below.
     */
    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // Tabs from an earlier load stay visible, so only a toast is shown; with no tabs, the
        // whole page switches to the error view.
        if (activity.menuInfos != null && !activity.menuInfos.isEmpty()) {
            AppUtils.showToast(R.string.netwrok_error_hint);
        } else {
            activity.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        RankNavDto dto = (RankNavDto)baseDTO;
        super.onData(dto);
        activity.pageLoadingView.showContent();
        // 请求成功展示分享按钮
        if( dto.content != null && dto.content.share_info != null && dto.content.share_info.size() > 0 ) {
            activity.shareList = dto.content.share_info;
            activity.mHeader.getRightButton().setVisibility(View.VISIBLE);
        }
        // 请求成功展示Banner
        if ( dto.content != null && dto.content.banner != null && dto.content.banner.pic != null) {
            ImageHelper.display(dto.content.banner.pic.getUrl(), activity.bannerView);
            activity.bannerView.setAspectRatio(dto.content.banner.pic.getAspectRatio());
            activity.bannerView.setVisibility(View.VISIBLE);
            activity.bannerView.setOnClickListener(new RankNavBannerClickListener(this, dto));
        } else {
            activity.bannerView.setVisibility(View.GONE);
        }
        // menuInfos is replaced with menu_list even when that list is null; with no content at
        // all, it keeps its previous value.
        if (dto.content != null) {
            activity.menuInfos = dto.content.menu_list;
        }
        // The adapter is notified first so that the tab strip, rebound next, reads the new pages;
        // the first tab is then selected.
        activity.pagerAdapter.notifyDataSetChanged();
        activity.tabLayout.setViewPager(activity.viewPager);
        activity.viewPager.setCurrentItem(0);
    }
}
