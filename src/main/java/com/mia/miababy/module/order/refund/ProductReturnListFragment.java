/*
 * Hosts two after-sales list pages in a ViewPager with a tab strip. Index 0 shows
 * SalesReturnAutoListFragment and index 1 shows ReturnListFragment, with the titles in the same
 * order. setReturnTab chooses the starting page and has an effect only if it is called before
 * initView.
 */
package com.mia.miababy.module.order.refund;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.BaseFragmentPagerAdapter;

import java.util.ArrayList;

public class ProductReturnListFragment extends BaseFragment {

	private ViewPager viewPager;
	/**
	 * The default RETURN_TAB opens page 1; AUTO_RETURN_TAB and REFUND_TAB both open page 0,
	 * because only two pages exist.
	 */
	private ReturnTab returnTab = ReturnTab.RETURN_TAB;
	private String[] titles;

    public enum ReturnTab {
        AUTO_RETURN_TAB,//主动售后记录
        RETURN_TAB,//退货记录
        REFUND_TAB//退款记录
    }

    public final void setReturnTab(ReturnTab returnTab) {
        this.returnTab = returnTab;
    }

	private ArrayList<BaseFragment>fragments = new ArrayList<BaseFragment>();

	@Override
	public final void initView(View view) {
		this.viewPager = (ViewPager) view.findViewById(R.id.mOrderViewPage);
		this.viewPager.setOffscreenPageLimit(0);
		PagerSlidingTabStrip indicator = (PagerSlidingTabStrip) view.findViewById(R.id.my_tab);

		// Titles and fragments are matched by index, so adding a page means changing both lists
		// together.
		titles = new String[]{getString(R.string.order_refund_voluntarily_return),getString(R.string.order_after_sales_record)};

		fragments.add(new SalesReturnAutoListFragment());
		fragments.add(new ReturnListFragment());

		BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(this.viewPager, this.getChildFragmentManager(), fragments, titles);
		this.viewPager.setAdapter(pagerAdapter);
		indicator.setViewPager(this.viewPager);

		if (returnTab == ReturnTab.RETURN_TAB) {
			this.viewPager.setCurrentItem(1, false);
		} else {
			this.viewPager.setCurrentItem(0, false);
		}
	}

	@Override
	public final void initData() {

	}

	@Override
	public final void lazyLoad() {

	}

	@Override
	public final int getLayoutResId() {
		return R.layout.activity_return_list_fragment;
	}

	/**
	 * Returns null until initView has run.
	 */
	public final ViewPager getViewPager() {
		return this.viewPager;
	}
}
