/*
 * Applies the header response to the subsidy list activity: it stores share info and rule URL,
 * then lays out the page by whether banners came back. Without banners the header hides, the title
 * bar turns opaque and the list sits below it; with banners the header shows and the title bar
 * starts transparent, fading as the page scrolls. Tabs are set up in both cases, and a null
 * response or content changes nothing.
 */
package com.mia.miababy.module.subside;

import android.view.View;
import android.widget.FrameLayout;

import com.android.volley.VolleyError;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubsideHeaderDto;

final class SubSideHeaderCallback extends ApiCallbacks.ResponseCallback {

    SubSideHeaderCallback(SubSideListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        SubsideHeaderDto dto = (SubsideHeaderDto) baseDTO;
        if(dto != null && dto.content != null) {
            activity.shareContent = dto.content.share_info;
            activity.ruleUrl = dto.content.subsidies_rule;
            if(dto.content.banner_info == null || dto.content.banner_info.isEmpty()) {
                activity.scrollerLayout.setOnVerticalScrollChangeListener(null);
                activity.headerView.setVisibility(View.GONE);
                activity.mHeader.setBackgroundColorAlpha(R.color.app_color, 255);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // The margin is the 48dp bar plus the status bar height, so the list begins just
                // below the opaque title bar.
                params.topMargin = UiUtils.dpToPx(48F) + UiUtils.getStatusBarHeight();
                activity.pullToRefreshView.setLayoutParams(params);
            } else {
                activity.headerView.setVisibility(View.VISIBLE);
                activity.headerView.setData(dto.content);
                activity.scrollerLayout.setOnVerticalScrollChangeListener(activity.scrollListener);
                activity.mHeader.setBackgroundColorAlpha(R.color.app_color, 0);
                int i = UiUtils.getStatusBarHeight() + UiUtils.dpToPx(48F);
                // Sticky views stop at the same height, just under the transparent title bar.
                activity.scrollerLayout.setStickyOffset(i);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.pullToRefreshView.getLayoutParams();
                if(params != null) {
                    // Any margin set by an earlier bannerless response is cleared, as the header
                    // now fills that space.
                    params.topMargin = 0;
                    activity.pullToRefreshView.setLayoutParams(params);
                }
            }

            SubSideListActivity.setupTabs(activity);
            return;
        } else {
            return;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The refresh spinner is stopped when the request starts, not when it ends.
        activity.pullToRefreshView.onRefreshComplete();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Alerts go down the error path with a null error.
        super.onError(null);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    final SubSideListActivity activity;
}
