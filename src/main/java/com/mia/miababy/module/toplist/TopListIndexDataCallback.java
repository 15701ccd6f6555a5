/*
 * Fills TopListIndexActivity from the big-rank index response, writing header data, tabs, share
 * info and pager state into its fields; alerts and network errors both show the network-error
 * state. Tabs are appended to rankTabs before the pager adapter is notified and the strip is
 * bound, so the strip sees the new pages.
 */
package com.mia.miababy.module.toplist;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TopListBigRankDTO;

final class TopListIndexDataCallback extends ApiCallbacks.ResponseCallback<TopListBigRankDTO> {

    final TopListIndexActivity activity;
    TopListIndexDataCallback(TopListIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseDTO data) {
        super.onSuccess(data);

        activity.pageLoadingView.showContent();
        TopListBigRankDTO.TopListBigRank content = ((TopListBigRankDTO) data).content;
        activity.headerView.setData(content.header, 2);
        activity.rankTabs.addAll(content.tab_list);
        activity.viewPager.getAdapter().notifyDataSetChanged();
        activity.tabStrip.setViewPager(activity.viewPager);
        activity.shareContent = content.share_info;
        activity.mHeader.getRightButton().setVisibility(activity.shareContent == null ? View.GONE : View.VISIBLE);

        // Selects the tab whose id equals rankId. If several tabs match, the last one wins, and if
        // none match, the pager stays where it was.
        for (int i = 0; i < content.tab_list.size(); i++) {
            if (content.tab_list.get(i).getId().equals(activity.rankId)) {
                activity.viewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void onAlert(BaseDTO data) {
        super.onAlert(data);
        showError();
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        showError();
    }

    private void showError() {
        activity.pageLoadingView.showNetworkError();
    }
}
