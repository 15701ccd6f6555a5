/*
 * Hosts a two-tab pager of promotion lists, where each tab is a PlusSalesrewardListFragment.
 * onCreate inflates the layout, sets the title and attaches TabPagerAdapter to the ViewPager. It
 * then binds the tab strip to the pager, after the adapter is set, because the strip reads its
 * page titles from that adapter.
 */
package com.mia.miababy.module.plus.salesreward;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;

public class PlusSalesrewardListActivity extends BaseActivity {

	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private TabPagerAdapter pagerAdapter;
	/**
	 * The number of titles also sets the number of pages in getCount, so two titles give two tabs.
	 */
	private CharSequence[] tabTitles = {"进行中","已结束"};
	/**
	 * Each tab fragment is created on the adapter's first request and reused afterwards, so a tab
	 * keeps its list and paging state.
	 */
	private PlusSalesrewardListFragment inProgressFragment;
	private PlusSalesrewardListFragment endedFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.plus_salesreward_list_activity);
		initTitleBar();
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.plus_salesreward_list_tab);
		tabStrip.setViewPager(viewPager);

	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		this.mHeader.getTitleTextView().setText("奖励活动");
	}

	/**
	 * Maps position 0 to a fragment of type 1 and any other position to type 2. Each fragment is
	 * created once and cached in the activity's fields.
	 */
	private final class TabPagerAdapter extends FragmentPagerAdapter {

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final Fragment getItem(int position) {
			if (position == 0) {
				if (inProgressFragment == null) {
					inProgressFragment = PlusSalesrewardListFragment.newInstance(1);
				}
				return inProgressFragment;
			} else {
				if (endedFragment == null) {
					endedFragment = PlusSalesrewardListFragment.newInstance(2);
				}
				return endedFragment;
			}
		}

		@Override
		public final int getCount() {
			return tabTitles.length;
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}
	}
}
