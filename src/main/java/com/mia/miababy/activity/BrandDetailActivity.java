/*
 * Shows a brand's page: a pull-to-refresh product list with a brand header view, a filter bar and
 * a footer, under a title bar that fades in as the header scrolls away. onCreate builds the views,
 * reads the brand id and mode from the launching intent, and calls recordChannel to request the
 * brand info through BrandApi. showBrandInfo fills the header from the shared static currentBrand
 * and only then starts the product load through the RequestAdapter and its DataLoader. Filter taps
 * write into filterParams and refresh the adapter. The URI host picks normal, duty-free or
 * aggregated mode, which changes the request type, the title text and whether the circle button
 * shows.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mia.analytics.tracker.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.api.BrandApi;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.dto.BrandInfo;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.uiwidget.BrandDetailHeaderView;
import com.mia.miababy.uiwidget.CategoryCommonPropertyView;
import com.mia.miababy.uiwidget.SmartFooterView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 品牌详情页
 */
public class BrandDetailActivity extends BaseActivity implements View.OnClickListener, CategoryCommonPropertyView.Callback,
		CategoryCommonPropertyView.CategoryClickListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView> {

	PullToRefreshListView listView;
	RequestAdapter adapter;
	DataLoader dataLoader;
	BrandDetailHeaderView headerView;
	LinearLayout headerContainer;
	CategoryCommonPropertyView filterView;
	String brandId;
	String actId;
	private String brandName;
	FrameLayout headerFrame;
	String subtitle;
	// 筛选条件
	HashMap<String, Object> filterParams = new HashMap<String, Object>();

	/**
	 * Static, so it is shared by every instance of this screen. It is read by updateHeaderAlpha
	 * and showBrandInfo.
	 */
	static MYBrand currentBrand;

	/**
	 * Holds typeNormal or typeDutyFree. It becomes "1" only when the URI host is brand_dutyfree,
	 * and then showBrandInfo hides the circle button.
	 */
	String dutyFreeFlag = "0";
	private final String typeNormal = "0";
	private final String typeDutyFree = "1";
	// 上次设置的标题栏透明度
	int lastAlpha = -1;
	
	CommonHeader header3;
	PageLoadingView loadingView;
	CategoryCommonPropertyView propertyView;

	public BrandDetailActivity() {
		super();
		// Created in the constructor so it already exists when onCreate hands it to the
		// RequestAdapter.
		dataLoader = new BrandDetailDataSource(this);
	}


	/**
	 * Searches from the receiver's runtime class up through its superclasses, stopping before
	 * Object, and takes the first declared method that matches the name and parameter types. It
	 * makes that method accessible and invokes it. It returns the method's result, or null if the
	 * receiver is null, no match is found or the call throws. Exceptions are printed, not
	 * rethrown, so a NoSuchMethodException is printed at every level that lacks the method.
	 */
	private static Object invokeDeclaredMethod(Object receiver, String methodName, Object[] args, Class[] parameterType) {
		if (null != receiver) {

			Method method = null;
			Class c = receiver.getClass();
			while (c != Object.class) {

				try {
					method = c.getDeclaredMethod(methodName, parameterType);
					break;
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				}
				c = c.getSuperclass();

			}

			if (null != method) {
				method.setAccessible(true);

				try {
					return method.invoke(receiver, args);

				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}

		}
		return null;
	}

	/**
	 * The spinner shows only while the header has no data yet, so a retry after the content is
	 * shown keeps the page visible. The type is "1" in aggregated mode (actId set) and "0"
	 * otherwise.
	 */
	private void recordChannel(){
		if (headerView.getData() == null) {
			loadingView.showLoading();
		}
		String bandId = brandId;
		String type =  this.isBrandPolymerize() ? "1" : "0";
		BrandApi.get("", BrandInfo.class, new BrandInfoCallback(this), new RequestParam("brand_id", bandId), new RequestParam("type", type));
	}

	// 根据列表滚动位置调整标题栏透明度和标题
	void updateHeaderAlpha() {
		// The header's top goes negative as the list scrolls up, so the negation is the number of
		// pixels scrolled.
		int scrollY = -this.headerView.getTop();
		int measuredHeight = this.header3.getMeasuredHeight();
		// Range is how far the header container can scroll before its bottom reaches the title
		// bar. Example: container 600, title bar 100 gives a range of 500.
		int range = this.headerContainer.getHeight() - measuredHeight;
		int alpha;
		// With range 500 and scrollY 250, alpha is 250*255/500 = 127. A zero range would divide by
		// zero, and a header that is no longer shown means it has left the list, so both cases
		// fall through to fully opaque.
		if (scrollY < range && range != 0 && this.headerView.isShown()) {
			alpha = scrollY * 255 / range;
		} else {
			alpha = 255;
		}
		// Only acts when the alpha changes, so repeated scroll callbacks at the same position do
		// no text or background work.
		if (this.lastAlpha != alpha) {
			// The title and bottom line appear only at full opacity. Aggregated mode shows
			// subtitle instead of the brand name.
			if (alpha == 255 && currentBrand != null && currentBrand.name != null) {
				if (!this.isBrandPolymerize()) {
					this.header3.getTitleTextView().setText(currentBrand.name);
				} else {
					this.header3.getTitleTextView().setText(this.subtitle);
				}
				this.header3.setBottomLineVisible(true);
			} else {
				this.header3.getTitleTextView().setText("");
				this.header3.setBottomLineVisible(false);
			}
			UiUtils.setBackgroundColorAlpha(this.header3.getWholeView(), alpha, 2131362026);
			this.header3.getWholeView().invalidate();
			this.lastAlpha = alpha;
		}
	}

	/**
	 * Requires currentBrand to be set, because outside aggregated mode it reads currentBrand.name.
	 */
	void showBrandInfo() {
		this.loadingView.showContent();
		this.headerView.setData(currentBrand);
		this.adapter.loadData();
		if (!this.isBrandPolymerize()) {
			this.header3.getTitleTextView().setText(currentBrand.name);
		}
		// The circle button is hidden in aggregated mode and in duty-free mode.
		if (this.isBrandPolymerize() || "1".equals(this.dutyFreeFlag)) {
			this.headerView.hideMiaCircleButton();
		}
	}

	final boolean isBrandPolymerize() {
		return actId != null;
	}

	@Override
	public final void initHeader() {
		CommonHeader header = header3;
		header.getRightButton().setVisibility(View.GONE);
	}
	
	@Override
	public void categoryClicked(boolean isCategory, CategoryDto.FilterButtonValue data) {
		data.generateSearchParams(isCategory, this.filterParams);
		adapter.refresh();
	}

	/**
	 * Scrolls the list so the filter bar ends up just below the title bar.
	 */
	@Override
	public void onClick() {
		int[] location = new int[2];
		this.filterView.getLocationOnScreen(location);
		int y = UiUtils.getStatusBarHeight();
		// The filter view's screen top minus the status bar gives its offset inside the window
		// content.
		int diff = location[1] - y;
		// 不能遮住至header
		if (diff > this.header3.getMeasuredHeight()) {
			// 向上滚动diff减去header高度的距离
			ListView refreshableView = listView.getRefreshableView();
			// Example: filter top at 800 on screen, status bar 50, title bar 100 gives diff 750,
			// then 650. The list then scrolls up by 650. If diff is not larger than the title bar
			// height, nothing scrolls.
			diff -= this.header3.getMeasuredHeight();
			if (null != refreshableView) {
				// trackMotionScroll is not public ListView API, so it is reached through
				// reflection. The superclass walk finds it on a parent class, and if it is missing
				// nothing happens.
				invokeDeclaredMethod(refreshableView, "trackMotionScroll", new Object[] { -diff, -diff },
						new Class[] { int.class, int.class });
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brand_detail_layout);
		// Built in code and linked below to the propertyView from the layout.
		this.filterView = new CategoryCommonPropertyView(this);
		
		this.loadingView = (PageLoadingView)findViewById(R.id.loadingView);
		this.listView = (PullToRefreshListView) findViewById(R.id.listView);
		this.loadingView.setContentView(this.listView);
		this.header3 = (CommonHeader) this.findViewById(R.id.header3);
		this.headerView = new BrandDetailHeaderView(this);
		this.headerContainer = (LinearLayout) this.headerView.findViewById(R.id.header_view_container);
		this.propertyView = (CategoryCommonPropertyView) this.findViewById(R.id.category_property_view);
		this.propertyView.setCategoryCallBack(this);
		this.filterView.setRelationView(this.propertyView);
		this.propertyView.setInitiativeGetData(true);

		this.headerFrame = (FrameLayout) this.headerView.findViewById(R.id.layout);

		this.loadingView.subscribeRefreshEvent(this);
		this.propertyView.setCategoryClickListener(this);
		this.listView.setOnRefreshListener(this);
		this.listView.setOnLoadMoreListener(this);
		this.listView.setOnScrollListener(new BrandDetailScrollListener(this));

		Intent intent = this.getIntent();
		Uri data = intent.getData();
		// A duty-free host sets the flag. An aggregated host takes actId from the query. Any other
		// URI, or no URI, leaves normal mode.
		if (data != null && data.getHost().equals("brand_dutyfree")) { // 品牌免税页
			dutyFreeFlag = typeDutyFree;
		} else if (data != null && data.getHost().equals("brandPolymerize")) { //品牌聚合页
			this.actId = data.getQueryParameter("actId");
		}
		// The brand id comes from the URI query when launched by URI, and otherwise from an intent
		// extra.
		brandId = (data != null) ? data.getQueryParameter("brandId") : this.getIntent().getStringExtra("");
		brandName = this.getIntent().getStringExtra("name");

		this.initHeader();
		this.listView.setPtrEnabled(true);
		SmartFooterView footerView = new SmartFooterView(this);
		// Header, filter and footer are added as non-selectable rows before setAdapter, which
		// older ListView versions require.
		this.listView.getRefreshableView().addHeaderView(this.headerView, null, false);
		this.listView.getRefreshableView().addHeaderView(this.filterView, null, false);
		this.listView.getRefreshableView().addFooterView(footerView, null, false);
		this.listView.setLoadMoreRemainCount(1);  //1个Item的时候（Emtpyview）就触发加载更多

		this.adapter = new RequestAdapter(dataLoader, new BaseProductsViewProvider(this, null));
		this.adapter.setFooterView(footerView);
		// The content height is the screen height less the status bar, the property view's
		// dimension height and propertyView's measured height.
		this.adapter.setContentHeight(UiUtils.getDisplayHeight() - UiUtils.getStatusBarHeight() - UiUtils.getDimensionPixelSize(R.dimen.category_property_view_height) - UiUtils.measureHeight(propertyView));
		this.listView.setAdapter(adapter);
		// Only the brand info is requested here. Products load once showBrandInfo runs.
		this.recordChannel();
	}

	/**
	 * If content is already shown, the brand info is in place and only the product list is
	 * reloaded. Otherwise the brand info request is repeated.
	 */
	public void onEventErrorRefresh() {
		if (this.loadingView.isContentShow()) {
			this.adapter.loadData();
		} else {
			this.recordChannel();
		}
	}

	@Override
	public void onLoadMore() {
		this.adapter.loadMore();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		this.adapter.refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.onPageResume(this, "", this.brandId, this.pageId);
	}
}
