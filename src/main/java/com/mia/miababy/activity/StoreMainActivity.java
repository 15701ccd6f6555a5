/*
 * Shows one store's page: a header with sign, logo, name and collect button, decoration blocks,
 * and a product list that can be viewed in five orders. Each order has its own list, page counter,
 * total-pages field and loading flag. onCreate reads the store id and calls recordChannel, which
 * resets paging and requests the store data. bindStoreData then fills the header, bottom bar,
 * decorations and category popup, and may load the first product page. Switching order through
 * onOrderChanged loads a tab only when its list is empty, and share, login and refresh results
 * arrive as onEvent methods after the activity registers with the event bus.
 */
package com.mia.miababy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.OrderChangeListener;
import com.mia.miababy.adapter.StoreProductAdapter;
import com.mia.miababy.api.StoreApi;
import com.mia.miababy.api.QQShare;
import com.mia.miababy.api.RedBagShareHelper;
import com.mia.miababy.api.AuthCallbackHolder;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.ActivityProductDto;
import com.mia.miababy.dto.StoreMainDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYStoreBanner;
import com.mia.miababy.model.MYStoreDecoration;
import com.mia.miababy.model.MYStoreInfo;
import com.mia.miababy.model.MYStorePart;
import com.mia.miababy.model.MYStoreProduct;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.uiwidget.SelectionBar.OrderType;
import com.mia.miababy.uiwidget.SelectionBar.SortType;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.EventBusUtil;
import com.mia.miababy.utils.ToastUtil;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.analytics.tracker.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StoreMainActivity extends BaseActivity implements View.OnClickListener, OrderChangeListener {

	/**
	 * Called by the adapter when the user picks an order. Each order, with price split by sort
	 * direction, has its own cached list. An empty list means that tab has not been loaded since
	 * the last reset, so a progress dialog is shown (created once, then reused) and the tab's
	 * current page is requested. A filled list only needs the adapter to redraw, because the
	 * adapter was given all five lists in onCreate. Orders other than price always request
	 * descending sort.
	 */
	@Override
	public final void onOrderChanged(final OrderType orderType, final SortType sortType) {
		if (orderType == OrderType.normal) {
			if (this.normalItems.size() == 0) {
				if (null == this.progressDialog) {
					this.progressDialog = new MYProgressDialog(this);
				}
				this.progressDialog.show();
				this.loadProducts(this.normalPage, OrderType.normal, SortType.desc);
			} else {
				this.adapter.notifyDataSetChanged();
			}
		} else if (orderType == OrderType.sales) {
			if (this.salesItems.size() == 0) {
				if (null == this.progressDialog) {
					this.progressDialog = new MYProgressDialog(this);
				}
				this.progressDialog.show();
				this.loadProducts(this.salesPage, OrderType.sales, SortType.desc);
			} else {
				this.adapter.notifyDataSetChanged();
			}
		} else if (orderType == OrderType.newGoods) {
			if (this.newGoodsItems.size() == 0) {
				if (null == this.progressDialog) {
					this.progressDialog = new MYProgressDialog(this);
				}
				this.progressDialog.show();
				this.loadProducts(this.newGoodsPage, OrderType.newGoods, SortType.desc);
			} else {
				this.adapter.notifyDataSetChanged();
			}
		} else if (orderType == OrderType.price) {
			// Only the price order keeps separate ascending and descending lists; any other
			// sortType here does nothing.
			if (sortType == SortType.desc) {
				if (this.priceDescItems.size() == 0) {
					if (null == this.progressDialog) {
						this.progressDialog = new MYProgressDialog(this);
					}
					this.progressDialog.show();
					this.loadProducts(this.priceDescPage, OrderType.price, SortType.desc);
				} else {
					this.adapter.notifyDataSetChanged();
				}
			} else if (sortType == SortType.asc) {
				if (this.priceAscItems.size() == 0) {
					if (null == this.progressDialog) {
						this.progressDialog = new MYProgressDialog(this);
					}
					this.progressDialog.show();
					this.loadProducts(this.priceAscPage, OrderType.price, SortType.asc);
				} else {
					this.adapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Read from the launching URI or extras in onCreate; an empty value ends the activity there.
	 */
	String storeId = "";

	/**
	 * Sets 10 dp side padding and icons on the shared title bar. The share button stays hidden
	 * until bindStoreData finds share entries.
	 */
	@Override
	public final void initHeader() {
		this.header = (CommonHeader) this.findViewById(R.id.header);
		int padding = UiUtils.dpToPx(10.0F);
		this.header.getLeftContainer().setPadding(padding, 0, 0, 0);
		this.header.getLeftButton().setBackgroundResource(R.drawable.ic_titlebar_back);
		this.header.getRightButton().setBackgroundResource(R.drawable.share_icon_selector);
		this.header.getRightContainer().setPadding(0, 0, padding, 0);
		this.header.getRightButton().setOnClickListener(this);
		this.header.getRightButton().setVisibility(View.GONE);
	}

	/**
	 * Dispatches clicks for the share button, back-to-top, bottom link, category menu and collect
	 * button; ids not listed are ignored.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.right_button:
				// Sharing needs loaded store data for its platform list. The dialog subscribes
				// this activity, so the chosen platform comes back through an onEventShareTo
				// method.
				if (this.storeData != null) {
					MYShareContent.SharePlatform[] platforms = this.storeData.getSharePlatforms();
					ShareDialog shareDialog = new ShareDialog(this, platforms);
					shareDialog.subscribeEvent(this);
					shareDialog.show();
				}
				break;
			case R.id.btnbackToTop:
				// Index 0 is the store header added in onCreate, so this scrolls to the very top.
				this.listView.getRefreshableView().setSelection(0);
				break;
			case R.id.bottom_button:
				ActivityNavigator.openUrl(this, this.storeData.content.button_info.url);
				break;
			case R.id.bottom_category_button:
				// The popup exists only after bindStoreData saw categories. With BOTTOM|LEFT
				// gravity the y offset counts up from the window bottom, so the anchor height plus
				// 10 px places the popup just above the bottom bar.
				if (this.categoryPopup != null) {
					this.categoryPopup.showAtLocation(StoreMainActivity.this.categoryAnchor, Gravity.BOTTOM | Gravity.LEFT, 10, StoreMainActivity.this.categoryAnchor.getMeasuredHeight() + 10);
				}
				break;
			case R.id.collectButton:
				// Without a session the activity registers for events and opens login;
				// onEventLogin then carries on with the collect.
				if (!UserSession.isLoggedIn()) {
					EventBusUtil.register(this);
					ActivityNavigator.openLogin((Context) this);
				} else {
					this.collectStore();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Order matters here: the header view and adapter must exist before recordChannel, which
	 * clears the adapter and starts the store request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_main);
		EventBusUtil.register(this);
		this.inflater = LayoutInflater.from(this);
		this.initHeader();
		this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_loading_view);
		this.listView = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_list);
		// The loading view swaps between the list and its loading or error states; subscribing
		// lets its retry reach onEventErrorRefresh.
		this.pageLoadingView.setContentView(this.listView);
		this.pageLoadingView.subscribeRefreshEvent(this);
		this.pageLoadingView.showLoading();
		this.listView.setPtrEnabled(true);
		
		this.storeHeader = this.inflater.inflate(R.layout.store_main_header, null);
		this.shopSignImage = (SimpleDraweeView) this.storeHeader.findViewById(R.id.store_main_signimage);
		this.logoImage = (SimpleDraweeView) this.storeHeader.findViewById(R.id.store_main_image);
		this.buySignText = (TextView) this.storeHeader.findViewById(R.id.store_main_buy_sign);
		this.storeNameText = (TextView) this.storeHeader.findViewById(R.id.store_main_name);
		this.collectionNumText = (TextView) this.storeHeader.findViewById(R.id.store_main_opencount);
		this.collectButton = (TextView) this.storeHeader.findViewById(R.id.collectButton);
		this.collectButton.setOnClickListener(this);

		// Added as a non-selectable header, so list position 0 is this view and product rows
		// follow it.
		this.listView.getRefreshableView().addHeaderView(this.storeHeader, null, false);
		
		// The adapter keeps these same list objects, so filling or clearing them and then
		// notifying is how tab content changes.
		this.adapter = new StoreProductAdapter(this,this.decorationItems,this.normalItems,
				this.salesItems,this.newGoodsItems,this.priceDescItems,this.priceAscItems);
		this.adapter.setOrderChangeListener(this);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnScrollListener(new ListScrollListener(this));
		this.listView.setOnRefreshListener(new RefreshListener(this));
		this.listView.setOnLoadMoreListener(new LoadMoreListener(this));
		
		this.bottomBar = (LinearLayout) this.findViewById(R.id.bottom_bar);
		this.bottomLabel = (TextView) this.findViewById(R.id.bottom_label);
		this.bottomButtonText = (TextView) this.findViewById(R.id.bottom_button_text);
		this.bottomDivider = this.findViewById(R.id.bottom_divider);
		this.categoryAnchor = (FrameLayout) this.findViewById(R.id.bottom_category_button);
		this.bottomButton = (FrameLayout) this.findViewById(R.id.bottom_button);
		this.categoryAnchor.setOnClickListener(this);
		this.bottomButton.setOnClickListener(this);
		
		this.backToTopButton = (TextView) this.findViewById(R.id.btnbackToTop);
		this.backToTopButton.setOnClickListener(this);
		
		try {
			Intent intent = this.getIntent();
			Uri uri = this.getIntent().getData();
			// A deep link supplies the id as the id query parameter; an in-app launch passes it as
			// the storeId extra.
			if (uri != null) {
				this.storeId = uri.getQueryParameter("id");
			} else {
				this.storeId = intent.getStringExtra("storeId");
			}
			if (TextUtils.isEmpty(this.storeId)) {
				// A missing or empty id jumps to the catch, which closes the screen and shows a
				// toast instead of loading.
				throw new Exception();
			}
			this.recordChannel();
		} catch (Exception e) {
			this.finish();
			ToastUtil.show(R.string.activity_store_detail);
		}
	}
	
	/**
	 * Starts at -1 so the first updateHeaderAlpha call, whose alpha is always 0 to 255, applies
	 * the colour.
	 */
	int titleAlpha = -1;
	
	/**
	 * decorationItems holds the store's decoration rows; the other five are the per-order product
	 * lists handed to the adapter.
	 */
	ArrayList<MYData> decorationItems = new ArrayList<MYData>();
	ArrayList<MYData> normalItems = new ArrayList<MYData>();
	ArrayList<MYData> salesItems = new ArrayList<MYData>();
	ArrayList<MYData> newGoodsItems = new ArrayList<MYData>();
	ArrayList<MYData> priceDescItems = new ArrayList<MYData>();
	ArrayList<MYData> priceAscItems = new ArrayList<MYData>();
	
	/**
	 * Rounds up the number of groups of pageSize needed for listSize items. The float divisor
	 * avoids integer division: 5 items at 2.0 gives ceil(2.5) = 3, and 0 items gives 0.
	 */
	static private int countPages(final float pageSize, final int listSize) {
		return (int) Math.ceil(listSize / pageSize);
	}
	
	/**
	 * Next page to request for each order; all start at 1, and recordChannel resets them.
	 */
	int normalPage = 1;
	int salesPage = 1;
	int newGoodsPage = 1;
	int priceDescPage = 1;
	int priceAscPage = 1;
	
	/**
	 * Total pages per order; -1 at start and again after each recordChannel.
	 */
	int normalTotalPages = -1;
	int salesTotalPages = -1;
	int newGoodsTotalPages = -1;
	int priceDescTotalPages = -1;
	int priceAscTotalPages = -1;

	LayoutInflater inflater;
	PageLoadingView pageLoadingView;
	View storeHeader;
	PullToRefreshListView listView;
	StoreProductAdapter adapter;

	/**
	 * Guards recordChannel so a second store request is not started while this flag is set.
	 */
	boolean isLoading = false;
	StoreMainDTO storeData;
	
	private SimpleDraweeView shopSignImage;
	private SimpleDraweeView logoImage;
	private TextView buySignText;
	private TextView storeNameText;
	private TextView collectionNumText;
	TextView collectButton;

	LinearLayout bottomBar;
	private TextView bottomLabel;
	TextView bottomButtonText;
	TextView backToTopButton;
	FrameLayout categoryAnchor, bottomButton;
	PopupWindow categoryPopup;
	View categoryPopupView;
	View bottomDivider;
	ListView categoryListView;
	CategoryAdapter categoryAdapter;

	/**
	 * Reloads the whole store page, but only when isLoading is not set. It resets every page
	 * counter and total, sets headerPartAdded to false, clears the four sorted lists and the
	 * adapter, and then requests the store data, which StoreCallback receives.
	 */
	final void recordChannel() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("", this.storeId);
		if (!this.isLoading) {
			this.isLoading = true;
			this.headerPartAdded = false;
			this.normalPage = 1;
			this.salesPage = 1;
			this.newGoodsPage = 1;
			this.priceDescPage = 1;
			this.priceAscPage = 1;
			
			this.normalTotalPages = -1;
			this.salesTotalPages = -1;
			this.newGoodsTotalPages = -1;
			this.priceDescTotalPages = -1;
			this.priceAscTotalPages = -1;
			
			this.salesItems.clear();
			this.newGoodsItems.clear();
			this.priceDescItems.clear();
			this.priceAscItems.clear();
			this.adapter.clear();
			
			StoreApi.request("", StoreMainDTO.class, new StoreCallback(this), params);
		}
	}

	/**
	 * Reports the page view with the store id each time the screen returns to the front.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Analytics.trackPage(this, "", this.storeId, this.pageId);
	}

	/**
	 * A retry from the page loading view's error state restarts the full store load.
	 */
	public void onEventErrorRefresh() {
		this.recordChannel();
	}

	/**
	 * Arrives after login when onClick registered the activity, so the collect tap that needed a
	 * login goes on.
	 */
	public void onEventLogin() {
		this.collectStore();
	}

	/**
	 * The boolean picks a moments share (true) over a chat share (false). The content for the
	 * platform is null when the store lists no such entry.
	 */
	public void onEventShareToMoments() {
		MYShareContent momentContent = this.findShareContent(MYShareContent.SharePlatform.friends);
		RedBagShareHelper.share(this.storeData.content.store_info, true, momentContent);
	}

	public void onEventShareToWechat() {
		MYShareContent momentContent = this.findShareContent(MYShareContent.SharePlatform.weixin);
		RedBagShareHelper.share(this.storeData.content.store_info, false, momentContent);
	}

	/**
	 * Shares only if the store has a sinaweibo entry; the store id goes into the params built for
	 * the callback holder.
	 */
	public void onEventShareToWeibo() {
		MYShareContent weiboContent = this.findShareContent(MYShareContent.SharePlatform.sinaweibo);
		String ogid = ((MYStoreInfo) this.storeData.content.store_info).id;
		if (weiboContent != null) {
			AuthCallbackHolder.share(this, weiboContent.content, null, AuthCallbackHolder.buildParams(ogid));
		}
	}

	/**
	 * Uses the qzone share entry, with the store logo as the image and the entry's share_mia_url
	 * as the link; nothing happens without that entry.
	 */
	public void onEventShareToQQ() {
		MYShareContent weiboContent = this.findShareContent(MYShareContent.SharePlatform.qzone);
		String ogid = ((MYStoreInfo) this.storeData.content.store_info).id;
		String imgUrl = this.storeData.content.store_info.logo.url;
		if (weiboContent != null) {
			this.getString(R.string.qq_share_url);
			QQShare.share(this, imgUrl, weiboContent.share_mia_url, weiboContent.title, weiboContent.content, QQShare.buildParams(ogid));
		}
	}

	/**
	 * Requests one page of 20 products for an order and sort. While that order's loading flag is
	 * set the call returns at once, so duplicate requests for the same tab are dropped. It reads
	 * the store id from storeData, so it must run after the store response is bound.
	 * ProductCallback carries order, sort and page so the result can reach the matching list.
	 */
	final void loadProducts (final int page, final OrderType order, final SortType sort) {
		if (order == OrderType.normal) {
			if (this.normalLoading) return;
			this.normalLoading = true;
		} else if (order == OrderType.sales) {
			if (this.salesLoading) return;
			this.salesLoading = true;
		} else if (order == OrderType.newGoods) {
			if (this.newGoodsLoading) return;
			this.newGoodsLoading = true;
		} else if (order == OrderType.price) {
			if (sort == SortType.desc) {
				if (this.priceDescLoading) return;
				this.priceDescLoading =true;
			} else if (sort == SortType.asc) {
				if (this.priceAscLoading) return;
				this.priceAscLoading = true;
			}
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("store_id", ((MYStoreInfo)this.storeData.content.store_info).id);
		params.put("order", order);
		params.put("sort", sort);
		params.put("page", page);
		params.put("count", 20);	
		params.put("select_type", "1");
		
		StoreApi.request("http://api.shop.example/search/getSearchStoreItems/", ActivityProductDto.class,
				new ProductCallback(this, order, sort, page), params);
	}
	
	/**
	 * One in-flight flag per order list, set by loadProducts.
	 */
	boolean normalLoading = false;
	boolean salesLoading = false;
	boolean newGoodsLoading = false;
	boolean priceDescLoading = false;
	boolean priceAscLoading = false;
	/**
	 * Set to false by recordChannel on each reload; isPositionBeyond subtracts one row while it is
	 * true.
	 */
	boolean headerPartAdded = false;
	
	/**
	 * Fills the header views from store_info, returning at once if the store data, its content or
	 * store_info is missing. The sign image is requested at screen width by the header-height
	 * dimension, and buy_sign is made visible only when present. The collect button's selected
	 * state and label follow collection_by_me.
	 */
	final void bindStoreInfo () {
		if (this.storeData == null || this.storeData.content == null || this.storeData.content.store_info == null) return;
		
		if (this.storeData.content.store_info.shop_sign != null) {
			ImageLoader.loadWithSize(this.storeData.content.store_info.shop_sign.url,
					this.shopSignImage, UiUtils.getScreenWidth(), this.getResources().getDimensionPixelOffset(R.dimen.store_main_header_height));
		}
		if (this.storeData.content.store_info.logo != null) {
			ImageLoader.load(this.storeData.content.store_info.logo.url, this.logoImage);
		}
		if (this.storeData.content.store_info.buy_sign != null) {
			this.buySignText.setVisibility(View.VISIBLE);
			this.buySignText.setText(this.storeData.content.store_info.buy_sign);
		}

		this.storeNameText.setText(this.storeData.content.store_info.store_name);
		this.collectionNumText.setText(ResourceStrings.getString(R.string.activity_store_detail_collection_num, this.storeData.content.store_info.collection_num));
		this.collectButton.setSelected(this.storeData.content.store_info.collection_by_me);
		int collectStringID = this.storeData.content.store_info.collection_by_me ? R.string.activity_store_detail_collected:R.string.activity_store_detail_collect;
		this.collectButton.setText(collectStringID);
	}

	// Fades in the title bar as the store header scrolls out of view
	static void updateHeaderAlpha(StoreMainActivity activity) {
		// scrolled is how far the header top has moved above the list top. Alpha rises linearly
		// over range, which is the header height less the title bar height: with a 400 px header,
		// a 100 px bar and 150 px scrolled, alpha is 150*255/300 = 127. Past the range, when range
		// is 0, or once the header is no longer shown, alpha is 255.
		int scrolled = -activity.storeHeader.getTop();
		int headerBarHeight = activity.header.getMeasuredHeight();
		int range = activity.storeHeader.getHeight() - headerBarHeight;
		int alpha;
		if (scrolled < range && range != 0 && activity.storeHeader.isShown()) {
			alpha = scrolled * 255 / range;
		} else {
			alpha = 255;
		}
		// Work is skipped while alpha is unchanged. At full opacity with a store name, the title
		// and bottom line appear; otherwise both are cleared.
		if (activity.titleAlpha != alpha) {
			if (alpha == 255 && activity.storeData != null && activity.storeData.content != null
					&& activity.storeData.content.store_info != null && activity.storeData.content.store_info.store_name != null) {
				activity.header.getTitleTextView().setText(activity.storeData.content.store_info.store_name);
				activity.header.setBottomLineVisible(true);
			} else {
				activity.header.getTitleTextView().setText("");
				activity.header.setBottomLineVisible(false);
			}
			UiUtils.setBackgroundColorAlpha(activity.header.getWholeView(), alpha, R.color.store_header_background);
			activity.header.getWholeView().invalidate();
			activity.titleAlpha = alpha;
		}
	}

	// Splits the items into rows of two products
	static void groupIntoRows(ArrayList source, ArrayList target) {
		// Builds ceil(n/2) rows of type 3, each holding up to two items in order. The get past the
		// end throws and ends the last row early, so 5 items give [0,1], [2,3], [4]. Rows are
		// appended to target without clearing it.
		for (int row = 0; row < countPages(2.0F, source.size()); row++) {
			MYStoreProduct product = new MYStoreProduct();
			product.type = 3;
			ArrayList rowItems = new ArrayList();
			for (int column = 0; column < 2; column++) {
				try {
					rowItems.add(source.get(row * 2 + column));
				} catch (Exception e) {
					break;
				}
			}
			product.productList = rowItems;
			target.add(product);
		}
	}

	static boolean isPositionBeyond(StoreMainActivity activity, int position, ArrayList rows) {
		// The conditional operator binds loosest, so position is compared with 0 or 1. The
		// threshold is 0 when twice the row count (less one row if headerPartAdded) minus the last
		// row's item count is above 1, else 1. For example, 3 rows, no header part and 1 item in
		// the last row give 6 - 1 = 5, so any position above 0 returns true. Null or empty rows
		// return false.
		return rows != null && rows.size() != 0 && position > ((rows.size() - (activity.headerPartAdded ? 1 : 0)) * 2
				- ((MYStoreProduct) rows.get(rows.size() - 1)).productList.size() > 1 ? 0 : 1);
	}

	/**
	 * Applies the store response to the screen: share button, header info, bottom bar, decoration
	 * rows and category popup, and finally the first product page when the store allows it.
	 */
	static void bindStoreData(StoreMainActivity activity) {
		if (activity.storeData != null && activity.storeData.content != null && activity.storeData.content.share != null
				&& activity.storeData.content.share.size() != 0) {
			activity.header.getRightButton().setVisibility(View.VISIBLE);
		} else {
			activity.header.getRightButton().setVisibility(View.GONE);
		}
		activity.bindStoreInfo();
		if (activity.storeData != null && activity.storeData.content != null) {
			boolean hasCategories = activity.storeData.content.categories != null;
			boolean hasButton = activity.storeData.content.button_info != null;
			// The bottom bar hides when it has neither categories nor a link button; the divider
			// shows only when both are present.
			activity.bottomBar.setVisibility(!hasCategories && !hasButton ? View.GONE : View.VISIBLE);
			activity.bottomDivider.setVisibility(hasCategories && hasButton ? View.VISIBLE : View.GONE);
			activity.categoryAnchor.setVisibility(hasCategories ? View.VISIBLE : View.GONE);
			activity.bottomButton.setVisibility(hasButton ? View.VISIBLE : View.GONE);
			if (hasButton) {
				activity.bottomButtonText.setText(activity.storeData.content.button_info.name);
			}
		}
		// Decorations are rebuilt from an emptied list on each bind, so a reload does not
		// duplicate rows.
		if (activity.storeData != null && activity.storeData.content != null && activity.storeData.content.decoration != null) {
			if (activity.decorationItems == null) {
				activity.decorationItems = new ArrayList<MYData>();
			} else {
				activity.decorationItems.clear();
			}
			for (int index = 0; index < activity.storeData.content.decoration.size(); index++) {
				MYStoreDecoration decoration = activity.storeData.content.decoration.get(index);
				// Type 2 becomes one banner item. Types 4 and 5 add a section header, reusing the
				// server's recommend object when present and overwriting its type, followed by
				// rows of two (row type 2) or three (row type 3) items. Other type ids are
				// skipped.
				switch (decoration.type_id) {
					case 2: {
						MYStoreBanner banner = new MYStoreBanner();
						banner.banners = decoration.banner;
						activity.decorationItems.add(banner);
						break;
					}
					case 4: {
						MYStorePart part;
						if (decoration.recommend == null) {
							part = new MYStorePart();
						} else {
							part = decoration.recommend;
						}
						part.type = 4;
						activity.decorationItems.add(part);
						for (int row = 0; row < countPages(2.0F, decoration.items.size()); row++) {
							MYStoreProduct product = new MYStoreProduct();
							product.type = 2;
							ArrayList rowItems = new ArrayList();
							for (int column = 0; column < 2; column++) {
								try {
									rowItems.add(decoration.items.get(row * 2 + column));
								} catch (Exception e) {
									break;
								}
							}
							product.productList = rowItems;
							activity.decorationItems.add(product);
						}
						break;
					}
					case 5: {
						MYStorePart part;
						if (decoration.recommend == null) {
							part = new MYStorePart();
						} else {
							part = decoration.recommend;
						}
						part.type = 5;
						activity.decorationItems.add(part);
						// For example, 7 items give ceil(7/3) = 3 rows holding 3, 3 and 1; the
						// out-of-range get ends the short row.
						for (int row = 0; row < countPages(3.0F, decoration.items.size()); row++) {
							MYStoreProduct product = new MYStoreProduct();
							product.type = 3;
							ArrayList rowItems = new ArrayList();
							for (int column = 0; column < 3; column++) {
								try {
									rowItems.add(decoration.items.get(row * 3 + column));
								} catch (Exception e) {
									break;
								}
							}
							product.productList = rowItems;
							activity.decorationItems.add(product);
						}
						break;
					}
					default:
						break;
				}
			}
			activity.adapter.setDecorationData(activity.decorationItems);
			activity.adapter.notifyDataSetChanged();
		}
		// The category popup and its list are built anew on every bind; onClick shows the popup
		// only once it exists.
		if (activity.storeData != null && activity.storeData.content != null && activity.storeData.content.categories != null) {
			activity.categoryPopupView = activity.inflater.inflate(R.layout.store_category_popup, null);
			activity.categoryListView = (ListView) activity.categoryPopupView.findViewById(R.id.category_list);
			activity.categoryAdapter = new CategoryAdapter(activity, activity, activity.storeData.content.categories);
			activity.categoryListView.setAdapter(activity.categoryAdapter);
			activity.categoryListView.setOnItemClickListener(new CategoryItemClickListener(activity));
			activity.categoryPopup = new PopupWindow(activity.categoryPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			activity.categoryPopup.setOutsideTouchable(true);
			activity.categoryPopup.setFocusable(true);
			// A transparent background drawable lets outside touches dismiss the popup.
			activity.categoryPopup.setBackgroundDrawable(new ColorDrawable(0));
		}
		// Products load only when show_items is 1 and store_info exists, since loadProducts reads
		// the store id from it.
		if (activity.storeData != null && activity.storeData.content != null && activity.storeData.content.store_info != null
				&& activity.storeData.content.show_items == 1) {
			activity.loadProducts(activity.normalPage, OrderType.normal, SortType.desc);
		}
	}
	
	/**
	 * Created on the first switch to an empty tab and reused afterwards.
	 */
	MYProgressDialog progressDialog;

	/**
	 * Disables the collect button before sending, so further taps do not start another collect
	 * request; CollectCallback handles the result.
	 */
	private void collectStore() {
		this.collectButton.setClickable(false);
		StoreApi.collect(this.storeData, new CollectCallback(this));
	}

	/**
	 * Returns the first share entry for the platform, or null if there is none; expects the share
	 * list to be non-null.
	 */
	private MYShareContent findShareContent(MYShareContent.SharePlatform platform) {
		for (MYShareContent content : this.storeData.content.share) {
			if (content.platform == platform) {
				return content;
			}
		}
		return null;
	}
}
