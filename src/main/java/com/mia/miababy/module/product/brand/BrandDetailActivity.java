/*
 * Hosts a brand's detail page: a collapsing header above a pager. The pager's first page is the
 * brand detail fragment; a second, materials page appears only for a logged-in Plus member when
 * the brand has materials. onCreate reads the brand id from a deep-link URI or from intent extras,
 * builds the views and calls requestBrandData. Fields and static helpers are package-visible, and
 * each request passes the activity into a callback object such as BrandDetailInfoCallback. An
 * offset listener is attached to the app bar, and updateTitleAlpha fades the title bar in as the
 * header collapses. The share button stays hidden until setProductInfos finds both share contents
 * and a brand paper URL.
 */
package com.mia.miababy.module.product.brand;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.BrandApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.BrandPaper;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.PermissionUtils;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;

public class BrandDetailActivity extends BaseActivity {
	private CoordinatorLayout coordinatorLayout;
	private AppBarLayout appBarLayout;
	private ViewPager viewPager;
	private CollapsingToolbarLayout collapsingToolbar;
	BrandDetailPagerAdapter pagerAdapter;
	PagerSlidingTabStrip tabStrip;

	private BrandDetailFragment brandDetailFragment;
	BrandMaterialFragment materialFragment;

	PageLoadingView pageLoadingView;
	CommonHeader commonHeader;
	BrandDetailNewHeaderView headerView;
	private String brandType;
	private String actId;
	String brandId;
	private String brandName;
	boolean requesting;

	MYBrand brand;
	MYProductInfo topProductInfo;
	MYProductInfo bottomProductInfo;
	BrandPaper brandPaper;
	ArrayList<MYShareContent> shareContents;
	TextView shareButton;

	private int titleBarHeight;
	/**
	 * Cached result of "logged in and a Plus member". It gates the materials page and is rechecked
	 * in onResume.
	 */
	boolean loggedIn;

	private final String unselectedType = "0";
	private final String selectedType = "1";
	private String[] titleFormats = {"全部商品(%d)", "素材(%d)"};
	private String[] titleNoCount = {"全部商品", "素材"};
	/**
	 * Starts at -1 so that the first setTitleAlpha call is never skipped as unchanged.
	 */
	private float titleAlpha = -1;
	int currentPage = 0;

	// 品牌详情请求结束后重置请求状态
	static boolean resetRequesting(BrandDetailActivity activity) {
		activity.requesting = false;
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brand_detail);

		Uri uri = getIntent().getData();
		// A brand_dutyfree host sets brandType to "1". A brandPolymerize host supplies actId,
		// which makes isPolymerize true.
		if (uri != null && uri.getHost().equals("brand_dutyfree")) {
			this.brandType = "1";
		} else if (uri != null && uri.getHost().equals("brandPolymerize")) {
			this.actId = uri.getQueryParameter("actId");
		}
		// With a URI, the brand id comes from its brandId query parameter; without one, it comes
		// from the "id" extra. The name is always read from the "name" extra.
		this.brandId = uri != null ? uri.getQueryParameter("brandId") : getIntent().getStringExtra("id");
		this.brandName = getIntent().getStringExtra("name");

		this.initTitleBar();
		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		appBarLayout = (AppBarLayout) findViewById(R.id.smooth_app_bar_layout);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		collapsingToolbar = (CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar_layout);
		if (StatusBarUtils.isAtLeastMarshmallow()) {
			/**
			 * 适配沉浸式状态栏，底部消失区域高度为titleBar + statusBar的高度
			 */
			collapsingToolbar.setMinimumHeight(UiUtils.dpToPx(48) + UiUtils.getStatusBarHeight());
		}
		tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tab_layout);
		pagerAdapter = new BrandDetailPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		tabStrip.setTextSize(UiUtils.spToPx(14));
		brandDetailFragment = BrandDetailFragment.newInstance();

		// Computed here as the baseline; onResume compares against it to detect a login or
		// membership change.
		loggedIn = UserSession.isLoggedIn() && UserSession.isPlusMember();
		// The tab strip starts hidden; in this class only updateTabs can make it visible.
		tabStrip.setVisibility(View.GONE);

		pageLoadingView = (PageLoadingView)findViewById(R.id.page_view);
		commonHeader = (CommonHeader)findViewById(R.id.commonHeader);
		headerView = (BrandDetailNewHeaderView)findViewById(R.id.header_view);
		// The loading view wraps the coordinator layout and shows loading until content arrives.
		// Its error-refresh listener gives the user a way to retry.
		pageLoadingView.showLoading();
		pageLoadingView.setContentView(coordinatorLayout);

		this.setViewPagerForSwipeBack(viewPager);
		appBarLayout.addOnOffsetChangedListener(new BrandDetailOffsetListener(this));
		pageLoadingView.setOnErrorRefreshClickListener(new BrandDetailErrorRefreshListener(this));
		requestBrandData();
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		StatusBarUtils.adjustViewForStatusBar(this, mHeader);
		mHeader.getLeftContainer().setPadding(UiUtils.dpToPx(10), 0, 0, 0);
		mHeader.getLeftButton().setBackgroundResource(R.drawable.btn_product_detail_title_bar_back);
		mHeader.setBottomLineVisible(false);
		mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_product_detail_favorite);
		mHeader.getRightButton().setOnClickListener(new BrandDetailClickListener(this));

		// The share button is given android.R.id.button1, so on a repeat call this lookup finds it
		// and the spacer and button are not added twice.
		if (mHeader.getRightContainer().findViewById(android.R.id.button1) == null) {
			//分享按钮
			View spaceView = new View(this);
			// A 9dp-wide, 1px-high spacer goes in before the share button, which also gets a 9dp
			// right margin.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiUtils.dpToPx(9),1);
			spaceView.setLayoutParams(params);
			mHeader.getRightContainer().addView(spaceView);

			int shareButtonWidth = UiUtils.dpToPx(9);
			params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.rightMargin = shareButtonWidth;
			shareButton = new TextView(this);
			shareButton.setId(android.R.id.button1);
			shareButton.setBackgroundResource(R.drawable.btn_title_bar_product_detail_share);
			shareButton.setOnClickListener(new BrandDetailActionClickListener(this));
			shareButton.setLayoutParams(params);
			mHeader.getRightContainer().addView(shareButton);
			// Kept hidden until setProductInfos confirms there is something to share.
			shareButton.setVisibility(View.GONE);
		}

		// Starting at alpha 0 makes the title bar transparent over the expanded header.
		this.setTitleAlpha(0);
		mHeader.invalidate();
		titleBarHeight = mHeader.getMeasuredHeight();
	}

	private void setTitleAlpha(float percent){
		// Skipping an unchanged value avoids resetting the same alpha on every scroll callback.
		if (titleAlpha == percent) {return;}
		mHeader.getTitleTextView().setAlpha(percent);
		// A percent from 0 to 1 maps to a background alpha from 0 to 255; e.g. 0.5 gives 127 after
		// the int cast truncates 127.5.
		mHeader.setBackgroundColorAlpha(R.color.new_title_bar_bg,(int)(255 * percent));
		titleAlpha = percent;
	}

	/**
	 * 更新标题栏alpha
	 */
	final void updateTitleAlpha() {
		// Both positions are screen coordinates of the view bottoms, so the comparison works
		// regardless of how far the app bar has scrolled.
		int headerBottomY = BrandDetailActivity.getBottomY(headerView);
		int commonHeaderBottomY = BrandDetailActivity.getBottomY(commonHeader);
		// 头部完全收起时，标题栏不透明
		if (headerBottomY <= commonHeaderBottomY) {
			this.setTitleAlpha(1);
		} else {
			// Otherwise the alpha grows linearly as the header collapses. For example, with a
			// 300px header and a 100px title bar, showDistance is 200; if the header bottom is
			// 50px below the title bar, percent is 1 - 50/200 = 0.75.
			int moveDistance = headerBottomY - commonHeaderBottomY;
			int showDistance = headerView.getHeight() - commonHeader.getHeight();
			float percent = 1 - ((float)moveDistance) / showDistance;
			this.setTitleAlpha(percent > 1 ? 1 : percent);
		}
	}

	/**
	 * 获取一个view底部在屏幕上的纵坐标
	 */
	private static int getBottomY(View view){
		int[] pos = new int[2];
		view.getLocationOnScreen(pos);
		return pos[1] + view.getHeight();
	}

	@Override
	protected void onResume() {
		super.onResume();
		boolean loggedIn = UserSession.isLoggedIn() && UserSession.isPlusMember();
		// Pages and tab titles are rebuilt only when login or Plus status has changed since the
		// last check, so returning after logging in can reveal the materials page.
		if (loggedIn != this.loggedIn) {
			this.loggedIn = loggedIn;
			pagerAdapter.notifyDataSetChanged();
			tabStrip.notifyDataSetChanged();
		}
		com.mia.analytics.api.Analytics.addPageParam(this, "brand_id", brandId, mUuid);
	}

	final void requestBrandData() {
		// Drops the call while a request is in flight; resetRequesting lets the next call through.
		if (requesting) {return;}
		requesting = true;
		// only_dutyfree is "1" exactly when the link supplied an actId; brandType is not consulted
		// here.
		String only_dutyfree = isPolymerize() ? "1" : "0";
		BrandApi.getBrandDetail(brandId, only_dutyfree, new BrandDetailInfoCallback(this));
	}

	final boolean isPolymerize() {
		return this.actId != null;
	}

	public final void alignHeaderOffset() {
		// When the behavior is an AppBarLayout.Behavior, this shifts the app bar up by header
		// height minus title bar height (e.g. 100 - 300 = -200px). Only a title-bar-high strip of
		// the header then remains, and the title alpha is refreshed to match.
		CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
		CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
		if (behavior instanceof AppBarLayout.Behavior) {
			((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(commonHeader.getHeight() - headerView.getHeight());
		}
		this.updateTitleAlpha();
	}

	public final void setProductInfos(MYProductInfo topProductInfo, MYProductInfo bottomProductInfo) {
		// Product infos are stored, and the share button shown, only when share contents and a
		// non-empty brand paper URL are already present; otherwise the call changes nothing.
		if (shareContents == null) {return;}
		if (brandPaper == null || TextUtils.isEmpty(brandPaper.wap_brand_url)) {return;}

		this.topProductInfo = topProductInfo;
		this.bottomProductInfo = bottomProductInfo;
		if (shareButton != null) {
			shareButton.setVisibility(View.VISIBLE);
		}
	}

	// 收藏按钮点击，未登录时先去登录
	static void onFavoriteClick(BrandDetailActivity activity, View view) {
		// A logged-out user is sent to login with the activity registered as the login target, and
		// no toggle request is made.
		if (!UserSession.isLoggedIn()) {
			EventDispatcher.registerLoginTarget(activity);
			ActivityLauncher.openLoginWithoutWeChat((Context) activity);
			return;
		}
		// The button is made unclickable before the toggle request, and the view is handed to
		// BrandFancyCallback together with the activity.
		view.setClickable(false);
		BrandApi.toggleBrandFavorite(activity.brand, new BrandFancyCallback(activity, view));
	}

	static void updateFavoriteState(BrandDetailActivity activity) {
		// Mirrors brand.fancied_by_me as the selected state of the header's right button, so brand
		// must already be set.
		activity.mHeader.getRightButton().setSelected(activity.brand.fancied_by_me);
	}

	static void showShareDialog(BrandDetailActivity activity) {
		ShareDialog dialog = new ShareDialog(activity);
		dialog.setOnShareClickListener(new BrandShareClickListener(activity));
		dialog.show();
	}

	// 生成品牌分享海报
	static void sharePoster(BrandDetailActivity activity, boolean posterOption) {
		// Without storage permission it only asks for it and returns; nothing here retries the
		// poster afterwards.
		if (!PermissionUtils.hasStoragePermission()) {
			PermissionUtils.requestStoragePermission(activity);
			return;
		}
		// Shows a progress indicator before building the poster view. This view is not attached
		// here, and its download listener carries posterOption.
		activity.showProgressLoading();
		BrandSharePosterView posterView = new BrandSharePosterView(activity);
		posterView.setOnDownloadListener(new BrandPosterShareCallback(activity, posterOption));
		MYBrand brand = activity.brand;
		MYProductInfo topProductInfo = activity.topProductInfo;
		MYProductInfo bottomProductInfo = activity.bottomProductInfo;
		BrandPaper paper = activity.brandPaper;
		// The paper URL is passed as null when no brand paper has been loaded.
		posterView.bindData(brand, topProductInfo, bottomProductInfo, paper == null ? null : paper.wap_brand_url);
	}

	static void requestShareInfo(BrandDetailActivity activity) {
		// The check runs only for a logged-in user, using the brand id and a type argument of 2.
		if (UserSession.isLoggedIn()) {
			BrandApi.checkCollected(activity.brand.id, 2, new BrandDetailCollectCallback(activity));
		}
	}

	static void setShareContents(BrandDetailActivity activity, ArrayList<MYShareContent> shareContents) {
		// A null argument keeps any earlier share contents. The button is hidden whenever share
		// contents or the brand paper are still missing, but this method never makes it visible.
		if (shareContents != null) {
			activity.shareContents = shareContents;
		}
		if (activity.shareContents == null || activity.brandPaper == null) {
			TextView button = activity.shareButton;
			if (button != null) {
				button.setVisibility(View.GONE);
			}
		}
	}

	// 根据素材数量刷新tab
	static void updateTabs(BrandDetailActivity activity) {
		// The tab strip is visible only for a logged-in Plus member when the brand has at least
		// one material.
		if (activity.loggedIn && activity.brand.material_nums > 0) {
			activity.tabStrip.setVisibility(View.VISIBLE);
		} else {
			activity.tabStrip.setVisibility(View.GONE);
		}
		// The materials fragment is created on the first update, so getItem(1) has a fragment to
		// return once getCount reaches 2.
		if (activity.materialFragment == null) {
			activity.materialFragment = BrandMaterialFragment.newInstance();
		}
		activity.pagerAdapter.notifyDataSetChanged();
		activity.tabStrip.notifyDataSetChanged();
	}

	@Override
	public int preferredStatusBarStyle() {
		return 2;
	}

	private final class BrandDetailPagerAdapter extends FragmentPagerAdapter {
		BrandDetailPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}
		@Override
		public final Fragment getItem(int index) {
			// Index 0 is always the detail fragment; any other index gets materialFragment, which
			// stays null until updateTabs first runs.
			return index == 0 ? brandDetailFragment : materialFragment;
		}

		@Override
		public final int getCount() {
			// One page until the brand loads; two only for a logged-in Plus member when
			// material_nums is above 0. For example, material_nums 3 gives 2 pages and 0 gives 1.
			return brand == null ? 1 : loggedIn && brand.material_nums <= 0 ? 1 : loggedIn ? 2 : 1;
		}

		@Override
		public final CharSequence getPageTitle(int index) {
			// A tab title carries its count only when the count is non-zero. For example,
			// item_nums 12 makes the first tab read 全部商品(12). Before the brand loads, or with a
			// zero count, the plain title is used.
			int nums = brand != null ? index == 0 ? brand.item_nums : brand.material_nums : 0;
			return nums == 0 ? titleNoCount[index] : String.format(titleFormats[index], nums);
		}
	}
}
