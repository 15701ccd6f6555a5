/*
 * Hosts three order-list pages in a tabbed ViewPager, one per status: all, consumption and refund,
 * in that fixed order. Each page reports item changes back here through onItemChanged, which flags
 * all three pages to reload on their next resume. The starting tab comes from the status given to
 * setTabStatu. findViews turns it into a page index, and onNewIntent does the same again.
 */
package com.mia.miababy.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.miababy.R;
import com.mia.miababy.adapter.TitledFragmentPagerAdapter;
import com.mia.miababy.fragment.ServiceOrderListInfoFragment.ServiceOrderInfoFragmentItemViewChangeListener;
import com.mia.miababy.fragment.ServiceOrderListInfoFragment.ServiceOrderListTypeStatus;
import com.mia.miababy.uiwidget.MYGroupWidgetTab;

import java.util.ArrayList;
import java.util.List;

@AnalyticsPage
public class ServiceOrderListFragment extends BaseFragment implements ServiceOrderInfoFragmentItemViewChangeListener{
	private MYGroupWidgetTab mTabView;
	private ViewPager mViewPage;
	private String[] mTitleText;
	private ServiceOrderListInfoFragment mNoPaidFragment;
	private ServiceOrderListInfoFragment mConsumptionFragment;
	private ServiceOrderListInfoFragment mRefundFragment;
	
	private ServiceOrderListTypeStatus mTabStatu;
	
	/**
	 * Page order here must match mTitleText and the status order, because tab indexes are derived
	 * as ordinal() - 1.
	 */
	List<BaseFragment> mFragmentLists = new ArrayList<BaseFragment>();
	private static final int TAB_ITEM_COUNT = 3;
	
	public ServiceOrderListFragment() {
		// Defaults to all, which maps to page index 0.
		this.mTabStatu = ServiceOrderListTypeStatus.all;
	}
	
	/**
	 * Set by process; until then onItemChanged does nothing.
	 */
	private boolean mIsInit = false;
	
	@Override
	public int getContentLayout() {
		return R.layout.service_order_list_fragment;
	}

	@Override
	public void findViews(View view) {
		this.mTabView = (MYGroupWidgetTab)view.findViewById(R.id.tabWidget);
		this.mViewPage = (ViewPager)view.findViewById(R.id.viewpagefragment);
		this.mTitleText = new String[TAB_ITEM_COUNT];
		this.mTitleText[0] = getString(R.string.service_order_item_all);
		this.mTitleText[1] = getString(R.string.service_order_item_consumption);
		this.mTitleText[2] = getString(R.string.service_order_item_refund);
		
		// Runs after mTitleText is filled because the pager adapter is given the titles.
		setPage();
		mViewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageSelected(int index) {
				// Selecting a page calls manualProcess on that page's fragment.
				BaseFragment fragment = mFragmentLists.get(index);
				if (fragment != null) {
					fragment.manualProcess();
				}
			}
		});
		
		this.mTabView.initData(this.mTitleText, this.mViewPage);
		// tab index is ordinal - 1 because the status enum starts with "none"
		if (this.mTabStatu != null) {
			this.mTabView.manuChangePager(this.mTabStatu.ordinal() - 1);
		}
	}

	private void setPage() {
		mNoPaidFragment = ServiceOrderListInfoFragment.creatServiceOrderInfoFragment(ServiceOrderListTypeStatus.all);
		mConsumptionFragment = ServiceOrderListInfoFragment.creatServiceOrderInfoFragment(ServiceOrderListTypeStatus.consumption);
		mRefundFragment = ServiceOrderListInfoFragment.creatServiceOrderInfoFragment(ServiceOrderListTypeStatus.refund);
		
		// Every page reports changes here, so a cancel on one tab can mark the other tabs stale as
		// well.
		mNoPaidFragment.setPageInfoChangeListener(this);
		mConsumptionFragment.setPageInfoChangeListener(this);
		mRefundFragment.setPageInfoChangeListener(this);
		
		mFragmentLists.add(mNoPaidFragment);
		mFragmentLists.add(mConsumptionFragment);
		mFragmentLists.add(mRefundFragment);
		
		TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(this.mViewPage, getChildFragmentManager(), mFragmentLists,
                mTitleText);
		
		mViewPage.setAdapter(adapter);
	}

	@Override
	public void process() {
		mIsInit = true;
	}

	@Override
	public void setListeners() {
		
	}
	
	/**
	 * Marks every page for reload and jumps to the stored tab. For example, refund (ordinal 3)
	 * selects page 2.
	 */
	public void onNewIntent() {
		this.onItemChanged();
		if(this.mTabStatu != null) {
		    this.mTabView.manuChangePager(this.mTabStatu.ordinal() - 1);
		}
	}
	
	public ViewPager getViewPager(){
		return this.mViewPage;
	}
	
	@Override
	public void onItemChanged() {
		if (mIsInit) {
			mNoPaidFragment.setNeedRefresh();
			mConsumptionFragment.setNeedRefresh();
			mRefundFragment.setNeedRefresh();
		}
	}
	
	/**
	 * Read by findViews to pick the first tab. A later call only moves the pager through
	 * onNewIntent.
	 */
	public void setTabStatu(ServiceOrderListTypeStatus statu){
		this.mTabStatu = statu;
	}
}
