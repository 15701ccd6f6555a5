/*
 * Handles the tab-list response for PlusTopListActivity. It shows or hides the banner and sets the
 * matching header alpha, then stores the tabs and refreshes the pager. Next it gives each tab a
 * custom view with its title and divider and bolds the selected one. An error switches the loading
 * page to its network-error state, from which the activity's refresh handler retries. Starting the
 * request switches it to the content state.
 */
package com.mia.miababy.module.plus.toplist;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusTopListTabListDTO;
import com.mia.miababy.model.PlusTopListTabList;

final class TopListCallback extends ApiCallbacks.ResponseCallback {
    final PlusTopListActivity activity;

    TopListCallback(PlusTopListActivity plusTopListActivity) {
        this.activity = plusTopListActivity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // The cast relies on the tab-list request producing a PlusTopListTabListDTO.
        PlusTopListTabListDTO plusTopListTabListDTO = (PlusTopListTabListDTO) baseDTO;
        super.onSuccess(plusTopListTabListDTO);
        PlusTopListTabList tabList = plusTopListTabListDTO.content;
        if (tabList != null) {
            // With a banner, the header starts transparent and fades in on scroll. Without one, it
            // is forced opaque at once, and AppBarOffsetListener ignores offsets while the banner
            // is gone.
            if (tabList.bannerImage != null && !TextUtils.isEmpty(tabList.bannerImage.getUrl())) {
                ImageHelper.display(tabList.bannerImage.getUrl(), activity.topBackgroundImage);
                // The aspect ratio lets the image view size its height from the banner's width.
                activity.topBackgroundImage.setAspectRatio(tabList.bannerImage.getAspectRatio());
                activity.topBackgroundImage.setVisibility(View.VISIBLE);
                activity.applyHeaderAlpha(0);
            } else {
                activity.topBackgroundImage.setVisibility(View.GONE);
                activity.applyHeaderAlpha(255);
            }

            activity.tabList = tabList.tab_list;
            // tabList must be assigned before notifying, because getCount reads it. A TabLayout
            // set up with a ViewPager rebuilds its tabs when the adapter changes, so getTabAt
            // below finds the new tabs.
            activity.pagerAdapter.notifyDataSetChanged();

            // The tab strip is hidden for zero or one tab; two or more tabs show it.
            activity.tabLayout.setVisibility(activity.tabList == null || activity.tabList.size() <= 1 ? View.GONE : View.VISIBLE);

            if (activity.tabList != null && !activity.tabList.isEmpty()) {
                for (int i = 0; i < activity.tabList.size(); i++) {
                    TabLayout.Tab tab = activity.tabLayout.getTabAt(i);
                    View tabItem = View.inflate(activity, R.layout.plus_top_list_tab_item_view, null);

                    TextView tabNameView = (TextView) tabItem.findViewById(R.id.tab_name);
                    View tabGapLine = tabItem.findViewById(R.id.tab_gap_line);

                    tabNameView.setText(activity.tabList.get(i).title);
                    // Each tab except the last shows a divider; three tabs give dividers after the
                    // first and second.
                    tabGapLine.setVisibility(i == activity.tabList.size() - 1 ? View.GONE : View.VISIBLE);

                    // The weight set here is overridden for the selected tab just below.
                    tabNameView.setTypeface(tabNameView.isTextSelectable() ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

                    tab.setCustomView(tabItem);
                }
            }

            // TabSelectListener does not fire for the tab already selected when the custom views
            // are installed, so that tab is bolded here directly.
            TabLayout.Tab tab = activity.tabLayout.getTabAt(activity.tabLayout.getSelectedTabPosition());
            if (tab != null) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tabNameView = (TextView) customView.findViewById(R.id.tab_name);
                    tabNameView.setTypeface(null, Typeface.BOLD);
                }
            }
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // Switches the page to its network-error state.
        activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Once the base handling runs, the loading spinner shown in onCreate gives way to the
        // content view as the request begins.
        activity.pageLoadingView.showContent();
    }
}
