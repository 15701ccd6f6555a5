/*
 * Hosts five order-list tabs in a ViewPager, one ProductOrderListInfoFragment per order status
 * from all to complete, with the titles shown in a MYGroupWidgetTab. Selecting a page asks that
 * tab's fragment to run its manual processing. When any tab reports an order change, this parent
 * marks the all, unpaid and awaiting-delivery tabs for refresh. A status set through
 * setmOrderStatus picks the starting tab when the views are built, and again in onNewIntent.
 */
package com.mia.miababy.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.miababy.R;
import com.mia.miababy.adapter.TitledFragmentPagerAdapter;
import com.mia.miababy.fragment.ProductOrderListInfoFragment.OrderFragmentListItemChangeListener;
import com.mia.miababy.fragment.ProductOrderListInfoFragment.OrderListTypeStatus;
import com.mia.miababy.uiwidget.MYGroupWidgetTab;

import java.util.ArrayList;
import java.util.List;

@AnalyticsPage
public class ProductOrderListFragment extends BaseFragment implements
        OrderFragmentListItemChangeListener {

    private MYGroupWidgetTab mTabView;
    private ViewPager mOrderViewPage;
    private ProductOrderListInfoFragment mAllOrderFragment;
    private ProductOrderListInfoFragment mNoPayFragment;
    private ProductOrderListInfoFragment mNoDeliverFragment;
    private ProductOrderListInfoFragment mDliveredFragment;
    private ProductOrderListInfoFragment mCompleteFragment;
    /**
     * Tab fragments in pager order; index i holds the status whose ordinal is i + 1, because
     * ordinal 0 belongs to none.
     */
    List<BaseFragment> mFragmentList = new ArrayList<BaseFragment>();
    private String[] titles;
    private OrderListTypeStatus mOrderStatus;
    private static final int TAB_ITEM_COUNT = 5;

    /**
     * Set in process(); change notifications that arrive before that are ignored.
     */
    private boolean mIsInit = false;

    private void setPage() {
        titles = new String[TAB_ITEM_COUNT];
        titles[0] = getString(R.string.order_title_tab_all);
        titles[1] = getString(R.string.order_title_tab_nopay);
        titles[2] = getString(R.string.order_title_tab_delivery);
        titles[3] = getString(R.string.order_title_tab_received);
        titles[4] = getString(R.string.order_title_tab_completed);

        mAllOrderFragment = ProductOrderListInfoFragment
                .getInstance(OrderListTypeStatus.all);
        mNoPayFragment = ProductOrderListInfoFragment
                .getInstance(OrderListTypeStatus.noPay);
        mNoDeliverFragment = ProductOrderListInfoFragment
                .getInstance(OrderListTypeStatus.noDeliver);
        mDliveredFragment = ProductOrderListInfoFragment
                .getInstance(OrderListTypeStatus.delivered);
        mCompleteFragment = ProductOrderListInfoFragment
                .getInstance(OrderListTypeStatus.complete);

        mAllOrderFragment.setOrderFragmentItemChangeListener(this);
        mNoPayFragment.setOrderFragmentItemChangeListener(this);
        mNoDeliverFragment.setOrderFragmentItemChangeListener(this);
        mDliveredFragment.setOrderFragmentItemChangeListener(this);
        mCompleteFragment.setOrderFragmentItemChangeListener(this);

        // The order must match titles so the pager adapter pairs each fragment with its title.
        mFragmentList.add(mAllOrderFragment);
        mFragmentList.add(mNoPayFragment);
        mFragmentList.add(mNoDeliverFragment);
        mFragmentList.add(mDliveredFragment);
        mFragmentList.add(mCompleteFragment);

        mOrderViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                BaseFragment frg = mFragmentList.get(position);
                if (frg != null) {
                    // Triggers processing of the fragment whose page was just selected.
                    frg.manualProcess();
                }
            }
        });

        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(mOrderViewPage,
                getChildFragmentManager(), mFragmentList, titles);

        mOrderViewPage.setAdapter(adapter);
    }

    @Override
    public void findViews(View contentView) {
        mOrderViewPage = (ViewPager) contentView.findViewById(R.id.order_viewpage_info);
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still created.
        mOrderViewPage.setOffscreenPageLimit(0);
        mTabView = (MYGroupWidgetTab) contentView.findViewById(R.id.myGroupWidgetTab);
        setPage();
        // titles is filled by setPage just above, and must be ready before the tab widget reads
        // it.
        mTabView.initData(titles, mOrderViewPage);
        if (mOrderStatus != null) {
            // Tabs start at the all status, which has ordinal 1, so subtracting one gives the tab
            // index; for example noPay (ordinal 2) opens tab 1.
            mTabView.manuChangePager(mOrderStatus.ordinal() - 1);
        }
    }

    @Override
    public void setListeners() {
    }

    public ViewPager getViewPager() {
        return mOrderViewPage;
    }

    @Override
    public void process() {
        mIsInit = true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.productorder_list_fragment;
    }

    @Override
    public void onFragmentItemChange() {
        if (mIsInit) {
            // Only these three tabs are marked, while the delivered and complete tabs keep their
            // data; each marked tab reloads when it next resumes.
            mAllOrderFragment.setNeedRefresh();
            mNoPayFragment.setNeedRefresh();
            mNoDeliverFragment.setNeedRefresh();
        }
    }

    /**
     * Must be called before findViews to choose the first tab; later changes take effect through
     * onNewIntent.
     */
    public void setmOrderStatus(OrderListTypeStatus mOrderStatus) {
        this.mOrderStatus = mOrderStatus;
    }

    public void onNewIntent() {
        // Marks the tabs stale before switching to the requested status.
        onFragmentItemChange();
        if (mOrderStatus != null) {
            mTabView.manuChangePager(mOrderStatus.ordinal() - 1);
        }
    }

}
