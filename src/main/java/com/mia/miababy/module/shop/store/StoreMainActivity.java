/*
 * Shows a store's home page: a header with logo, name and follow count, a product list that can be
 * sorted several ways, and a bottom bar with a category popup and a link button. onCreate reads
 * the store id and calls loadStore, which resets the paging state and asks StoreApi for the store.
 * bindStoreData then fills the header and bottom bar and turns the store's decoration blocks into
 * list rows. Each sort order keeps its own list, page number and in-flight flag, shared with
 * StoreProductAdapter. onSortChanged and loadPage fetch a page for an order only when its list is
 * still empty.
 */
package com.mia.miababy.module.shop.store;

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
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.api.Analytics;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BrandApi;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.StoreApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.api.WeiboShare;
import com.mia.miababy.dto.StoreMainDTO;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.GrouponShareMiniProgramInfo;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYStoreBanner;
import com.mia.miababy.model.MYStoreDecoration;
import com.mia.miababy.model.MYStorePart;
import com.mia.miababy.model.MYStoreProduct;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.search.SelectionBar;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 商家主页
 */

public class StoreMainActivity extends BaseActivity implements View.OnClickListener, StoreProductAdapter.SortChangeListener, ShareDialog.OnShareClickListener{
	/********************** 底部功能区起始 ********************/
	/**
	 * 底部工具区
	 */
	LinearLayout          bottomBar;
	/**
	 * 分类按钮
	 */
	private TextView categories;
	/**
	 * 分类按钮容器
	 */
	FrameLayout categoriesContainer;
	/**
	 * 底部右功能按钮
	 */
	TextView       rightButton;
	/**
	 * 底部右功能按钮容器
	 */
	FrameLayout    rightContainer;
	/**
	 * 底部工具区中间的分割线
	 */
	View           divider;
	/**
	 * 卖品分类弹出的view
	 */
	View           categoriesView;
	/**
	 * 卖品分类列表
	 */
	ListView       categoriesList;
	/**
	 * 卖品分类列表的PopupWindow
	 */
	PopupWindow    categoriesPopup;
	/**
	 * 卖品分类数据适配器
	 */
	CategoriesAdapter categoriesAdapter;
	/**
	 * 滚动到顶部按钮
	 */
	TextView       scrollToTop;
	/**
	 * Created on first use in onSortChanged and then reused for every sort order, so only one
	 * dialog instance exists.
	 */
	MYProgressDialog progressDialog;
	/********************** 底部功能区结束 ********************/

	/**
	 * 主页部分
	 */
	View                    dividerView;
	ImageView               businessInfoView;
	LayoutInflater          inflater;
	PageLoadingView         pageView;
	View                    headerView;
	PullToRefreshListView   listView;
	StoreProductAdapter     storeAdapter;
	/**
	 * Stops loadStore from starting a second store request while one is still marked as running.
	 */
	boolean                 isLoading;
	/**
	 * Used by nearly every handler below; most of them read its content and store_info without
	 * checking for null first.
	 */
	StoreMainDTO            storeData;
	SimpleDraweeView         headerImage;
	SimpleDraweeView         logoView;
	TextView                 storeNameView;
	TextView                 buySignView;
	TextView                 collectedView;
	TextView                 collectView;
	/**
	 * These list instances are handed to StoreProductAdapter in onCreate, so clearing or filling
	 * them here changes what the adapter shows.
	 */
	ArrayList <MYData>      decorationItems         = new ArrayList<>();
	ArrayList <MYData>      normalItems             = new ArrayList<>();
	/**
	 * Each in-flight flag is set by loadPage and stops a second request for the same order and
	 * direction until it is cleared.
	 */
	boolean                 normalRequesting;
	ArrayList <MYData>      salesItems              = new ArrayList<>();
	boolean                 salesRequesting;
	ArrayList <MYData>      newItems                = new ArrayList<>();
	boolean                 newRequesting;
	ArrayList <MYData>      priceDescItems          = new ArrayList<>();
	boolean                 priceDescRequesting;
	ArrayList <MYData>      priceAscItems           = new ArrayList<>();
	boolean                 priceAscRequesting;
	ArrayList <MYData>      commissionItems           = new ArrayList<>();
	boolean                 commissionRequesting;
	/**
	 * The next page to request for each order; loadStore sets all of them back to 1.
	 */
	int                     normalPage              = 1;
	int                     salesPage               = 1;
	int                     newPage                 = 1;
	int                     priceDescPage           = 1;
	int                     priceAscPage            = 1;
	int                     commissionPage            = 1;
	/**
	 * Start at -1, and loadStore sets them back to -1 each time it reloads the store.
	 */
	int                     normalLoadedPage        = -1;
	int                     salesLoadedPage         = -1;
	int                     newLoadedPage           = -1;
	int                     priceDescLoadedPage     = -1;
	int                     priceAscLoadedPage      = -1;
	int                     commissionLoadedPage      = -1;
	/**
	 * loadStore resets this to false.
	 */
	boolean                 hasBannerItem;
	ArrayList <MYCoupon>    couponList              = new ArrayList<>();
	String                  storeId                 = "";
	/**
	 * Starts at -1, a value no real alpha can have, so the first updateTitleBarAlpha call always
	 * paints the title bar.
	 */
	int                     lastAlpha               = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_store_main);
		EventDispatcher.registerLoginTarget(this);
		inflater = LayoutInflater.from(this);
		initTitleBar();

		pageView = findViewById(R.id.page_view);

		listView = findViewById(R.id.list);
		pageView.setContentView(this.listView);
		pageView.subscribeRefreshEvent(this);
		pageView.showLoading();
		listView.setPtrEnabled(true);

		// The header is inflated without a parent and added to the list as a header row that
		// cannot be selected.
		headerView = inflater.inflate(R.layout.store_header, null);
		headerImage = headerView.findViewById(R.id.storeHeaderImage);
		logoView = headerView.findViewById(R.id.storeLogo);
		logoView.setOnClickListener(this);
		buySignView = headerView.findViewById(R.id.buySign);
		businessInfoView = headerView.findViewById(R.id.store_business_information);
		businessInfoView.setOnClickListener(this);
		storeNameView = headerView.findViewById(R.id.storeName);
		collectedView = headerView.findViewById(R.id.collectedNum);
		collectView = headerView.findViewById(R.id.collect);
		collectView.setOnClickListener(this);
		dividerView = headerView.findViewById(R.id.divider_view);
		listView.getRefreshableView().addHeaderView(headerView, null, false);

		// The adapter gets the same list instances this activity later clears and fills, so its
		// views follow those changes after notifyDataSetChanged.
		storeAdapter = new StoreProductAdapter(this, this.decorationItems, this.normalItems, this.salesItems, this.newItems, this.priceDescItems, this.priceAscItems, this.commissionItems);
		storeAdapter.setSortListener(this);
		listView.setAdapter(this.storeAdapter);
		listView.setOnScrollListener(new StoreMainScrollListener(this));
		listView.setOnRefreshListener(new StoreMainRefreshListener(this));
		listView.setOnLoadMoreListener(new StoreMainLoadMoreListener(this));

		bottomBar = findViewById(R.id.bottomBar);
		categories = findViewById(R.id.categories);
		rightButton = findViewById(R.id.rightButton);
		divider = findViewById(R.id.divider);
		categoriesContainer = findViewById(R.id.categoriesContainer);
		rightContainer = findViewById(R.id.rightContainer);
		categoriesContainer.setOnClickListener(this);
		rightContainer.setOnClickListener(this);
		scrollToTop = findViewById(R.id.scroll_to_top);
		scrollToTop.setOnClickListener(this);

		// A link URI takes priority: the id comes from its "id" query parameter. Without a URI the
		// id comes from the "storeId" intent extra.
		try {
			Intent intent = this.getIntent();
			Uri data = this.getIntent().getData();
			if(data != null){
				storeId = data.getQueryParameter("id");
			}else{
				storeId = intent.getStringExtra("storeId");
			}

			// Load the data
			if (TextUtils.isEmpty(storeId)) {
				throw new Exception();
			}
			loadStore();
		} catch (Exception e) {
			this.finish();
			AppUtils.showToast(R.string.shop_cshop_noshop_exception_string);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.addPageParam(this,"", storeId,mUuid);
	}

	/**
	 * Registered as the login target in onCreate and again when the follow button is tapped while
	 * logged out, so the follow toggle runs once login succeeds.
	 */
	public void onEventLogin() {
		toggleCollect();
	}

	/**
	 * Called through the refresh subscription set on pageView in onCreate, so the retry action
	 * reloads the whole store.
	 */
	public void onEventErrorRefresh() {
		loadStore();
	}

	final void loadStore() {
		Map<String, Object> param = new HashMap<>();
		param.put("", storeId);
		// While a store request is marked as running, further calls do nothing, so repeated
		// refreshes do not stack requests.
		if (!isLoading) {
			isLoading = true;
			// Paging for every order goes back to page 1 with no page recorded. The sales, new,
			// price and commission lists are cleared so that switching to them fetches fresh data.
			hasBannerItem = false;
			normalPage = 1;
			salesPage = 1;
			newPage = 1;
			priceDescPage = 1;
			priceAscPage = 1;
			commissionPage = 1;
			normalLoadedPage = -1;
			salesLoadedPage = -1;
			newLoadedPage = -1;
			priceDescLoadedPage = -1;
			priceAscLoadedPage = -1;
			commissionLoadedPage = -1;
			salesItems.clear();
			newItems.clear();
			priceDescItems.clear();
			priceAscItems.clear();
			commissionItems.clear();
			storeAdapter.requestReset();
			StoreApi.getStoreInfo(param, new StoreMainRequestCallback(this));
		}
	}

	/************* 卖品列表方法开始 ********************************/
	@Override
	public final void onSortChanged(final SelectionBar.OrderType orderType, final SelectionBar.SortType sortType) {
		// For each order the cached list decides the action. An empty list shows the progress
		// dialog and fetches that order's next page. A list with items only asks the adapter to
		// redraw. Price is the only order whose direction matters; the other orders always request
		// the descending direction.
		if (orderType == SelectionBar.OrderType.normal) {
			if (normalItems.size() == 0) {
				if (null == progressDialog)
					progressDialog = new MYProgressDialog(this);
				progressDialog.show();
				loadPage(normalPage, SelectionBar.OrderType.normal, SelectionBar.SortType.desc);
			} else
				storeAdapter.notifyDataSetChanged();
		} else if (orderType == SelectionBar.OrderType.sales) {
			if (salesItems.size() == 0) {
				if (null == progressDialog)
					progressDialog = new MYProgressDialog(this);
				progressDialog.show();
				loadPage(salesPage, SelectionBar.OrderType.sales, SelectionBar.SortType.desc);
			} else
				storeAdapter.notifyDataSetChanged();
		} else if (orderType == SelectionBar.OrderType.newGoods) {
			if (newItems.size() == 0) {
				if (null == progressDialog)
					progressDialog = new MYProgressDialog(this);
				progressDialog.show();
				loadPage(newPage, SelectionBar.OrderType.newGoods, SelectionBar.SortType.desc);
			} else
				storeAdapter.notifyDataSetChanged();
		} else if (orderType == SelectionBar.OrderType.price) {
			// Ascending and descending price are cached separately, so switching direction does
			// not discard the other direction's rows.
			if (sortType == SelectionBar.SortType.desc) {
				if (priceDescItems.size() == 0) {
					if (null == progressDialog)
						progressDialog = new MYProgressDialog(this);
					progressDialog.show();
					loadPage(priceDescPage, SelectionBar.OrderType.price, SelectionBar.SortType.desc);
				} else
					storeAdapter.notifyDataSetChanged();
			} else if (sortType == SelectionBar.SortType.asc) {
				if (priceAscItems.size() == 0) {
					if (null == progressDialog)
						progressDialog = new MYProgressDialog(this);
					progressDialog.show();
					loadPage(priceAscPage, SelectionBar.OrderType.price, SelectionBar.SortType.asc);
				} else
					storeAdapter.notifyDataSetChanged();
			}
		} else if (orderType == SelectionBar.OrderType.commission_price) {
			if (commissionItems.size() == 0) {
				if (null == progressDialog)
					progressDialog = new MYProgressDialog(this);
				progressDialog.show();
				loadPage(commissionPage, SelectionBar.OrderType.commission_price, SelectionBar.SortType.desc);
			} else
				storeAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Each order and direction has its own in-flight flag; if the flag is already set the call
	 * returns before any request is built. For price, a sort type that is neither desc nor asc
	 * sets no flag but still sends the request.
	 */
	final void loadPage(final int page, final SelectionBar.OrderType orderType, final SelectionBar.SortType sortType) {
		if (orderType == SelectionBar.OrderType.normal) {
			if (normalRequesting)
				return;
			normalRequesting = true;
		} else if (orderType == SelectionBar.OrderType.sales) {
			if (salesRequesting)
				return;
			salesRequesting = true;
		} else if (orderType == SelectionBar.OrderType.newGoods) {
			if (newRequesting)
				return;
			newRequesting = true;
		} else if (orderType == SelectionBar.OrderType.price) {
			if (sortType == SelectionBar.SortType.desc) {
				if (priceDescRequesting)
					return;
				priceDescRequesting = true;
			} else if (sortType == SelectionBar.SortType.asc) {
				if (priceAscRequesting)
					return;
				priceAscRequesting = true;
			}
		} else if (orderType == SelectionBar.OrderType.commission_price) {
			if (commissionRequesting)
				return;
			commissionRequesting = true;
		}
		Map<String, Object> param = new HashMap<>();
		// Uses the id from the loaded store data, so this needs storeData with content and
		// store_info already bound.
		param.put("store_id", storeData.content.store_info.id);
		param.put("order", orderType);
		param.put("sort", sortType);
		param.put("page", page);
		// Requests 20 items per page. The callback receives the order, sort and page so it knows
		// which list the result belongs to.
		param.put("count", 20);
		param.put("select_type","1");
		StoreApi.searchStoreItems(param, new StoreProductListCallback(this, orderType, sortType, page));
	}

	/**
	 * Uses float division and rounds up, so a partly filled last row still counts: 5 items at 2.0
	 * per row give ceil(2.5) = 3 rows.
	 */
	private static int pageCount(float pageSize, final int total) {
		return (int) Math.ceil(total / pageSize);
	}

	@Override
	public void initTitleBar() {

		mHeader = findViewById(R.id.commonHeader);

		int dp10 = UiUtils.dpToPx(10.0F);
		mHeader.getLeftContainer().setPadding(dp10, 0, 0, 0);
		mHeader.getLeftButton().setBackgroundResource(R.drawable.btn_product_detail_title_bar_back);

		// The share button is hidden until bindStoreData finds share content for this store.
		mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_product_detail_share);
		mHeader.getRightContainer().setPadding(0, 0, dp10, 0);
		mHeader.getRightButton().setOnClickListener(this);
		mHeader.getRightButton().setVisibility(View.GONE);
	}


	private void toggleCollect() {
		// The follow button stops taking taps as soon as the toggle request starts, so quick
		// double taps cannot send overlapping toggles.
		collectView.setClickable(false);
		StoreApi.toggleStoreCollect(storeData, new StoreCollectRequestCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.header_right_btn:
				if (storeData != null && storeData.content != null) {
					// Group-buy stores share as a mini program using store_share_info and nothing
					// happens if that info is missing. Other stores open the share dialog, whose
					// choices call back into the onShareTo methods below.
					if(storeData.isGrouponStore()) {
						GrouponShareMiniProgramInfo storeShareInfo = storeData.content.store_share_info;
						if (storeShareInfo != null) {
							ShareHelper.shareGrouponStoreMiniProgram(storeShareInfo.applet_share_title, storeShareInfo.share_url, storeShareInfo.web_page_url, storeShareInfo.applet_id, storeShareInfo.store_name, storeShareInfo.store_pic);
						}
					} else {
						if(storeData != null) {
							ShareDialog shareDialog = new ShareDialog(this);
							shareDialog.setOnShareClickListener(this);
							shareDialog.show();
						}
					}
				}
				break;

			case R.id.rightContainer:
				// The bottom bar container is only shown when button_info exists, so this assumes
				// bindStoreData has run with a button.
				ActivityLauncher.openUrl(this,storeData.content.button_info.url);
				break;

			case R.id.categoriesContainer:
				// The popup exists only after bindStoreData has built it from the store's
				// categories; before that the tap does nothing.
				if (null != categoriesPopup) {
					this.categoriesPopup.showAtLocation(this.categoriesContainer, Gravity.LEFT | Gravity.BOTTOM, 10, this.categoriesContainer.getMeasuredHeight() + 10);
				}
				break;
			case R.id.scroll_to_top:
				this.listView.getRefreshableView().setSelection(0);
				break;

			case R.id.collect:
				// When logged out, the activity registers as the login target and opens login;
				// onEventLogin then completes the toggle.
				if (UserSession.isLoggedIn()) {
					toggleCollect();
				} else {
					EventDispatcher.registerLoginTarget(this);
					ActivityLauncher.openLoginWithoutWeChat(this);
				}
				break;

			case R.id.storeLogo:
				// The logo opens the license page only when every link in the chain down to a
				// non-empty license_detail_url is present.
				if (this.storeData != null && storeData.content != null && storeData.content.store_info != null && !TextUtils.isEmpty(storeData.content.store_info.license_detail_url)){
					ActivityLauncher.openUrl(this, this.storeData.content.store_info.license_detail_url);
				}
				break;
			case R.id.store_business_information:
				// The business info icon is hidden by bindStoreData when business_url is empty.
				ActivityLauncher.openUrl(this,this.storeData.content.store_info.business_url);
				break;
			default:
				break;
		}
	}

	/**
	 * 微信分享
	 */
	@Override
	public void onShareToWechatClick() {
		MYShareContent shareContent = findShareContent(MYShareContent.SharePlatform.weixin);
		ShareHelper.shareStore(this.storeData.content.store_info, false, shareContent);
	}

	/**
	 * 朋友圈分享
	 */
	@Override
	public void onShareToMomentsClick() {
		MYShareContent shareContent = findShareContent(MYShareContent.SharePlatform.friends);
		ShareHelper.shareStore(this.storeData.content.store_info, true, shareContent);
	}

	/**
	 * 分享到微博
	 */
	@Override
	public void onShareToWeiboClick() {
		MYShareContent shareContent = findShareContent(MYShareContent.SharePlatform.sinaweibo);
		WeiboShare.shareContent(this, this.storeData.content.store_info.id, shareContent);
	}

	/**
	 * Returns the first entry whose platform matches, or null when none does. The share list must
	 * not be null, which holds when the share button is only shown for a non-empty list.
	 */
	private MYShareContent findShareContent(MYShareContent.SharePlatform sharePlatform) {
		for (MYShareContent shareContent : this.storeData.content.share) {
			if (shareContent.platform == sharePlatform) {
				return shareContent;
			}
		}
		return null;
	}

	/**
	 * 分享到QQ
	 */
	@Override
	public void onShareToQQClick() {
		MYShareContent shareContent = findShareContent(MYShareContent.SharePlatform.qzone);
		// Assumes store_info.logo is present, since its url is read directly.
		QqShareHelper.shareContentToQzone(this, this.storeData.content.store_info.id, this.storeData.content.store_info.logo.url, shareContent);
	}

	/**
	 * 根据列表头部的滚动距离调整标题栏透明度
	 */
	void updateTitleBarAlpha() {
		// How far the header has moved up, as a positive number. The fade range is the header
		// height minus the title bar height. Example: header 600 px and title bar 150 px give
		// range 450; scrolled 225 gives 225 * 255 / 450 = 127.
		int scrolled = -headerView.getTop();
		int headerHeight = mHeader.getMeasuredHeight();
		int range = headerView.getHeight() - headerHeight;
		int alpha;
		// A zero range, a scroll past the range or a header that is no longer shown gives full
		// opacity, which also avoids dividing by zero.
		if (scrolled < range && range != 0 && headerView.isShown()) {
			alpha = scrolled * 255 / range;
		} else {
			alpha = 255;
		}
		// The title bar is repainted only when the alpha changes. The store name and bottom line
		// appear only at full opacity, and a partly see-through bar has an empty title.
		if (lastAlpha != alpha) {
			if (alpha == 255 && storeData != null && storeData.content != null
					&& storeData.content.store_info != null && storeData.content.store_info.store_name != null) {
				mHeader.getTitleTextView().setText(storeData.content.store_info.store_name);
				mHeader.setBottomLineVisible(true);
			} else {
				mHeader.getTitleTextView().setText("");
				mHeader.setBottomLineVisible(false);
			}
			UiUtils.setBackgroundColorAlpha(mHeader.getWholeView(), alpha, R.color.new_title_bar_bg);
			mHeader.getWholeView().invalidate();
			lastAlpha = alpha;
		}
	}

	/**
	 * 判断位置是否超出商品行
	 */
	boolean isPositionPastList(int position, ArrayList list) {
		return list != null && list.size() != 0 && (!hasBannerItem || list.size() != 1)
				&& position > ((list.size() - (hasBannerItem ? 1 : 0)) * 2
				- ((MYStoreProduct) list.get(list.size() - 1)).productList.size() > 1 ? 0 : 1);
	}

	/**
	 * 将商家主页数据绑定到界面
	 */
	void bindStoreData() {
		// The share button is visible only when the store has at least one share entry, so
		// findShareContent always has a list to search.
		if (storeData != null && storeData.content != null && storeData.content.share != null && storeData.content.share.size() != 0) {
			mHeader.getRightButton().setVisibility(View.VISIBLE);
		} else {
			mHeader.getRightButton().setVisibility(View.GONE);
		}
		if (storeData != null && storeData.content != null && storeData.content.store_info != null) {
			if (UserSession.isLoggedIn()) {
				// The follow state is fetched only for a logged-in user; the follow count text is
				// set either way.
				BrandApi.checkCollected(storeData.content.store_info.id, 3, new StoreCollectStatusCallback(this));
			}
			collectedView.setText(ResourceStrings.getString(R.string.shop_store_collected_string,
					Integer.valueOf(storeData.content.store_info.collection_num)));
			// Ordinary stores show the resized shop sign across the screen width. Group-buy stores
			// instead load the logo bitmap through StoreLogoLoadListener.
			if (!storeData.content.store_info.isGrouponStore()) {
				ImageHelper.displayResized(storeData.content.store_info.shop_sign.url, headerImage, UiUtils.getScreenWidth(),
						getResources().getDimensionPixelOffset(R.dimen.size230px));
			} else if (storeData.content.store_info.logo != null) {
				ImageHelper.loadBitmapWithCallback(storeData.content.store_info.logo.getUrl(), new StoreLogoLoadListener(this));
			}
			if (storeData.content.store_info.logo != null) {
				ImageHelper.display(storeData.content.store_info.logo.url, logoView);
			}
			if (storeData.content.store_info.buy_sign != null) {
				buySignView.setVisibility(View.VISIBLE);
				buySignView.setText(storeData.content.store_info.buy_sign);
			}
			storeNameView.setText(storeData.content.store_info.store_name);
			businessInfoView.setVisibility(TextUtils.isEmpty(storeData.content.store_info.business_url) ? View.GONE : View.VISIBLE);
			dividerView.setVisibility(storeData.isGrouponStore() ? View.VISIBLE : View.GONE);
		}
		if (storeData != null && storeData.content != null) {
			boolean hasCategories = storeData.content.categories != null;
			boolean hasButton = storeData.content.button_info != null;
			// The bottom bar hides only when there are neither categories nor a button. The
			// divider needs both, because it separates the two halves.
			bottomBar.setVisibility(!hasCategories && !hasButton ? View.GONE : View.VISIBLE);
			divider.setVisibility(hasCategories && hasButton ? View.VISIBLE : View.GONE);
			categoriesContainer.setVisibility(hasCategories ? View.VISIBLE : View.GONE);
			rightContainer.setVisibility(hasButton ? View.VISIBLE : View.GONE);
			if (hasButton) {
				rightButton.setText(storeData.content.button_info.name);
			}
		}
		if (storeData != null && storeData.content != null) {
			// The coupon list is rebuilt from the new data each time, so coupons from an earlier
			// load do not carry over.
			couponList.clear();
			if (storeData.content.coupon_list != null) {
				couponList.addAll(storeData.content.coupon_list);
			}
		}
		if (storeData != null && storeData.content != null && storeData.content.decoration != null) {
			if (decorationItems == null) {
				decorationItems = new ArrayList<>();
			} else {
				decorationItems.clear();
			}
			// With more than two coupons a type 0 banner goes first in the decoration rows.
			if (couponList.size() > 2) {
				decorationItems.add(new MYStoreBanner(0));
			}
			// Decoration type 2 becomes a banner row. Type 4 becomes a section header followed by
			// rows of two products, and type 5 a section header followed by rows of three. Other
			// type ids add nothing.
			for (int index = 0; index < storeData.content.decoration.size(); index++) {
				MYStoreDecoration decoration = storeData.content.decoration.get(index);
				int typeId = decoration.type_id;
				if (typeId == 2) {
					MYStoreBanner banner = new MYStoreBanner(1);
					banner.banners = decoration.banner;
					decorationItems.add(banner);
				} else if (typeId == 4) {
					MYStorePart part;
					if (decoration.recommend == null) {
						part = new MYStorePart();
					} else {
						part = decoration.recommend;
					}
					part.type = 4;
					decorationItems.add(part);
					// 每行两个商品
					for (int row = 0; row < pageCount(2.0F, decoration.items.size()); row++) {
						MYStoreProduct product = new MYStoreProduct();
						product.type = 2;
						ArrayList rowItems = new ArrayList<>();
						for (int column = 0; column < 2; column++) {
							try {
								rowItems.add(decoration.items.get(row * 2 + column));
							} catch (Exception e) {
								break;
							}
						}
						product.productList = rowItems;
						decorationItems.add(product);
					}
				} else if (typeId == 5) {
					MYStorePart part;
					if (decoration.recommend == null) {
						part = new MYStorePart();
					} else {
						part = decoration.recommend;
					}
					part.type = 5;
					decorationItems.add(part);
					// 每行三个商品
					for (int row = 0; row < pageCount(3.0F, decoration.items.size()); row++) {
						MYStoreProduct product = new MYStoreProduct();
						product.type = 3;
						ArrayList rowItems = new ArrayList<>();
						for (int column = 0; column < 3; column++) {
							try {
								rowItems.add(decoration.items.get(row * 3 + column));
							} catch (Exception e) {
								break;
							}
						}
						product.productList = rowItems;
						decorationItems.add(product);
					}
				}
			}
			// Passes the rebuilt rows and coupons to the adapter and redraws the list.
			storeAdapter.setData(decorationItems, couponList);
			storeAdapter.notifyDataSetChanged();
		}
		if (storeData != null && storeData.content != null && storeData.content.categories != null) {
			categoriesView = inflater.inflate(R.layout.store_categories_list, null);
			categoriesList = categoriesView.findViewById(R.id.categoriesList);
			categoriesAdapter = new CategoriesAdapter(this, storeData.content.categories);
			categoriesList.setAdapter(categoriesAdapter);
			categoriesList.setOnItemClickListener(new CategoryItemClickListener(this));
			// The popup is rebuilt each time data binds and sizes itself to its list. Outside taps
			// and focus let it close when the user touches elsewhere, and the empty ColorDrawable
			// gives it a see-through background.
			categoriesPopup = new PopupWindow(categoriesView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			categoriesPopup.setOutsideTouchable(true);
			categoriesPopup.setFocusable(true);
			categoriesPopup.setBackgroundDrawable(new ColorDrawable(0));
		}
		// When show_items is 1 the first page of the normal order is requested at once, which
		// needs the store_info bound above.
		if (storeData != null && storeData.content != null && storeData.content.store_info != null
				&& storeData.content.show_items == 1) {
			loadPage(normalPage, SelectionBar.OrderType.normal, SelectionBar.SortType.desc);
		}
	}

	/**
	 * 将商品按每行两个分组加入列表
	 */
	void addProductRows(ArrayList list, ArrayList rows) {
		// Groups items into rows of two using the same ceil count as above. Group-buy stores
		// produce row type 9 and other stores row type 0.
		for (int row = 0; row < pageCount(2.0F, list.size()); row++) {
			MYStoreProduct product = new MYStoreProduct();
			if (storeData.isGrouponStore()) {
				product.type = 9;
			} else {
				product.type = 0;
			}
			ArrayList rowItems = new ArrayList<>();
			for (int column = 0; column < 2; column++) {
				try {
					// For group-buy stores each MYProductInfo is copied into a GrouponProductInfo.
					// Its sale_price becomes groupon_price as text, single_price becomes
					// sale_price, and the first picture, or "" when pic is null, becomes the
					// picture.
					if (storeData.isGrouponStore()) {
						MYProductInfo info = (MYProductInfo) list.get(row * 2 + column);
						// A null slot ends the row early, as does an index past the end of the
						// list.
						if (info == null) {
							break;
						}
						GrouponProductInfo grouponInfo = new GrouponProductInfo();
						grouponInfo.sku = info.id;
						grouponInfo.name = info.name;
						grouponInfo.groupon_price = String.valueOf(info.sale_price);
						grouponInfo.sale_price = info.single_price;
						grouponInfo.sold_words = info.sold_words;
						grouponInfo.picture = info.pic == null ? "" : info.pic.get(0);
						MYImage markImage = new MYImage();
						// The custom mark is wrapped in a 60 by 60 MYImage.
						markImage.url = info.customMark;
						markImage.width = 60;
						markImage.height = 60;
						grouponInfo.mark_url = markImage;
						rowItems.add(grouponInfo);
					} else {
						rowItems.add(list.get(row * 2 + column));
					}
				} catch (Exception e) {
					break;
				}
			}
			product.productList = rowItems;
			rows.add(product);
		}
	}

	/**
	 * 刷新收藏状态及收藏人数
	 */
	void updateCollectState() {
		// The selected state and the label both follow collection_by_me, and the count text is
		// refreshed from collection_num.
		collectView.setSelected(storeData.content.store_info.collection_by_me);
		int textId = storeData.content.store_info.collection_by_me ? R.string.shop_store_collected
				: R.string.shop_store_uncollected;
		collectView.setText(textId);
		collectedView.setText(ResourceStrings.getString(R.string.shop_store_collected_string,
				Integer.valueOf(storeData.content.store_info.collection_num)));
	}

	/********************** 数据适配器开始 ************************/
	final class CategoriesAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<MYStorePart> parts;

		public CategoriesAdapter(Context context, ArrayList<MYStorePart> parts) {
			this.inflater = LayoutInflater.from(context);
			this.parts = parts;
		}

		@Override
		public final int getCount() {
			// A null category list gives an empty popup rather than an exception.
			return null == parts ? 0 : parts.size();
		}

		@Override
		public final Object getItem(int position) {
			// Returns the position, not the category, so click handling has to look up the
			// category itself.
			return position;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			if (null == convertView)
				convertView = inflater.inflate(R.layout.store_categories_list_item, parent, false);
			((TextView) convertView.findViewById(R.id.categoriesName)).setText(this.parts.get(position).name);
			return convertView;
		}
	}
}
