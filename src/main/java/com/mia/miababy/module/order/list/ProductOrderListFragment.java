/*
 * Holds five order-list tabs, one ProductOrderListInfoFragment per status, all sharing this
 * fragment's orderType. It registers itself as each page's Refreshable. refresh marks the all,
 * noPay and noDeliver pages for reload, but only after lazyLoad has set resumed. setStatus only
 * stores a status. initView and reloadTabs later select page ordinal() - 1.
 */
package com.mia.miababy.module.order.list;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.analytics.annotation.PageTrack;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

@PageTrack
public class ProductOrderListFragment extends BaseFragment implements ProductOrderListInfoFragment.Refreshable {

    /**
     * Comes from the "type" argument and defaults to "1".
     */
    public String orderType;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private String[] tabTitles;

    private List<BaseFragment> fragments = new ArrayList<>();
    private ProductOrderListInfoFragment allFragment;
    private ProductOrderListInfoFragment noPayFragment;
    private ProductOrderListInfoFragment noDeliverFragment;
    private ProductOrderListInfoFragment reputationFragment;
    private ProductOrderListInfoFragment deliveredFragment;
    private ProductOrderListInfoFragment.OrderListTypeStatus pendingStatus;
    private boolean resumed = false;

    public static ProductOrderListFragment newInstance(String type) {
        ProductOrderListFragment fragment = new ProductOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initView(View view) {
        orderType = getArguments().getString("type", "1");

        viewPager = (ViewPager) view.findViewById(R.id.mOrderViewPage);
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept.
        viewPager.setOffscreenPageLimit(0);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);

        tabTitles = getResources().getStringArray(R.array.order_list_tab);

        allFragment = ProductOrderListInfoFragment.newInstance(ProductOrderListInfoFragment.OrderListTypeStatus.all, orderType, null);
        noPayFragment = ProductOrderListInfoFragment.newInstance(ProductOrderListInfoFragment.OrderListTypeStatus.noPay, orderType, null);
        noDeliverFragment = ProductOrderListInfoFragment.newInstance(ProductOrderListInfoFragment.OrderListTypeStatus.noDeliver, orderType, null);
        reputationFragment = ProductOrderListInfoFragment.newInstance(ProductOrderListInfoFragment.OrderListTypeStatus.reputation, orderType, null);
        deliveredFragment = ProductOrderListInfoFragment.newInstance(ProductOrderListInfoFragment.OrderListTypeStatus.delivered, orderType, null);

        allFragment.setRefreshable(this);
        noPayFragment.setRefreshable(this);
        noDeliverFragment.setRefreshable(this);
        deliveredFragment.setRefreshable(this);
        reputationFragment.setRefreshable(this);

        // The page order is all, noPay, noDeliver, delivered, reputation, which differs from the
        // order they were created in. The order_list_tab titles are paired with pages by index, so
        // they must follow this order.
        fragments.add(allFragment);
        fragments.add(noPayFragment);
        fragments.add(noDeliverFragment);
        fragments.add(deliveredFragment);
        fragments.add(reputationFragment);

        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(viewPager, getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(baseFragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Applies a status set before the view existed. A status with ordinal 1 selects page 0,
        // and ViewPager clamps an out-of-range index into range.
        if (this.pendingStatus != null) {
            viewPager.setCurrentItem(pendingStatus.ordinal() - 1, false);
        }
    }

    @Override
    public final void initData() {

    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_orderinfolist;
    }

    @Override
    public final void lazyLoad() {
        // Set when the page first lazy-loads and never cleared in this class, so refresh works
        // from then on.
        resumed = true;
    }

    @Override
    public final void refresh() {
        // The delivered and reputation pages are not marked.
        if (this.resumed) {
            allFragment.markPendingRefresh();
            noPayFragment.markPendingRefresh();
            noDeliverFragment.markPendingRefresh();
        }
    }

    public final void setStatus(ProductOrderListInfoFragment.OrderListTypeStatus status) {
        // Only stored here. It takes effect in initView or reloadTabs.
        this.pendingStatus = status;
    }

    /**
     * Uses viewPager, so initView must have run first.
     */
    public final void reloadTabs() {
        this.refresh();
        if (this.pendingStatus != null) {
            this.viewPager.setCurrentItem(this.pendingStatus.ordinal() - 1, false);
        }
    }
}
