/*
 * Hosts two tabs, a personal subject list and a reward list, in a ViewPager with a
 * PagerSlidingTabStrip above it. An optional "tab" query parameter on the launching intent's data
 * picks the first page shown. Both fragments are built once in onCreate, and the pager adapter
 * returns those same instances.
 */
package com.mia.miababy.module.sns.actcute.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;

@SwipeBackActivity.NoSwipeBack
public class ActcuteMyPlayCuteActivity extends BaseActivity {

	private PlayCutePagerAdapter pagerAdapter;
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private ActcuteMyPlayFragment playFragment;
	private ActcuteMyRedFragment redFragment;
	/**
	 * Tab labels indexed by pager position. getPageTitle reads them, so their count must match
	 * getCount.
	 */
	String[] titles = {"我的卖萌", "我的红包"};

	/**
	 * Stays 0, the first tab, when the intent has no usable tab value.
	 */
	private int tabIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.actcute_my_play_cute_activity);

		if(this.getIntent().getData() != null){
			String t = this.getIntent().getData().getQueryParameter("tab");
			// Only a non-empty, all-digit value is parsed, so a value such as "-1" or "abc" leaves
			// the default in place.
			if(!TextUtils.isEmpty(t) && TextUtils.isDigitsOnly(t)){
				this.tabIndex = Integer.parseInt(t);
			}
		}

		initTitleBar();

		this.playFragment = new ActcuteMyPlayFragment();
		this.redFragment = new ActcuteMyRedFragment();

		this.tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.actcute_my_play_cute_tab);
		this.viewPager = (ViewPager) this.findViewById(R.id.actcute_my_play_cute_viewpager);
		this.tabStrip.setTextSize(UiUtils.spToPx(17.0F));

		// The fragments must exist before this point, because getItem returns the fields directly.
		this.pagerAdapter = new PlayCutePagerAdapter(getSupportFragmentManager());
		this.viewPager.setAdapter(this.pagerAdapter);
		// Bound after the pager has its adapter, so the strip can read the page count and titles.
		this.tabStrip.setViewPager(this.viewPager);

		// Values of 2 or more are ignored and the pager stays on tab 0. For example, tab=1 opens
		// the reward tab.
		if(tabIndex < 2){
			this.viewPager.setCurrentItem(tabIndex);
		}
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		this.mHeader.getTitleTextView().setText(R.string.sns_actcute_my_play_cute);
	}

	/**
	 * Fixed two-page adapter. Position 0 is the personal list and any other position is the reward
	 * list.
	 */
	private final class PlayCutePagerAdapter extends FragmentPagerAdapter {

		public PlayCutePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if (position == 0) {
				return playFragment;
			}
			return redFragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return 2;
		}
	}
}
