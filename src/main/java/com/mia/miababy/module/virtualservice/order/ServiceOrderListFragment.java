/*
 * Hosts the service order tabs. Three ServiceOrderListInfoFragment pages, for the all, consumption
 * and refund statuses, sit in a ViewPager linked to a TabLayout. Each page reports order changes
 * back here. Once lazyLoad has run, any change marks the data of all three pages as stale.
 */
package com.mia.miababy.module.virtualservice.order;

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
public class ServiceOrderListFragment extends BaseFragment implements ServiceOrderListInfoFragment.OnOrderChangeListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Kept in the same order as fragments; the two are given to the pager adapter together.
     */
    private String[] titles;
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private ServiceOrderListInfoFragment allFragment;
    private ServiceOrderListInfoFragment consumptionFragment;
    private ServiceOrderListInfoFragment refundFragment;

    /**
     * The starting page comes from this value's enum ordinal minus one in initView, so the order
     * of the enum decides which tab opens first.
     */
    private ServiceOrderListInfoFragment.ServiceOrderListTypeStatus defaultStatus = ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.all;

    /**
     * Stays false until lazyLoad runs; order changes before then are ignored.
     */
    private boolean needsRefresh = false;

    @Override
    public final void initData() {
    }

    @Override
    public final void initView(View view) {
        this.tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        this.viewPager = (ViewPager) view.findViewById(R.id.service_order_list_page);
        this.titles = new String[3];
        this.titles[0] = getString(R.string.order_list_service_order_pay_and_cancle);
        this.titles[1] = getString(R.string.order_list_service_order_has_benn_canceled);
        this.titles[2] = getString(R.string.order_list_service_order_refund);

        this.allFragment = ServiceOrderListInfoFragment.newInstance(ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.all);
        this.consumptionFragment = ServiceOrderListInfoFragment.newInstance(ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.consumption);
        this.refundFragment = ServiceOrderListInfoFragment.newInstance(ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.refund);

        // All three pages share this fragment as their listener, so a change in any tab reaches
        // onOrderChanged.
        this.allFragment.setOrderChangeListener(this);
        this.consumptionFragment.setOrderChangeListener(this);
        this.refundFragment.setOrderChangeListener(this);

        this.fragments.add(this.allFragment);
        this.fragments.add(this.consumptionFragment);
        this.fragments.add(this.refundFragment);

        // The child fragment manager is used because these pages are nested inside this fragment.
        this.viewPager.setAdapter(new BaseFragmentPagerAdapter(this.viewPager, getChildFragmentManager(), this.fragments, this.titles));
        this.tabLayout.setupWithViewPager(this.viewPager);

        this.viewPager.setCurrentItem(this.defaultStatus.ordinal() - 1, false);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_service_order_list;
    }

    @Override
    public final void lazyLoad() {
        this.needsRefresh = true;
    }

    @Override
    public final void onOrderChanged() {
        if(needsRefresh) {
            // Every tab is marked, including the one that reported the change.
            this.allFragment.markDataStale();
            this.consumptionFragment.markDataStale();
            this.refundFragment.markDataStale();
        }
    }
}
