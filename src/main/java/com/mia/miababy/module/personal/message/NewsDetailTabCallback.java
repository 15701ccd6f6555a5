/*
 * Builds the message detail screen's tabs from the server's sub-tab list. It stores the reply,
 * appends the tabs, attaches the pager adapter and selects a starting page. A missing or empty tab
 * list shows the empty state. Any alert or transport error shows the network-error state, and the
 * base class's own error display is turned off.
 */
package com.mia.miababy.module.personal.message;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewsCategoryListDto;

final class NewsDetailTabCallback extends ApiCallbacks.ResponseCallback {
    final NewsDetailListActivity activity;

    NewsDetailTabCallback(NewsDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO basedto)
    {
        NewsCategoryListDto dto = (NewsCategoryListDto)basedto;
        if(dto == null || dto.content == null || dto.content.sub_tab == null || dto.content.sub_tab.isEmpty())
            activity.pageLoading.showEmpty();
        else
        {
            activity.listDto = dto;
            activity.categoryTabs.addAll(dto.content.sub_tab);
            // The index returned here becomes the pager's starting page, so the adapter is
            // attached just before that page is selected.
            int i = NewsDetailListActivity.access$9800(activity);
            activity.viewPager.setAdapter(activity.pagerAdapter);
            activity.viewPager.setCurrentItem(i);
            // The tab strip appears only for two or more tabs; 0 and 8 are View.VISIBLE and
            // View.GONE, so a single tab hides the whole tab area.
            if(activity.categoryTabs.size() > 1)
            {
                activity.tabLayoutArea.setVisibility(0);
                activity.tabStrip.setViewPager(activity.viewPager);
            } else
            {
                activity.tabLayoutArea.setVisibility(8);
            }
            activity.pageLoading.showContent();
        }
    }

    @Override
    public final void onAlert(BaseDTO basedto)
    {
        activity.pageLoading.showNetworkError();
    }

    @Override
    protected final boolean shouldShowError()
    {
        return false;
    }

    @Override
    public final void onError(VolleyError volleyerror)
    {
        activity.pageLoading.showNetworkError();
    }

    @Override
    public final void onStart()
    {
        super.onStart();
    }
}
