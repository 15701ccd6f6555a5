/*
 * Flash-sale entry screen that builds a bottom tab host from server-supplied tab bar data.
 * onCreate reads the item and promotion ids from a deep link's query or from intent extras, sets
 * up the tab host inside a loading view, and loadTabs requests the bar list. setupTabs then adds
 * one tab for each entry whose app_url has a handled host, or a single home tab with the bar
 * hidden when the list is null or empty. The error view's retry listener is given this activity.
 */
package com.mia.miababy.module.secondkill;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.SecondKillBarListInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.view.MYTabHost;
import com.mia.miababy.module.secondkill.customview.SecondKillTabBarView;

import java.util.List;

@PageTrack
@SwipeBackActivity.NoSwipeBack
public class SecondKillIndexActivity extends BaseActivity {

    PageLoadingView loadingView;

    MYTabHost tabHost;
    SecondKillTabBarView[] tabBars;

    String itemId;
    String promotionId;
    /**
     * -1 means no tab was requested; it changes only from a digits-only "tab" query parameter.
     */
    int tabIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.second_kill_index_activity);

        Intent intent = this.getIntent();
        Uri data = intent.getData();
        if (data != null) {
            itemId = data.getQueryParameter("top_item_id");
            promotionId = data.getQueryParameter("promotion_id");
            String tabStr = data.getQueryParameter("tab");
            // The digits check keeps parseInt from throwing; e.g. "2" gives 2, while "x" or an
            // empty value leaves -1.
            if (!TextUtils.isEmpty(tabStr) && TextUtils.isDigitsOnly(tabStr)) {
                tabIndex = Integer.parseInt(tabStr);
            }
        } else {
            // Extras use the key item_id, while a deep link uses top_item_id.
            itemId = intent.getStringExtra("item_id");
            promotionId = intent.getStringExtra("promotion_id");
        }
        loadingView = (PageLoadingView) findViewById(R.id.page_view);
        tabHost = (MYTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setDividerDrawable(R.drawable.second_kill_tab_divider);
        // setShowDividers exists only from API 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            tabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_MIDDLE);
        }
        // The tab host is the loading view's content, so it is hidden behind the loading state
        // until the view changes state.
        loadingView.setContentView(tabHost);
        loadingView.showLoading();
        loadingView.setOnErrorRefreshClickListener(new ErrorRetryListener(this));
        this.loadTabs();
    }

    final void loadTabs() {
        SecondKillApi.getSecondKillBar(new BarCallback(SecondKillIndexActivity.this));
    }

    static void setupTabs(SecondKillIndexActivity activity, List list) {
        if (list != null && !list.isEmpty()) {
            activity.tabHost.findViewById(android.R.id.tabs).setVisibility(View.VISIBLE);
            // The array is sized to the whole list, so skipped entries leave null slots.
            activity.tabBars = new SecondKillTabBarView[list.size()];
            for (int i = 0; i < list.size(); i++) {
                SecondKillBarListInfo.SecondKillBarInfo info = (SecondKillBarListInfo.SecondKillBarInfo) list.get(i);
                String appUrl = info.app_url;
                if (info.isAvailableUrl()) {
                    Uri uri = Uri.parse(appUrl);
                    String host = uri.getHost();
                    if (!TextUtils.isEmpty(host)) {
                        Bundle bundle = new Bundle();
                        MYImage unselect = info.unselect;
                        String selectUrl = null;
                        // warm up both tab icons before the tab is shown
                        ImageHelper.prefetch(unselect != null ? info.unselect.getUrl() : null);
                        if (info.select != null) {
                            selectUrl = info.select.getUrl();
                        }
                        ImageHelper.prefetch(selectUrl);
                        activity.tabBars[i] = new SecondKillTabBarView(activity);
                        activity.tabBars[i].setData(info);
                        // The tag is the list index, so tags can have gaps when entries are
                        // skipped, e.g. "0" and "2".
                        TabHost.TabSpec spec = activity.tabHost.newTabSpec(String.valueOf(i)).setIndicator(activity.tabBars[i]);
                        // "home" passes the activity's ids, "brandSet" an empty bundle, and
                        // "brandProductList" the promotion and type from the URL; any other host
                        // adds no tab even though its bar view was made.
                        switch (host) {
                            case "home":
                                bundle.clear();
                                bundle.putString("item_id", activity.itemId);
                                bundle.putString("promotion_id", activity.promotionId);
                                activity.tabHost.addTab(spec, SecondKillIndexFragment.class, bundle);
                                break;
                            case "brandSet":
                                bundle.clear();
                                activity.tabHost.addTab(spec, SecondKillBrandIndexFragment.class, bundle);
                                break;
                            case "brandProductList":
                                bundle.clear();
                                // The URL's promotionId is stored under promotion_id, the key
                                // SecondKillBrandDetailFragment reads.
                                bundle.putString("promotion_id", uri.getQueryParameter("promotionId"));
                                // "type" is left unset when the parameter is missing or not a number.
                                try {
                                    bundle.putInt("type", Integer.parseInt(uri.getQueryParameter("type")));
                                } catch (NumberFormatException e) {
                                    // keep the tab without a type
                                }
                                activity.tabHost.addTab(spec, SecondKillBrandDetailFragment.class, bundle);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            // The fallback below runs only for a null or empty list; a non-empty list whose
            // entries are all skipped adds no tab.
            return;
        }
        // no tab bar data: show only the home tab without the bottom bar
        ((FrameLayout.LayoutParams) activity.tabHost.findViewById(R.id.realtabcontent).getLayoutParams()).bottomMargin = 0;
        activity.tabHost.findViewById(android.R.id.tabs).setVisibility(View.GONE);
        // The indicator gets no data because the bar that would show it is hidden.
        TabHost.TabSpec spec = activity.tabHost.newTabSpec("0").setIndicator(new SecondKillTabBarView(activity));
        Bundle bundle = new Bundle();
        bundle.putString("item_id", activity.itemId);
        bundle.putString("promotion_id", activity.promotionId);
        activity.tabHost.addTab(spec, SecondKillIndexFragment.class, bundle);
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }
}
