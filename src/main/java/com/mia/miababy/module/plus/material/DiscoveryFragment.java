/*
 * Shows a discovery screen with a banner strip above a tab strip and a ViewPager holding one
 * DiscoveryListFragment per channel. lazyLoad reads the refer id, requests the channel list
 * through PlusApi with a DiscoveryChannelCallback, and loads the banners. The error refresh click
 * repeats both requests. The pager adapter builds its pages and titles from the channels list and
 * the referId field, and reports no pages while channels is null.
 */
package com.mia.miababy.module.plus.material;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.ChannelListInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

@PageTrack
public class DiscoveryFragment extends BaseFragment implements PageLoadingView.OnErrorRefreshClickListener {

    private PlusMaterialDiscoveryBanner banner;
    PageLoadingView loadingView;
    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    ArrayList<ChannelListInfo> channels;
    DiscoveryPagerAdapter pagerAdapter;
    private AppBarLayout appBarLayout;

    private String referId;

    /**
     * The refer id is stored under "refer_id", which is the key lazyLoad reads back.
     */
    public static BaseFragment newInstance(String referId) {
        Bundle bundle = new Bundle();
        bundle.putString("refer_id", referId);
        DiscoveryFragment fragment = new DiscoveryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.plus_material_discovery_fragment;
    }

    @Override
    public void initView(View self) {
        loadingView = (PageLoadingView) self.findViewById(R.id.page_view);
        View contentView = self.findViewById(R.id.coordinatorLayout);
        // The loading view switches between its loading and error states and the coordinator
        // layout that holds the real content.
        loadingView.setContentView(contentView);

        tabStrip = (PagerSlidingTabStrip) self.findViewById(R.id.plus_material_discovery_tab);
        // The child fragment manager is used because the pages are nested inside this fragment,
        // not in the activity.
        pagerAdapter = new DiscoveryPagerAdapter(this.getChildFragmentManager());

        viewPager = (ViewPager) self.findViewById(R.id.viewPager);
        appBarLayout = (AppBarLayout) self.findViewById(R.id.smooth_app_bar_layout);
        banner = (PlusMaterialDiscoveryBanner) self.findViewById(R.id.plus_material_discovery_banner);
    }

    @Override
    public void initData() {
        // Tapping retry on the error state comes back to onErrorRefreshClick.
        loadingView.setOnErrorRefreshClickListener(this);
    }

    @Override
    public void lazyLoad() {
        // referId is read here, before loadData uses it, and every page the adapter creates later
        // also receives it.
        referId = getArgumentString("refer_id");
        loadData();
        banner.loadBanners();
    }

    private void loadData() {
        loadingView.showLoading();
        // The channel list is always requested with key "all" and page 1, and the callback holds a
        // reference to this fragment.
        PlusApi.requestDiscoverySubjects("all", 1, referId, new DiscoveryChannelCallback(this));
    }

    @Override
    public void onErrorRefreshClick() {
        this.loadData();
        banner.loadBanners();
    }

    private final class DiscoveryPagerAdapter extends FragmentPagerAdapter {

        DiscoveryPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Jump type and id are passed as null, so the page takes the channel-key request path
            // in its loadData. The shared app bar layout lets the page's scroll controller act on
            // this screen's header.
            DiscoveryListFragment fragment = DiscoveryListFragment.newInstance(null, referId, null, channels.get(position).key);
            fragment.setAppBarLayout(appBarLayout);
            return fragment;
        }

        @Override
        public int getCount() {
            // Zero pages while channels is null keeps getItem and getPageTitle from indexing a
            // missing list.
            return channels != null ? channels.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channels.get(position).value;
        }
    }
}
