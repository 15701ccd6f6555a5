/*
 * Header section that shows one tab per CouponCenterList, titled with its tab_time, above a pager
 * whose pages are GouponPagerItem views built from the same lists, plus an optional rule text.
 * setData copies the lists, rebuilds the tabs, refreshes the pager and then schedules
 * CurrentTabSelector to apply selectedIndex. Separate tab and page change listener classes respond
 * to changes on each side. A null or empty list hides the whole view.
 */
package com.mia.miababy.module.couponcenter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.CouponCenterList;
import com.mia.miababy.uiwidget.MiYaViewPager;

import java.util.ArrayList;
import java.util.List;

public class GrabCouponsItemView extends LinearLayout {

	TabLayout tabLayout;
	MiYaViewPager viewPager;
	private TabPagerAdapter pagerAdapter ;

	private int horizontalPadding = UiUtils.dpToPx(15),verticalPadding = UiUtils.dpToPx(20);
	private List<CouponCenterList> couponLists = new ArrayList<>();
	/**
	 * -1 means nothing is selected yet; setData assigns it only while it is -1, so a choice made
	 * by an earlier call is kept across later refreshes.
	 */
	int selectedIndex = -1;
	private TextView ruleView;

	public GrabCouponsItemView(Context context) {
		super(context);
		initViews();
	}

	public GrabCouponsItemView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public GrabCouponsItemView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	private void initViews(){
		setOrientation(VERTICAL);
		View.inflate(getContext(),R.layout.coupons_center_grab_header_item,this);
		setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding / 2);
		ruleView = (TextView) findViewById(R.id.rule);
		tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		viewPager = (MiYaViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new TabPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
	}

	public void setData(final List<CouponCenterList> lists){
		if(lists == null || lists.isEmpty()){
			setVisibility(GONE);
			return;
		}
		setVisibility(VISIBLE);
		couponLists.clear();
		couponLists.addAll(lists);
		// Up to four tabs share the width equally; five or more scroll.
		boolean isFixedMode = couponLists.size() <= 4;
		if(isFixedMode){
			tabLayout.setTabMode(TabLayout.MODE_FIXED);
		}else{
			tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		}
		tabLayout.removeAllTabs();
		for(int i = 0; i< lists.size(); i++){
			CouponCenterList scene = lists.get(i);
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			if(tab == null){
				tab = tabLayout.newTab();
			}
			// The first list with is_selected == 1 becomes the selected tab, and addTab's second
			// argument selects it as it is added.
			if(selectedIndex == -1 && scene.is_selected == 1){
				selectedIndex = i;
			}
			String tabTime = scene.tab_time;
			GrabCouponsTabView tabView = new GrabCouponsTabView(getContext());
			tabView.setTitle(tabTime);
			tabLayout.addTab(tab.setCustomView(tabView), selectedIndex == i);
		}
		pagerAdapter.notifyDataSetChanged();
		// clamp the selection into the tab range, defaulting to the first tab
		int current = selectedIndex;
		// With three lists, -1 becomes 0, 1 stays 1, and 5 becomes 2.
		current = current < couponLists.size() ? current >= 0 ? current : 0 :  couponLists.size() - 1;
		selectedIndex = current;
		// CurrentTabSelector runs 50 ms later from the tab layout's message queue, after the
		// clamped index has been stored.
		tabLayout.postDelayed(new CurrentTabSelector(this), 50L);
		viewPager.addOnPageChangeListener(new PageChangeListener(this));
	}

	public final void setRule(final String rule){
		if (!TextUtils.isEmpty(rule)) {
			ruleView.setText(rule);
		}
		// A null or empty rule hides the view; the previous text stays in place but is not shown.
		ruleView.setVisibility(TextUtils.isEmpty(rule)? GONE : VISIBLE);
	}

	private final class TabPagerAdapter extends PagerAdapter{

		@Override
		public final int getCount() {
			return couponLists.size();
		}

		@Override
		public final Object instantiateItem(final ViewGroup container, final int position) {

			// Each page is a new GouponPagerItem, added to the container before bindList fills it.
			GouponPagerItem pagerItem = new GouponPagerItem(getContext());
			container.addView(pagerItem);
			pagerItem.bindList(couponLists.get(position));
			return pagerItem;
		}

		@Override
		public final void destroyItem(final ViewGroup container, final int position, final Object object) {
			container.removeView((View) object);
		}

		@Override
		public final int getItemPosition(final Object object) {
			// POSITION_NONE makes the pager destroy and rebuild every page on
			// notifyDataSetChanged, so the new lists from setData appear on pages that were
			// already showing.
			return POSITION_NONE;
		}

		@Override
		public final boolean isViewFromObject(final View view, final Object object) {
			return view == object;
		}
	}
}
