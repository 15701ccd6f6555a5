/*
 * Shows one shop's page as a pull-to-refresh list with four header views: shop banner, shop info,
 * recommended-items slider and a sales/newest tab bar, followed by product items. onCreate builds
 * the headers and a floating copy of the tab bar, reads the shop id from the intent, and starts
 * one shop-detail request plus page 1 of the product list in both "sales" and "date" order. The
 * two orders keep separate item lists, page counters, loading flags and saved scroll positions;
 * tab clicks switch which list the adapter shows. Scrolling drives a fading title bar, and touches
 * over a multi-slide slider go to the loading view.
 */
package com.mia.miababy.module.shop.cshop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.api.Analytics;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.model.ScrollPosition;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.ShopApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.CShopMainDTO;
import com.mia.miababy.model.MYShopItemInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.module.customerservice.ServiceCardBuilder;
import com.mia.miababy.uiwidget.FloatTabView;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.PriceUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopMainActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	PageLoadingView pageLoadingView;
	PullToRefreshListView listView;
	CommonHeader header;
	ImageView contactButton;
	/**
	 * Floating tab bar outside the list, padded by the header's height so it sits just below it.
	 * Its isShown state decides whether scroll positions are saved and restored on tab switches.
	 */
	FloatTabView floatTab;
	LayoutInflater inflater;
	/**
	 * shopInfoHeader is list header 0 and also drives the title-bar fade in updateTitleBar;
	 * slideHeaderView is header 2 and may be removed by bindShopInfo.
	 */
	View shopInfoHeader, slideHeaderView;
	private View infoHeaderView;
	/**
	 * Header 3, holding headerTabView; hidden in onCreate, but it is still switched together with
	 * floatTab.
	 */
	View slideHeaderTab;
	SimpleDraweeView shopAvatarView;
	private TextView shopNameView;
	TextView goodsCountView;
	TextView orderCountView;
	TextView collectedCountView;
	SimpleDraweeView shopBackgroundView;
	SimpleDraweeView countryFlagView;
	TextView countryView,cityView,verifyView,securityView;
    TextView descriptionView;
	FloatTabView headerTabView;
	MYSlideImageView slideImage;

	/**
	 * Built with both item lists; its sort type, "sales" or "date", is what the tab handlers and
	 * onItemClick read to pick the active list.
	 */
	ShopItemAdapter adapter;

	/**
	 * One popup shared by the verify and security badges; verifyText gets the description of
	 * whichever badge was tapped.
	 */
	private PopupWindow verifyPopup;
	private View verifyPopupView;
	private TextView verifyText;

	private final String TAG = ShopMainActivity.class.getSimpleName();

	/**
	 * Position saved for each tab when leaving it while floatTab is shown; null means
	 * defaultScrollState is restored instead.
	 */
	private ScrollPosition salesScrollState, dateScrollState;

	CShopMainDTO shopData;
	int initialPosition = -1;

	/**
	 * Prefix for prices in buildPriceText; set to empty in onCreate once a shop id is found.
	 */
	String currencySymbol ;
	/**
	 * Taken from the URI's id query parameter or the shopId extra; a null or empty value makes
	 * onCreate finish the activity.
	 */
	private String shopId = "";
	/**
	 * Last alpha applied by updateTitleBar, so the header is repainted only on change; -1 matches
	 * no real alpha (0 to 255) and forces the next update.
	 */
	int lastTitleAlpha = -1;

	/**
	 * Page counters for each sort order, reset to 1 by loadShopData; the page counts start at -1.
	 */
	int salesPage = 1, salesPageCount = -1;
	int datePage = 1, datePageCount = -1;
	/**
	 * Request guards: set true when a request is sent, and while true loadShopData or
	 * loadProductPage skips sending another of the same kind.
	 */
	boolean shopInfoLoading, salesLoading, dateLoading;

	/**
	 * Fallback restored when a tab has no saved position of its own.
	 */
	ScrollPosition defaultScrollState;

	ArrayList<MYShopItemInfo> salesItems, dateItems;
	/**
	 * Number of list headers, 4 as added in onCreate; bindShopInfo drops it to 3 when it removes
	 * the slider header.
	 */
	int visibleHeaderCount = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_main);

		// The adapter receives these same list instances, and onItemClick reads from them by
		// position.
		salesItems = new ArrayList<MYShopItemInfo>();
		dateItems = new ArrayList<MYShopItemInfo>();

		inflater = LayoutInflater.from(this);
		pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
		listView = (PullToRefreshListView) findViewById(R.id.list);
		listView.setPtrEnabled(true);
		contactButton = (ImageView) findViewById(R.id.contactSeller);
		contactButton.setOnClickListener(this);
		header = (CommonHeader) findViewById(R.id.commonHeader);
		header.setOnClickListener(this);
		header.getLeftButton().setOnClickListener(new BackClickListener(this));
		int padding = UiUtils.dpToPx(10f);
		header.getLeftContainer().setPadding(padding, 0, 0, 0);
		header.getLeftButton().setBackgroundResource(R.drawable.btn_product_detail_title_bar_back);
		// The loading view wraps the list and covers it with the loading state until data arrives;
		// the activity is registered so that onEventErrorRefresh can rerun loadShopData.
		pageLoadingView.setContentView(listView);

		pageLoadingView.subscribeRefreshEvent(this);
		pageLoadingView.showLoading();
		floatTab = (FloatTabView) findViewById(R.id.switch_header);

		shopInfoHeader = inflater.inflate(R.layout.shop_header1, null);
		shopNameView = (TextView) shopInfoHeader.findViewById(R.id.shopName);
		goodsCountView = (TextView) shopInfoHeader.findViewById(R.id.goods);
		orderCountView = (TextView) shopInfoHeader.findViewById(R.id.sellQuantity);
		collectedCountView = (TextView) shopInfoHeader.findViewById(R.id.collected);
		shopBackgroundView = (SimpleDraweeView) shopInfoHeader.findViewById(R.id.shopHeaderBg);

		infoHeaderView = inflater.inflate(R.layout.shop_header2, null);
		shopAvatarView = (SimpleDraweeView) infoHeaderView.findViewById(R.id.shopHeader);
		countryFlagView = (SimpleDraweeView) infoHeaderView.findViewById(R.id.countryFlag);
		countryView = (TextView) infoHeaderView.findViewById(R.id.country);
		cityView = (TextView) infoHeaderView.findViewById(R.id.city);
		verifyView = (TextView) infoHeaderView.findViewById(R.id.verify);
		verifyView.setOnClickListener(this);
		securityView = (TextView) infoHeaderView.findViewById(R.id.security);
		securityView.setOnClickListener(this);
        descriptionView = (TextView) infoHeaderView.findViewById(R.id.shopDescription);

		slideHeaderView = inflater.inflate(R.layout.shop_header3, null);
		slideImage = (MYSlideImageView) slideHeaderView.findViewById(R.id.mSlideView);
		slideImage.setLoopSlide(true);
		slideImage.setAutoPlay(true);
		slideImage.setStrategy(new RecommendPagerStrategy(this));
		slideHeaderTab = inflater.inflate(R.layout.shop_header_tab, null);
		headerTabView = (FloatTabView) slideHeaderTab.findViewById(R.id.switch_header);
		// Added in this order, so the banner is header 0, info 1, slider 2 and tab bar 3, all as
		// non-selectable headers.
		listView.getRefreshableView().addHeaderView(shopInfoHeader, null, false);
		listView.getRefreshableView().addHeaderView(infoHeaderView, null, false);
		listView.getRefreshableView().addHeaderView(slideHeaderView, null, false);
		listView.getRefreshableView().addHeaderView(slideHeaderTab, null, false);
		slideHeaderTab.setVisibility(View.GONE);

		headerTabView.setLeftAction(R.string.shop_cshop_tab_favoritev, this);
		headerTabView.setRightAction(R.string.shop_cshop_tab_newest, this);
		floatTab.setLeftAction(R.string.shop_cshop_tab_favoritev, this);
		floatTab.getLeftView().setBackgroundColor(Color.WHITE);
		floatTab.setRightAction(R.string.shop_cshop_tab_newest, this);
		floatTab.getRightView().setBackgroundColor(Color.WHITE);
		// Top padding equal to the header's measured height places the floating tabs just below
		// the title bar.
		floatTab.setPadding(0, UiUtils.measureHeight(header), 0, 0);

		adapter = new ShopItemAdapter(this, salesItems, dateItems);
		listView.setAdapter(adapter);
		// The sort type is already "sales" when switchToSalesTab runs, so that call returns at
		// once and leaves the tabs and scroll alone.
		adapter.setSortType("sales");
		switchToSalesTab();

		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnLoadMoreListener(new LoadMoreListener(this));
		listView.setOnScrollListener(new ScrollListener(this));

		verifyPopupView = inflater.inflate(R.layout.shop_verify_pop, null);
		// Measured with unspecified specs so the popup's size is known before it is first
		// positioned.
		verifyPopupView.measure(0,0);
		verifyText = (TextView) verifyPopupView.findViewById(R.id.verifyDescription);
		verifyPopup = new PopupWindow(verifyPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		verifyPopup.setOutsideTouchable(true);
		verifyPopup.setFocusable(true);
		// Transparent background; PopupWindow needs a background for outside touches to dismiss it
		// on older Android releases.
		verifyPopup.setBackgroundDrawable(new ColorDrawable(0));

		// A data URI wins: its id query parameter is used, and the shopId extra is read only when
		// the intent has no URI. A missing or empty id jumps to the catch, which finishes the
		// activity and shows a toast.
		try {
			Intent intent = getIntent();
			Uri data = getIntent().getData();
			if (data != null) {
				shopId = data.getQueryParameter("id");
			} else {
				shopId = intent.getStringExtra("shopId");
			}
			
			if(TextUtils.isEmpty(shopId)) throw new Exception();
			currencySymbol = "";
			loadShopData();
		} catch (Exception e) {
			e.printStackTrace();
			finish();
			AppUtils.showToast(R.string.shop_cshop_noshop_exception_string);
		}
	}

    /**
     * Does nothing if sales is already active. Otherwise it saves the date tab's position (only
     * while floatTab is shown), switches the adapter, restores the sales position or
     * defaultScrollState, and moves both tab bars to the left. The float_tab_right branch in
     * onClick mirrors this.
     */
    private void switchToSalesTab() {
        if (!"sales".equals(adapter.getSortType())) {
            if (floatTab.isShown()) {
                dateScrollState = UiUtils.getScrollPosition(listView.getRefreshableView());
            }
            adapter.setSortType("sales");
			adapter.notifyDataSetChanged();
            ScrollPosition position = salesScrollState == null ? defaultScrollState : salesScrollState;
            // The same floatTab.isShown() condition as the save above decides whether the position
            // is restored.
            UiUtils.restoreScrollPositionIf(listView.getRefreshableView(), position, floatTab.isShown());

			headerTabView.switchToLeft();
			floatTab.switchToLeft();
        }
    }

    /**
     * Reloads the shop detail and page 1 of both orders. The detail request is skipped while one
     * is pending, and loadProductPage guards each order the same way. The page counters are reset
     * to 1 even when the request is skipped.
     */
    final void loadShopData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("shop_id", shopId);

        if (!shopInfoLoading) {
            shopInfoLoading = true;
            ShopApi.loadShopDetail(params, new MainDataCallback(this));
        }

        salesPage = 1;
        loadProductPage(salesPage, "sales");

        datePage = 1;
        loadProductPage(datePage, "date");
    }
	
	public void onEventErrorRefresh() {
		loadShopData();
	}

	/**
	 * Requests one page for the given order. While that order's request is pending a second call
	 * returns without sending; an order other than "sales" or "date" has no guard and is always
	 * sent. ProductListCallback is given the order and page along with the activity.
	 */
	final void loadProductPage(int page, String order) {
		if ("sales".equals(order)) {
			if (salesLoading) return;
			salesLoading = true;
		} else if ("date".equals(order)) {
			if (dateLoading) return;
			dateLoading = true;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("type", "normal");
		params.put("shop_id", shopId);
		params.put("order", order);
		params.put("page", page);
		ShopApi.loadProductList(params, new ProductListCallback(this, order, page));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// With customer_type 0, service_url opens in a web view; any other value starts an
			// in-app chat with customer_id. Nothing happens before shopData with shop_info has
			// loaded, or when the needed field is null.
			case R.id.contactSeller:
				if (shopData != null && shopData.content != null && shopData.content.shop_info != null) {
					if (shopData.content.shop_info.customer_type == 0) {
						if (shopData.content.shop_info.service_url != null) {
							ActivityLauncher.openWebView(this, shopData.content.shop_info.service_url);
						}
					} else {
						if (shopData.content.shop_info.customer_id != null) {
							CustomerServiceChat.startChatWithSkill(shopData.content.shop_info.customer_id, "", new ServiceCardBuilder().asBuilder()
									.setOrderCode(getString(R.string.shop_cshop_custom_service_title)+shopData.content.shop_info.shop_name)
									.setCreateTime(CustomerServiceChat.itemBaseUrl)
									.setStatusName(UserSession.getCurrentUser()==null?"":UserSession.getCurrentUser().icon),
									this);
						}
					}
				}
				break;
			case R.id.float_tab_left:
				switchToSalesTab();
				break;
			case R.id.float_tab_right:
				// Mirror of switchToSalesTab for "date": saves the sales position, restores the
				// date position or the default, then moves both tab bars right.
				if (!"date".equals(adapter.getSortType())) {
                    if (floatTab.isShown()) {
                        salesScrollState = UiUtils.getScrollPosition(listView.getRefreshableView());
                    }
					adapter.setSortType("date");
                    adapter.notifyDataSetChanged();
                    ScrollPosition position = dateScrollState == null ? defaultScrollState : dateScrollState;
                    UiUtils.restoreScrollPositionIf(listView.getRefreshableView(), position, floatTab.isShown());

					headerTabView.switchToRight();
					floatTab.switchToRight();
				}
				break;
			// Both badges share one popup: its text comes from the tapped badge's description, and
			// the tap is ignored when that verify object or its description is null.
			case R.id.verify:
			case R.id.security:
                if (shopData != null && shopData.content != null && shopData.content.shop_info != null) {
					int[] locations = new int[2];
					v.getLocationOnScreen(locations);
					if(v == verifyView) {
                        if (shopData.content.shop_info.shop_verify == null) {
                            return;
                        }
						if(shopData.content.shop_info.shop_verify.description!=null){
							verifyText.setText(shopData.content.shop_info.shop_verify.description);
						}else{
                            return;
                        }

					}else if(v == securityView) {
                        if (shopData.content.shop_info.secure_verify == null) {
                            return;
                        }
						if(shopData.content.shop_info.secure_verify.description!=null){
							verifyText.setText(shopData.content.shop_info.secure_verify.description);
						}else{
                            return;
                        }
					}

					// Measured again after setText so the size matches the new text. Example: a
					// 200 px badge at screen x 100 with a 300 px popup gives x = 100 + (200 - 300)
					// / 2 = 50, centring it, and y is the badge top minus the popup height, so it
					// sits just above.
					verifyPopupView.measure(0,0);
					verifyPopup.showAtLocation(v, 0,locations[0]+(v.getWidth()-verifyPopup.getContentView().getMeasuredWidth())/2,locations[1]-verifyPopup.getContentView().getMeasuredHeight());
				}
				break;
		}
	}

	/**
	 * Scratch rectangle reused by isTouchInView on every touch event.
	 */
	private Rect hitRect = new Rect();
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isTouchInView(header.getLeftButton(), (int) ev.getX(), (int) ev.getY())) {
            return super.dispatchTouchEvent(ev);
        } if (isTouchInView(contactButton, (int) ev.getX(), (int) ev.getY())) {
			return super.dispatchTouchEvent(ev);
		} else if (isTouchInView(floatTab, (int) ev.getX(), (int) ev.getY())) {
			return super.dispatchTouchEvent(ev);
		} else if (isTouchInView(slideImage, (int) ev.getX(), (int) ev.getY()) && slideImage.getDataCount() > 1) {
			return pageLoadingView.dispatchTouchEvent(ev);
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

    /**
     * Builds the view's screen bounds: the drawing rect gives its size and the screen location
     * moves it into place. Example: a 100 by 40 view at screen (20, 300) with zero scroll gives
     * left 20, top 300, right 120, bottom 340.
     */
    private boolean isTouchInView(View view, int xPosition, int yPosition) {
        view.getDrawingRect(hitRect);
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        hitRect.left = locations[0];
        hitRect.top = locations[1];
        hitRect.right += locations[0];
        hitRect.bottom += locations[1];
        return hitRect.contains(xPosition, yPosition);
    }

	@Override
	protected void onPause() {
		super.onPause();
		slideImage.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Hidden while stopped; onResume shows it again.
		header.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();

		Analytics.addPageParam(this, "", shopId, mUuid);

		slideImage.onResume();
		header.setVisibility(View.VISIBLE);

		// Once data has loaded, lastTitleAlpha is reset to -1 so the next title-bar update
		// repaints, and ScrollRunnable is posted to run 5 ms later.
		if (shopData != null) {
			lastTitleAlpha = -1;
			handler.postDelayed(new ScrollRunnable(this), 5);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// These are the same lists the adapter was given, so the adapter's data is emptied too.
		if (salesItems != null) {
			salesItems.clear();
		}
		if (dateItems != null) {
			dateItems.clear();
		}
	}

    private Handler handler = new Handler();

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The product comes from the list matching the adapter's sort type, with position used as
		// the index; for any other sort type productId stays null and the click is ignored.
		String productId = null;
		if ("sales".equals(adapter.getSortType())) {
			productId = salesItems.get(position).itemInfo.id;
		} else if ("date".equals(adapter.getSortType())) {
			productId = dateItems.get(position).itemInfo.id;
		}

		if (TextUtils.isEmpty(productId)) {
			return; // 不知道是啥类型
		}
		ActivityLauncher.openProductDetail(this, productId);
	}

	/**
	 * Puts the currency symbol before the formatted price and sets 23 sp on everything after the
	 * symbol's first character. With currencySymbol empty, as onCreate sets it, indexOf returns 0
	 * and the span starts at 1. Example: if formatPrice gives "99.00", "9.00" is enlarged and the
	 * first "9" keeps its normal size.
	 */
	static SpannableString buildPriceText(ShopMainActivity activity, double price) {
		String text = activity.currencySymbol + PriceUtils.formatPrice(price);
		SpannableString spannable = new SpannableString(text);
		spannable.setSpan(new AbsoluteSizeSpan(UiUtils.spToPx(23f)), text.indexOf(activity.currencySymbol) + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	// fades the title bar in while the shop header scrolls out of view
	static void updateTitleBar(ShopMainActivity activity) {
		// The header's top goes negative as the list scrolls up, so its negation is the distance
		// scrolled.
		int scrollY = -activity.shopInfoHeader.getTop();
		int headerHeight = activity.header.getMeasuredHeight();
		int fadeRange = activity.shopInfoHeader.getHeight() - headerHeight;
		int alpha;
		// Alpha grows linearly over the header height minus the title-bar height. Example: a 400
		// px header and a 100 px title bar give fadeRange 300, and scrollY 150 gives 150 * 255 /
		// 300 = 127. Past the range, with a zero range, or once the header is no longer shown,
		// alpha is 255.
		if (scrollY < fadeRange && fadeRange != 0 && activity.shopInfoHeader.isShown()) {
			alpha = scrollY * 255 / fadeRange;
		} else {
			alpha = 255;
		}
		// Nothing is done when alpha has not changed. The shop name and bottom line appear only at
		// full opacity with a known name; every other alpha blanks the title.
		if (activity.lastTitleAlpha != alpha) {
			if (alpha == 255 && activity.shopData != null && activity.shopData.content != null
					&& activity.shopData.content.shop_info != null && activity.shopData.content.shop_info.shop_name != null) {
				activity.header.getTitleTextView().setText(activity.shopData.content.shop_info.shop_name);
				activity.header.setBottomLineVisible(true);
			} else {
				activity.header.getTitleTextView().setText("");
				activity.header.setBottomLineVisible(false);
			}
			UiUtils.setBackgroundColorAlpha(activity.header.getWholeView(), alpha, R.color.new_title_bar_bg);
			activity.header.getWholeView().invalidate();
			activity.lastTitleAlpha = alpha;
		}
	}

	/**
	 * Fills the headers from the shop-detail reply; a null dto or content leaves all views
	 * untouched. Each counter shows its number and label on two lines, such as "120", a line
	 * break, then the goods label.
	 */
	static void bindShopInfo(ShopMainActivity activity, CShopMainDTO dto) {
		if (dto != null && dto.content != null) {
			activity.goodsCountView.setText(dto.content.item_nums + "\n"
					+ activity.getString(R.string.shop_cshop_goods_string));
			activity.orderCountView.setText(dto.content.order_num + "\n"
					+ activity.getString(R.string.shop_cshop_order_string));
			activity.collectedCountView.setText(dto.content.collected_num + "\n"
					+ activity.getString(R.string.shop_cshop_collected_string));
			if (dto.content.shop_info != null) {
				ImageHelper.displayResized(dto.content.shop_info.signs_image, activity.shopBackgroundView, UiUtils.getScreenWidth(),
						activity.getResources().getDimensionPixelOffset(R.dimen.size400px));
				ImageHelper.display(dto.content.shop_info.shop_avatar, activity.shopAvatarView);
				ImageHelper.display(dto.content.shop_info.country_flag, activity.countryFlagView);
				if (dto.content.shop_info.country != null) {
					activity.countryView.setText(dto.content.shop_info.country);
				}
				if (dto.content.shop_info.city != null) {
					activity.cityView.setText(dto.content.shop_info.city);
				}
				if (dto.content.shop_info.shop_desc != null) {
					activity.descriptionView.setText(dto.content.shop_info.shop_desc);
				}
				// A badge is shown only when its verify object has a title; onClick also needs a
				// description before it opens the popup.
				if (dto.content.shop_info.shop_verify != null && dto.content.shop_info.shop_verify.title != null) {
					activity.verifyView.setVisibility(View.VISIBLE);
				} else {
					activity.verifyView.setVisibility(View.GONE);
				}
				if (dto.content.shop_info.secure_verify != null && dto.content.shop_info.secure_verify.title != null) {
					activity.securityView.setVisibility(View.VISIBLE);
				} else {
					activity.securityView.setVisibility(View.GONE);
				}
			} else {
				// Without shop_info the text fields are blanked and both badges hidden, while the
				// three images keep whatever they last showed.
				activity.countryView.setText("");
				activity.cityView.setText("");
				activity.descriptionView.setText("");
				activity.verifyView.setVisibility(View.GONE);
				activity.securityView.setVisibility(View.GONE);
			}
			// The contact button's visibility depends only on a non-empty service_url, whatever
			// customer_type the shop has.
			if (dto.content.shop_info != null && !TextUtils.isEmpty(dto.content.shop_info.service_url)) {
				activity.contactButton.setVisibility(View.VISIBLE);
			} else {
				activity.contactButton.setVisibility(View.GONE);
			}
			// With recommended items the slider gets them and the method returns early. Otherwise
			// the slider header is removed from the list and visibleHeaderCount drops from 4 to 3.
			if (dto.content.recommend_item != null && dto.content.recommend_item.size() > 0) {
				activity.slideImage.setData(dto.content.recommend_item);
				return;
			}
			activity.listView.getRefreshableView().removeHeaderView(activity.slideHeaderView);
			activity.visibleHeaderCount--;
		}
	}
}
