/*
 * Shows a brand's detail page: a header with brand info, an optional row of coupons, sort and
 * filter bars, then a paged two-column grid of products in a pull-to-refresh list. onCreate builds
 * the views that live inside list rows and wires the listeners, and loadData asks BrandApi for the
 * brand detail. The adapter's page loader then fetches product pages using the current search
 * params and sort condition. On the first page, BrandDetailLoadCallback rebuilds the section rows
 * in dataList. BrandDetailListAdapter maps each list position to a section row, a coupon pair or a
 * product pair, using shared state: dataList, couponList, couponExpanded, the loader's data and
 * extraProducts.
 */
package com.mia.miababy.module.product.brand;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mia.analytics.api.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BrandApi;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.BrandRecommendInfo;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYItemLoading;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.module.product.detail.dialog.ReceiveCoupon;
import com.mia.miababy.module.product.list.OutletProductsItemView;
import com.mia.miababy.module.search.SelectionBar;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.SmartFooterView;
import com.mia.miababy.utils.AppUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the listener for its own list, filter, sort bar, share dialog and click events, so every
 * user action ends up calling back into the methods below.
 */
@SwipeBackActivity.NoSwipeBack
public class BrandDetailActivityOld extends BaseActivity implements View.OnClickListener, OnLoadMoreListener,
		PullToRefreshBase.OnRefreshListener<ListView>, CategoryCommonPropertyView.CategoryCallBack,
		CategoryCommonPropertyView.CategoryClickListener, SelectionBar.SelectionChangedListener,
		ShareDialog.OnShareClickListener {

	CommonHeader header;
	PullToRefreshListView listView;
	PageLoadingView pageLoadingView;
	/**
	 * Wraps BrandDetailListAdapter and pageLoader, and is the single entry for refresh, load-more
	 * and redraw.
	 */
	RequestAdapter requestAdapter;
	/**
	 * Added to the list as a non-selectable header view, so it scrolls with the products.
	 */
	BrandDetailHeaderView headerView;

	private RelativeLayout headerContainer;

	CategoryCommonPropertyView propertyView;
	CategoryCommonPropertyView filterPropertyView; // 用于复制一份筛选到容器上，保证在页面下滑时能够同步显示

	FrameLayout propertyContainer; // 筛选外层
	private SelectionBar selectionBar;     // 工具栏
	private FrameLayout selectionBarContainer;  // 工具栏容器

	private String activityId;             // 特卖活动id
	private String activityTitle;          // 特卖活动标题
	private FrameLayout activityTitleContainer; // 特卖活动标题容器

	/**
	 * Filled in place by FilterButtonValue.generateSearchParams and passed as-is to every product
	 * page request.
	 */
	private HashMap<String, Object> searchParams = new HashMap<String, Object>();
	String brandId;
	private String brandName;
	MYBrand brand;
	/**
	 * Sent as the sort argument whenever sortType is empty; it is set to "1" when the page is
	 * opened through the brand_dutyfree host.
	 */
	private String brandType = "0";
	private String sortType;
	/**
	 * Sent to getBrandDetail as the activity-page flag: flagOn only when an activity id was given.
	 */
	private final String flagOff = "0", flagOn = "1";

	private int initialIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brand_detail);
		// The "more coupons" row is built by hand so that one instance can be handed back by
		// getView for the couponMore section and can get a click id that onClick recognizes.
		couponMoreLayout = new LinearLayout(this);
		couponMoreLayout.setOrientation(LinearLayout.VERTICAL);
		couponMoreLayout.setId(R.id.brand_coupon_more);
		couponMoreLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		couponMoreArrow = new ImageView(this);
		couponMoreArrow.setImageResource(R.drawable.brand_more_coupon_icon);
		couponMoreArrow.setPadding(0, UiUtils.dpToPx(10), 0, UiUtils.dpToPx(10));
		couponMoreArrow.setBackgroundColor(Color.WHITE);
		couponMoreLayout.addView(couponMoreArrow);
		couponMoreLayout.setOnClickListener(this);

		couponMoreDivider = new View(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(10));
		couponMoreDivider.setLayoutParams(params);
		couponMoreDivider.setVisibility(View.GONE);
		couponMoreLayout.addView(couponMoreDivider);

		// 工具栏
		selectionBar = new SelectionBar(this);
		// Bit flags passed to applyVisibilityMask to choose which sort buttons appear; the
		// plus-price bit is added only for plus members.
		int priceFlag     = 0x01 << 0;
		int priceDESC     = 0x01 << 1;
		int priceASC      = 0x01 << 2;
		int salesFlag     = 0x01 << 3;
		int plusPriceFlag = 0x01 << 5;

		int visibility = UserSession.isPlusMember() ? plusPriceFlag : 0;
		visibility |= priceFlag | priceDESC | priceASC | salesFlag;
		selectionBar.applyVisibilityMask(visibility);
		selectionBar.setActionListener(this);
		selectionBar.setVisibility(View.GONE);
		// A container holds the bar so the adapter can return the same view for the selectionBar
		// section row.
		selectionBarContainer = new FrameLayout(this);
		selectionBarContainer.addView(selectionBar);

		// 筛选button容器与实例
		propertyContainer = new FrameLayout(this);
		// Uses AbsListView layout params because this container is returned directly as a list
		// row.
		propertyContainer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		filterPropertyView = new CategoryCommonPropertyView(this);
		propertyContainer.addView(filterPropertyView);
		filterPropertyView.setVisibility(View.GONE);

		pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
		listView = (PullToRefreshListView) this.findViewById(R.id.list);

		// Lets the loading view swap between the spinner, the error state and the list itself.
		pageLoadingView.setContentView(listView);
		header = (CommonHeader) this.findViewById(R.id.commonHeader);
		headerView = new BrandDetailHeaderView(this);
		headerContainer = (RelativeLayout) headerView.findViewById(R.id.contentContainer);

		// 筛选
		propertyView = (CategoryCommonPropertyView) findViewById(R.id.categoryPropertyView);
		propertyView.setCategoryCallBack(this);
		propertyView.setInitiativeGetData(true);
		// 设置筛选顶部的筛选
		filterPropertyView.setRelationView(propertyView);
		activityTitleContainer = (FrameLayout) headerView.findViewById(R.id.activitesTitleContainer);

		pageLoadingView.subscribeRefreshEvent(this);
		propertyView.setCategoryClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadMoreListener(this);
		// Owns scroll-driven behavior; the class is not shown here.
		listView.setOnScrollListener(new BrandDetailOldScrollListener(this));

		// The host of the deep link picks the mode: brand_dutyfree switches brandType to "1", and
		// brandPolymerize supplies the actId that makes this an activity page. Without a URI, the
		// brand id is read from an intent extra instead.
		Uri uri = this.getIntent().getData();
		if (uri != null && uri.getHost().equals("brand_dutyfree")) {
			this.brandType = "1";
		} else if ( uri != null && uri.getHost().equals("brandPolymerize")) {
			this.activityId = uri.getQueryParameter("actId");
		}
		brandId = uri != null ? uri.getQueryParameter("brandId") : this.getIntent().getStringExtra("");
		brandName = getIntent().getStringExtra("name");

		this.initTitleBar();
		listView.setPtrEnabled(true);
		SmartFooterView footerView = new SmartFooterView(this);
		listView.getRefreshableView().addHeaderView(headerView, null, false);
		listView.getRefreshableView().addFooterView(footerView, null, false);
		// Starts load-more when only one row remains below the visible area.
		listView.setLoadMoreRemainCount(1);

		this.requestAdapter = new BrandDetailOldAdapter(this, pageLoader, new BrandDetailListAdapter(this));
		this.requestAdapter.setFooterView(footerView);
		// Content height is the real screen height minus the status bar, the title bar and the
		// measured filter view, which gives the room left for rows below the fixed bars.
		this.requestAdapter.setContentHeight(UiUtils.getRealDisplayHeight() - UiUtils.getStatusBarHeight() - UiUtils.getDimensionPixelSize(R.dimen.title_bar_height) - UiUtils.measureHeight(propertyView));

		listView.setAdapter(this.requestAdapter);
		// Starts the brand-detail request; product pages are requested separately through
		// requestAdapter.
		this.loadData();
	}

	@Override
	public void initTitleBar() {
		header.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
		header.getRightButton().setPadding(0, 0, UiUtils.dpToPx(10), 0);
		header.getRightButton().setOnClickListener(this);
		// The share button stays hidden here; onClick still handles it if it is shown elsewhere.
		header.getRightButton().setVisibility(View.GONE);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		this.requestAdapter.refresh();
	}

	boolean loadingMore;
	@Override
	public void onLoadMore() {
		// Once the normal pages are exhausted, an activity-filtered view keeps loading through
		// getMoreActivityItems using pageNumber. The loadingMore flag stops repeated scroll events
		// from sending overlapping requests, and loadComplete stops further calls after the end.
		if (this.pageLoader.isAllLoaded()) {
			if (!TextUtils.isEmpty(this.propertyView.getFilterCondition().activityId) && !loadComplete) {
				final int page = pageNumber;
				if (!loadingMore) {
					loadingMore = true;
					BrandApi.getMoreActivityItems(this.brandId, this.propertyView.getFilterCondition().activityId, page, new LoadMoreCallback(this));
				}
			}
		} else {
			this.requestAdapter.loadMore();
		}
	}

	@Override
	public void onCategoryDismissed() {

	}

	public void onEventErrorRefresh() {
		// If products are already on screen, only the list is refreshed; otherwise the whole brand
		// detail is requested again.
		if (this.pageLoadingView.isContentShow()) {
			this.requestAdapter.refresh();
		} else {
			this.loadData();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.brand_coupon_more) {
			// Flipping couponExpanded changes getCouponRowCount, and notifyDataSetChanged makes
			// the list re-read the row count and redraw the coupons.
			couponExpanded = !couponExpanded;
			// 箭头上下
			couponMoreArrow.setRotation(couponExpanded ? 180 : 0);
			requestAdapter.notifyDataSetChanged();
		} else if (id == R.id.header_right_btn) {
			ShareDialog dialog = new ShareDialog(this);
			dialog.setOnShareClickListener(this);
			dialog.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.addPageParam(this, "", this.brandId, mUuid);
	}

	private void loadData() {
		// The full-page spinner appears only on the first load, so a reload keeps the existing
		// header visible.
		if (this.headerView.getData() == null) {
			this.pageLoadingView.showLoading();
		}
		BrandApi.getBrandDetail(this.brandId, isActivityPage() ? flagOn : flagOff, new BrandInfoCallback(this));
	}

	boolean couponExpanded;
	private LinearLayout couponMoreLayout;
	ImageView couponMoreArrow;
	View couponMoreDivider;

	/**
	 * Marker row placed in dataList; type 0 is the sort bar, 1 the filter, 2 the activity title
	 * and 3 the "more coupons" row, as mapped in getItemViewType.
	 */
	final class BrandDetailSection extends MYData {
		public int type;
		public BrandDetailSection(int type) {
			this.type = type;
		}
	}

	@Override
	public final void onCategoryChanged() {
		//滑动广告图，使得列表titlebar与手机屏幕顶部齐平
		final int[] location = new int[2];
		// Measures how far the filter row sits below the title bar, so the list can scroll until
		// the filter is pinned under the header.
		this.filterPropertyView.getLocationOnScreen(location);
		int y = location[1] - UiUtils.getStatusBarHeight();
		if (y > header.getMeasuredHeight() ){
			final ListView refreshableView = listView.getRefreshableView();
			// For example, with the filter at y=500 and a 150px header, top is 351, and scrolling
			// by -351 moves the content up so the filter lands just under the header.
			final int top = y - header.getMeasuredHeight() + 1;
			if (refreshableView != null) {
				// Calls the list's non-public trackMotionScroll through reflection, with the same
				// delta for both arguments.
				invokeHiddenMethod(refreshableView, "trackMotionScroll", new Object[]{-top, -top}, new Class[]{int.class, int.class});
			}
		}
	}

	/**
	 * Searches the runtime class and then each superclass, stopping before Object, for a declared
	 * method that takes the given parameter types. The first match is made accessible and invoked.
	 * Lookup misses and invocation errors are printed and swallowed, so the return value is null
	 * when the call fails or the method returns void.
	 */
	private static Object invokeHiddenMethod(Object reflectedObj, String methodName, Object[] inputValues, Class[] returnValueType) {
		Object value = null;
		if (reflectedObj != null) {
			Method method = null;
			Class<?> thisClass = reflectedObj.getClass();
			while (thisClass != Object.class) {
				try {
					method = thisClass.getDeclaredMethod(methodName, returnValueType);
					break;
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				}
				thisClass = thisClass.getSuperclass();
			}

			if (method != null) {
				method.setAccessible(true);
				try {
					value = method.invoke(reflectedObj, inputValues);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}
		return value;
	}

	/**
	 * 筛选项变化回调
	 */
	@Override
	public final void onFilterChanged(boolean reset, CategoryDto.FilterButtonValue value) {
		// The button writes its values, or clears them when reset is set, into searchParams, and
		// the refresh then re-requests page one with those params.
		value.generateSearchParams(reset, searchParams);
		this.requestAdapter.refresh();
	}

	/**
	 * 排序变化回调
	 */
	@Override
	public void onSelectionChanged() {
		this.requestAdapter.refresh();
	}

	private CategoryDto.Content categoryContent;

	final boolean isActivityPage() {
		// A non-null activityId, taken from the brandPolymerize link, switches the page to
		// activity mode.
		return this.activityId != null;
	}

	// 优惠券行数：展开时每行两张，收起时最多一行
	int getCouponRowCount() {
		// Coupons show two per row. With 5 coupons, the expanded view has (5+1)/2 = 3 rows, while
		// the collapsed view has 1 row, or 0 rows when there are no coupons.
		int expandedRows = (couponList.size() + 2 - 1) / 2;
		return !couponExpanded ? (!couponList.isEmpty() ? 1 : 0) : expandedRows;
	}

	void requestCoupons() {
		CouponApi.getCoupons(ReceiveCoupon.ReceiveCouponType.brand, brandId, new BrandCouponCallback(this));
	}

	void showBrandInfo(BrandRecommendInfo info, String title) {
		// Called once the brand and coupon data are available; it binds the header and then
		// restarts the product list.
		pageLoadingView.showContent();
		headerView.bind(brand, info, title);
		// Every new bind starts collapsed, and the arrow is shown only when there are more than
		// two coupons, meaning more than fit in one row.
		couponExpanded = false;
		if (!couponList.isEmpty() && couponList.size() > 2) {
			couponMoreArrow.setVisibility(View.VISIBLE);
		} else {
			couponMoreArrow.setVisibility(View.GONE);
		}
		requestAdapter.notifyDataSetChanged();
		// notifyDataSetChanged redraws the coupon rows at once, while refresh reloads the products
		// from page one.
		requestAdapter.refresh();
		if (!isActivityPage() && brand != null) {
			header.getTitleTextView().setText(brand.name);
		}
	}

	void resetExtraProducts() {
		// Returns the activity-item paging to its start; this runs from the loader's reset, so
		// extra items from an earlier filter never mix into new results.
		pageNumber = 1;
		loadComplete = false;
		extraProducts.clear();
	}

	public final class BrandDetailListAdapter extends RequestAdapter.ItemAdapter {

		private Context context;
		private MYOutlet outlet;

		public BrandDetailListAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Row type codes; they must stay in the range 0 to viewTypeCount-1 for ListView recycling
		 * to work.
		 */
		private final int productType = 0;
		private final int activityTitleType = 1;
		private final int selectionBarType = 2;
		private final int filterType = 3;
		private final int couponType = 4;
		private final int couponMoreType = 5;

		private final int viewTypeCount = 6;
		@Override
		public final int getViewTypeCount() {
			return viewTypeCount;
		}

		@Override
		public final int getItemViewType(int position) {
			// Section markers and coupons have their own types, and every other item is treated as
			// a product row.
			MYData item = getItem(position);
			if (item instanceof BrandDetailSection) {
				int type = ((BrandDetailSection) item).type;
				if (type == 0) {
					return selectionBarType;
				} else if (type == 1) {
					return filterType;
				} else if (type == 2) {
					return activityTitleType;
				} else if (type == 3) {
					return couponMoreType;
				}
			} else if (item instanceof MYCoupon) {
				return couponType;
			}
			return productType;
		}

		@Override
		public final Context getContext() {
			return context;
		}

		@Override
		public final Object getRequestTag() {
			return context;
		}

		@Override
		public final View getView(int position, boolean topSpacing, View convertView) {
			int viewType = getItemViewType(position);
			View itemView = convertView;
			if (convertView == null) {
				if (viewType == productType) {
					itemView = new OutletProductsItemView(context);
				} else if (viewType == activityTitleType) {
					itemView = new BrandActivitiesTitle(context);
				} else if (viewType == filterType) {
					// The section rows reuse single view instances built in onCreate, so each of
					// these sections can appear only once in the list.
					itemView = propertyContainer;
				} else if (viewType == selectionBarType) {
					itemView = selectionBarContainer;
				} else if (viewType == couponMoreType) {
					itemView = couponMoreLayout;
				} else if (viewType == couponType) {
					itemView = new BrandCouponItem(context);
				}
			}

			// Product rows come after the section rows in dataList and the visible coupon rows, so
			// startIndex is the first product position.
			int couponCount = getCouponRowCount();

			int startIndex = dataList.size() + couponCount;

			int dataCount = pageLoader.getCount();

			int productIndex = -1;
			if (viewType == productType) {
				// Each product row shows two items. For example, with 3 section rows and 1 coupon
				// row, startIndex is 4, and position 6 gives index 2, which shows products 4 and
				// 5.
				int index = position - startIndex;
				productIndex = index * 2 - 0;

				ArrayList<MYData> list;
				// Rows past the loader's own row count take their products from extraProducts, the
				// activity items fetched by onLoadMore.
				if (index >= dataCount) {
					list = extraProducts;
					productIndex -= dataCount * 2 + 1;
				} else {
					list = adapter.getLoader().getData();
				}
				int backProductIndex = productIndex + 1;

				MYProductInfo product = (MYProductInfo) list.get(productIndex);
				// Pages are counted as 20 positions each: position 25 gives ceil(26/20) = 2.
				int page = (int) Math.ceil((position + 1) / 20f);

				// When the list has an odd number of products, the last row has no right-hand
				// product and no right click param.
				MYProductInfo backProduct = backProductIndex < list.size() ? (MYProductInfo) list.get(backProductIndex) : null;

				// categoryContent is set by the first parsed product response, and its
				// recommendation ids go into every click param.
				String exp_id = categoryContent.exp_id;
				String recs_id = categoryContent.recs_id;
				String sku = categoryContent.sku;
				String ruuid = categoryContent.ruuid;

				ProductClickParam leftParam = new ProductClickParam(2175, productIndex, product.getId(),
						exp_id, recs_id, sku, product.model_id, ruuid, product.srank, page);

				ProductClickParam rightParam = null;
				if (backProduct != null) {
					rightParam = new ProductClickParam(2175, backProductIndex, backProduct.getId(),
							exp_id, recs_id, sku, backProduct.model_id, ruuid, backProduct.srank, page);
				}

				OutletProductsItemView itemView2 = (OutletProductsItemView) itemView;
				itemView2.bindProducts(product, backProduct, outlet);
				itemView2.setClickParams(leftParam, rightParam);
				itemView2.setTopSpacing(topSpacing);
			} else if (viewType == activityTitleType) {
				((BrandActivitiesTitle) itemView).setData(propertyView.getFilterCondition().activityTitle);
			} else if (viewType == couponType) {
				// Coupon row p shows coupons 2p and 2p+1. The first row gets top padding, and the
				// layout changes when all coupons fit in one row.
				int leftIndex_coupon = position * 2;
				int rightIndex_coupon = leftIndex_coupon + 1;
				MYCoupon couponLeft = couponList.get(leftIndex_coupon);
				MYCoupon couponRight = rightIndex_coupon < couponList.size() ? couponList.get(rightIndex_coupon) : null;

				BrandCouponItem couponItem = (BrandCouponItem) itemView;
				couponItem.setCoupons(couponLeft, couponRight);
				couponItem.setContainerPadding(position == 0,
						couponList.size() <= 2);
			}
			return itemView;
		}
	}

	private final class BrandDetailLoadCallback extends RequestAdapter.ResponseCallback {
		public BrandDetailLoadCallback(RequestAdapter.PageRequest pageRequest) {
			super(pageRequest);
		}

		@Override
		protected final ArrayList parseData(BaseDTO baseDTO) {
			CategoryDto dto = (CategoryDto) baseDTO;
			return parseCategory(dto);
		}

		private ArrayList<? extends MYData> parseCategory(CategoryDto dto) {
			// Stored for getView, which reads its recommendation fields when binding each product
			// row.
			categoryContent = dto.content;
			if (isActivityPage()) {
				// Failures while reading or showing the activity title are ignored, so a response
				// without one still shows its products.
				try {
					//活动的title
					activityTitle = dto.content.act_title;
					headerView.setActivitiesTitle(activityTitle);
					activityTitleContainer.setVisibility(View.VISIBLE);
				} catch (Exception ignored) {}
			}

			// The section rows are rebuilt only for the first page, since later pages only add
			// products. The order is the coupon-more row, then the sort bar, then the filter row
			// if there are filter buttons.
			if (pageLoader.getPage() <= 1) {
				dataList.clear();
				final BrandDetailSection section1 = new BrandDetailSection(3);
				dataList.add(section1);
				final BrandDetailSection section3 = new BrandDetailSection(0);
				dataList.add(section3);
				ArrayList<CategoryDto.FilterButtonValue> filterButtonValues = dto.getFilterArray();
				if (filterButtonValues != null && filterButtonValues.size() != 0) {
					final BrandDetailSection section2 = new BrandDetailSection(1);
					dataList.add(section2);
					filterPropertyView.setVisibility(View.VISIBLE);
				} else {
					filterPropertyView.setVisibility(View.GONE);
					propertyView.setVisibility(View.GONE);
				}
				propertyView.updateFilterValues(filterButtonValues);
				if (propertyView.getShadowLayout().getVisibility() == View.VISIBLE) {
					propertyView.getShadowLayout().setVisibility(View.GONE);
				}

				// The sort bar is shown only when this page returned products.
				selectionBar.setVisibility(dto.content.product == null || dto.content.product.isEmpty() ? View.GONE : View.VISIBLE);
			}

			// Only the product list goes to the loader; the section rows stay in dataList.
			return dto.content.product;
		}
	}


	public final class BrandDetailPageLoader extends RequestAdapter.ListLoadCallback {

		@Override
		public final int getCount() {
			// Converts the product count into two-column rows: 5 products give (5+1)/2 = 3 rows.
			int count = super.getCount();
			if (count == 0) {
				return 0;
			}
			return (count + 2 - 1)/ 2;
		}

		@Override
		public final void request(RequestAdapter.PageRequest pageRequest) {
			// The sort argument is sortType when it is set, or brandType otherwise; the page
			// number comes from the loader's own paging.
			BrandApi.getBrandRecommendItems(searchParams,
					brandId, null, activityId, getPage(), TextUtils.isEmpty(sortType) ? brandType : sortType, selectionBar.getSortCondition(),
					new BrandDetailLoadCallback(pageRequest));
		}

		@Override
		public final void requestMore(RequestAdapter.PageRequest request) {
			// Next pages use the same request, because getPage already points at the following
			// page.
			this.request(request);
		}

		@Override
		protected final void showLoading() {
			// The loading placeholder goes in only when the list is empty, so existing products
			// stay visible during a refresh.
			if (this.isEmpty()) {
				this.clear();
				this.addItem(MYItemLoading.getLoadingData());
				requestAdapter.notifyDataSetChanged();
			}
		}

		@Override
		protected final void reset() {
			// The activity-item paging is cleared before the loading state, so a refresh starts
			// both sources from the beginning.
			resetExtraProducts();
			this.showLoading();
		}

		@Override
		protected final void onRefreshSuccess(ArrayList<? extends MYData> data) {
			onLoadSuccess(data);
		}

		@Override
		protected final void onLoadMoreSuccess(ArrayList<? extends MYData> data) {
			onLoadSuccess(data);
		}

		@Override
		protected final void onLoadSuccess(ArrayList<? extends MYData> data) {
			// An empty result replaces the list with the empty-state item.
			if (this.isEmpty()) {
				this.clear();
				this.addEmptyItem(MYItemLoading.getEmptyData(R.string.brand_detail_tab_product_empty));
			}
			requestAdapter.notifyDataSetChanged();

			// When a page is empty or fills fewer than 3 rows (at most 4 products), the next page
			// or the activity items are fetched at once, because the screen may be too short to
			// scroll and trigger load-more. For example, 4 products make 2 rows, which triggers
			// it.
			if (data == null || data.isEmpty() || pageLoader.getCount() < 3) {
				onLoadMore();
			}
		}

		@Override
		protected final void onRequestFinish() {
			// Ends the pull-to-refresh indicator whether the request succeeded or failed.
			listView.onRefreshComplete();
		}

		@Override
		protected final void onRequestError() {
			// With nothing on screen the error item replaces the list; otherwise the loaded
			// products stay, and only a toast is shown.
			if (this.isEmpty()) {
				this.clear();
				this.addItem(MYItemLoading.getErrorData());
				requestAdapter.notifyDataSetChanged();
			} else {
				AppUtils.showToast(R.string.netwrok_error_hint);
			}
		}
	}

	/**
	 * Holds the section marker rows, which are rebuilt on each first-page parse.
	 */
	ArrayList<MYData> dataList = new ArrayList<>();
	/**
	 * Coupons shown in pairs; getCouponRowCount and the coupon rows in getView both read this
	 * list.
	 */
	ArrayList<MYCoupon> couponList = new ArrayList<>();

	int selectedIndex = -1;
	RequestAdapter.ListLoadCallback pageLoader = new BrandDetailPageLoader();
	/**
	 * Next page of activity items for getMoreActivityItems; resetExtraProducts sets it back to 1.
	 */
	int pageNumber = 1;
	ArrayList<MYShareContent> shareContents;

	/**
	 * Set once the activity items are exhausted; while it is set, onLoadMore sends no more
	 * activity requests.
	 */
	boolean loadComplete;

	/**
	 * Activity items added below the normal product pages; getView reads them for rows past the
	 * loader's row count.
	 */
	ArrayList<MYData> extraProducts = new ArrayList<>();

	@Override
	public void onShareToWechatClick() {
		// The same share content goes to WeChat as a chat share (false) or to Moments (true).
		ShareHelper.shareContentList(shareContents, false);
	}

	@Override
	public void onShareToMomentsClick() {
		ShareHelper.shareContentList(shareContents, true);
	}
}
