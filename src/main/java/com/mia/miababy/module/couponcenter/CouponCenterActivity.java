/*
 * Runs the coupon center screen: a loading view wraps a pull-to-refresh container, an app bar
 * holds the grab-coupons header, and a tab strip sits over a ViewPager of category fragments.
 * onCreate wires the listeners and starts loadCategories, which runs again on a pull or, if the
 * screen opened logged out, on a login event. isLoading keeps a second request from starting while
 * one is out. The pull-to-refresh switch is shared between setRefreshEnabled and the app bar
 * offset listener, depending on whether centerLists has content.
 */
package com.mia.miababy.module.couponcenter;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.GetCategoryListDTO;
import com.mia.miababy.model.CouponCategoryItem;
import com.mia.miababy.model.CouponCenterList;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.couponcenter.page.CouponPageFragment;
import com.mia.miababy.module.personal.member.MemberApi;
import com.mia.miababy.utils.EventDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SwipeBackActivity.NoSwipeBack
public class CouponCenterActivity extends BaseActivity {

	PageLoadingView loadingView;
	PagerSlidingTabStrip tabStrip;
	PullToRefreshBase refreshContainer;
	/**
	 * The pager adapter reads its count and titles straight from this list, so any change to it
	 * must be followed by notifyDataSetChanged on the adapter.
	 */
	List<CouponCategoryItem> categories = new ArrayList<>();
	/**
	 * Keyed by category title, so two categories with the same title share one fragment.
	 */
	HashMap<String, CouponPageFragment>fragmentCache = new HashMap<>();
	ViewPager viewPager;
	GrabCouponsItemView headerView;
	private CoordinatorLayout coordinatorLayout;
	CouponPagerAdapter pagerAdapter;
	/**
	 * hasRefreshed is set by RefreshListener when the user pulls to refresh.
	 */
	boolean isLoading,hasRefreshed;
	List<CouponCenterList>centerLists;
	private AppBarLayout appBarLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groupon_center_activity);
		initTitleBar();
		loadingView = (PageLoadingView) findViewById(R.id.page_loading_view);
		loadingView.setEmptyText("暂无记录");
		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.center_tab_layout);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// The adapter is set before tabStrip.setViewPager because the strip builds its tabs from
		// the pager's adapter.
		pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		refreshContainer = (PullToRefreshBase) findViewById(R.id.refresh_container);
		appBarLayout = (AppBarLayout) findViewById(R.id.smooth_app_bar_layout);
		appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
		refreshContainer.setOnRefreshListener(new RefreshListener(this));
		headerView = (GrabCouponsItemView) findViewById(R.id.group_header_item);
		// The loading view switches between its own states and refreshContainer; showLoading puts
		// the screen in its loading state before the first request goes out.
		loadingView.setContentView(refreshContainer);
		loadingView.showLoading();
		loadCategories();
		// Only logged-out users are registered, so onEventLogin can reload the lists after they
		// sign in.
		if (!UserSession.isLoggedIn()) {
			EventDispatcher.registerLoginTarget(this);
		}
	}
	@Override
	public void initTitleBar() {
		super.initTitleBar();
		mHeader.getTitleTextView().setText("领券中心");
		mHeader.getRightButton().setText("我的\n卡券");
		mHeader.getRightButton().setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		mHeader.getRightButton().setGravity(Gravity.CENTER);
		mHeader.getRightButton().setOnClickListener(new MyCouponsClickListener(this));
	}

	/**
	 * Only acts while centerLists is null or empty; otherwise the app bar offset listener owns the
	 * pull-to-refresh switch.
	 */
	public final void setRefreshEnabled(boolean enable){
		if (centerLists == null || centerLists.isEmpty()) {
			refreshContainer.setPtrEnabled(enable);
		}
	}

	public void onEventLogin() {
		loadCategories();
	}

	/**
	 * Does nothing while isLoading is set; otherwise it marks loading and asks MemberApi for the
	 * center flash-sale lists, with CouponCenterListCallback receiving the result.
	 */
	final void loadCategories(){
		if (isLoading) {
			return;
		}
		isLoading = true;
		MemberApi.getCenterFlashSaleList(new CouponCenterListCallback(this));
	}

	/**
	 * Uses the same isLoading guard as loadCategories, so the two requests never start while
	 * either one is pending.
	 */
	final void requestCategoryList(){
		if (!isLoading) {
			isLoading = true;
			MemberApi.getHostWithParams("/coupon/getCategoryList/", GetCategoryListDTO.class, new CategoryListCallback(this));
		}
	}

	final class CouponPagerAdapter extends FragmentPagerAdapter{
		public CouponPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * FragmentPagerAdapter calls this only when it holds no fragment for the position; the
		 * cache then hands back the instance already built for that title instead of creating a
		 * new one from category.id.
		 */
		@Override
		public final Fragment getItem(int position) {
			CouponCategoryItem category = categories.get(position);
			if (fragmentCache.containsKey(category.title)) {
				return fragmentCache.get(category.title);
			}
			CouponPageFragment fragment = CouponPageFragment.newInstance(category.id);
			fragmentCache.put(category.title, fragment);
			return fragment;
		}

		@Override
		public final int getCount() {
			return categories.size();
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return categories.get(position).title;
		}
	}
}
