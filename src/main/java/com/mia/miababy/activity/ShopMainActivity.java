/*
 * Drives a shop's main page: a pull-to-refresh list with four header views (stats, shop info,
 * recommendation slider, a copy of the tab bar) above items in either sales or date order.
 * onCreate builds the headers, resolves the shop id from a deep-link query or an extra, and calls
 * loadData, which requests the shop profile and page 1 of both orders. bindShopData draws a
 * profile onto the headers, and updateHeaderAlpha fades the title bar in as the list scrolls. Both
 * orders share one ShopItemAdapter, and switching between them saves and restores a separate
 * scroll position for each mode.
 */
package com.mia.miababy.activity;

import android.content.Context;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.tracker.Analytics;
import com.mia.commons.model.ScrollPosition;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.ShopItemAdapter;
import com.mia.miababy.api.ApiClient3;
import com.mia.miababy.dto.CShopMainDTO;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYShopItemInfo;
import com.mia.miababy.uiwidget.FloatTabView;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.PriceUtil;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 店铺主页
 */
public class ShopMainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	
	TextView shopDescView;
	View recommendHeader;
	View tabHeader;
	PullToRefreshListView listView;
	ShopItemAdapter adapter;
	LayoutInflater inflater;
	View statsHeader;
	TextView itemNumsView;
	TextView orderNumView;
	TextView collectedNumView;
	SimpleDraweeView signsImage;
	private View shopInfoHeader;
	SimpleDraweeView avatarImage;
	SimpleDraweeView flagImage;
	TextView shopVerifyView;
	TextView secureVerifyView;
	TextView countryView;
	TextView cityView;
	FloatTabView headerTabView;
	FloatTabView tabView;
	ImageView serviceButton;
	
	private View popupView;
	private PopupWindow popupWindow;
	private TextView popupText;
	
	CommonHeader header34;

	PageLoadingView pageLoadingView;
	
	/**
	 * Shop profile; null until assigned, so the title, popups and service link read through it
	 * with a null check at every level.
	 */
	CShopMainDTO shopData;
	private final String tag = "ShopMainActivity";
	
	private TextView titleView;
	MYSlideImageView recommendSlider;
	
	/**
	 * Put in front of each formatted price by buildPriceText.
	 */
	String pricePrefix;
	
	/**
	 * Fallback position used when switching to a mode with no saved position; the date and sales
	 * positions below are captured only while tabView is shown.
	 */
	ScrollPosition defaultScrollState;
	private ScrollPosition dateScrollState;
	private ScrollPosition salesScrollState;
	
	/**
	 * Backing lists for the two orders, handed to the adapter in onCreate and emptied in
	 * onDestroy; onItemClick indexes into whichever one matches the adapter's mode.
	 */
	ArrayList<MYShopItemInfo> salesItems;
	ArrayList<MYShopItemInfo> dateItems;
	
	int pageIndex = -1;
	/**
	 * Set when a request of that kind starts; while a flag is set, loadData or loadPage skips a
	 * new request of the same kind.
	 */
	boolean shopInfoLoading;
	boolean salesLoading;
	boolean dateLoading;
	
	private String shopId = "";
	/**
	 * Alpha last applied to the title bar; onResume sets it to -1 so it no longer matches a 0–255
	 * value and the next update redraws.
	 */
	int lastAlpha = -1;

	/**
	 * Page counters per order; loadData resets both to 1 before requesting the first pages.
	 */
	int salesPage = 1;
	int pendingPage = -1;
	int datePage = 1;
	
	int lastRequestedPage = -1;
	
	/**
	 * Matches the four headers added in onCreate; bindShopData decrements it when it removes the
	 * recommendation header.
	 */
	int headerCount = 4;
	
	/**
	 * Scratch rectangle shared by every isPointInView call, so two hit tests running at once would
	 * overwrite each other.
	 */
	private Rect hitRect = new Rect();

	/**
	 * The size span starts one character after the position where the prefix begins and runs to
	 * the end, so that first character keeps its normal size and the rest is drawn at 23sp; with a
	 * one-character prefix and text "¥99.00", only "99.00" is enlarged.
	 */
	static SpannableString buildPriceText(ShopMainActivity activity, double price) {
	    String text = activity.pricePrefix + PriceUtil.formatPrice(price);
	    SpannableString spannable = new SpannableString(text);
	    spannable.setSpan(new AbsoluteSizeSpan(UiUtils.spToPx(23.0F)), text.indexOf(activity.pricePrefix) + 1, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
	    return spannable;
	}

	/**
	 * Despite its name, switches the list to sales order. It first saves the date scroll position,
	 * only while tabView is shown. It then rebinds the adapter and restores the sales position, or
	 * the default one. Both tab bars are moved to their left tab. It does nothing if sales is
	 * already the mode.
	 */
	private void recordChannel() {
	    if (!"sales".equals(adapter.getMode())) {
	        if (tabView.isShown()) {
                dateScrollState = UiUtils.getScrollPosition(listView.getRefreshableView());
            }
            adapter.setMode("sales");
            adapter.notifyDataSetChanged();
            ScrollPosition position = salesScrollState == null ? defaultScrollState : salesScrollState;
            UiUtils.restoreScrollPositionIf(listView.getRefreshableView(), position, tabView.isShown());
            headerTabView.switchToLeft();
            tabView.switchToLeft();
	    }
	}
	
	/**
	 * Created during construction, so it posts to the activity's main thread; onResume uses it to
	 * delay the header refresh.
	 */
	Handler handler = new Handler();
	
	/**
	 * Sends one page request for the given order. A "sales" or "date" request is dropped while the
	 * matching flag is set, and this method sets the flag but never clears it. Any other order
	 * string skips the guard entirely. The callback receives the order and page of this request.
	 */
	private void loadPage(int page, String order) {
	    
	    if ("sales".equals(order)) {
	        if (salesLoading) {
	            return;
	        }
	        salesLoading = true;
	    } else if ("date".equals(order)) {
            if (dateLoading) {
                return;
            }
            dateLoading = true;
        }
	    
	    HashMap<String, Object> param = new HashMap<String, Object>();
	    param.put("type", "normal");
	    param.put("shop_id", shopId);
	    param.put("order", order);
	    param.put("page", page);
	    
	    ApiClient3.requestShopItems(param, new ShopPageCallback(this, order, page));
    }
	
	/**
	 * Touches on the back button, service button or floating tab bar take normal dispatch, and
	 * these checks run first. A touch on the recommendation slider is handed to pageLoadingView
	 * instead, only when the slider holds more than one item. Everything else also takes normal
	 * dispatch.
	 */
	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
	    if (isPointInView(header34.getLeftButton(), (int)ev.getX(), (int)ev.getY())) {
	        return super.dispatchTouchEvent(ev);
	    }
	    if (isPointInView(serviceButton, (int)ev.getX(), (int)ev.getY())) {
            return super.dispatchTouchEvent(ev);
        }
	    if (isPointInView(tabView, (int)ev.getX(), (int)ev.getY())) {
            return super.dispatchTouchEvent(ev);
        }
	    if (isPointInView(recommendSlider, (int)ev.getX(), (int)ev.getY()) && recommendSlider.getDataCount() > 1) {
	        return pageLoadingView.dispatchTouchEvent(ev);
	    }
        return super.dispatchTouchEvent(ev);
    }
	
	/**
	 * Builds the view's bounds in screen coordinates: left/top become the on-screen position and
	 * right/bottom are shifted by it. With no scroll, a 50x40 view at (100,200) gives the rect
	 * (100,200,150,240).
	 */
	private boolean isPointInView(View view, int x, int y){
		view.getDrawingRect(hitRect);
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		hitRect.left = location[0];
		hitRect.top = location[1];
		hitRect.right += location[0];
		hitRect.bottom += location[1];
		return hitRect.contains(x, y);
	}

	/**
	 * Does nothing for a null DTO or content. Each count is shown above its label on a second
	 * line. A missing shop_info blanks the text fields and hides both badges. A badge is shown
	 * only when its title is non-null. The service button needs a non-empty URL.
	 */
	static void bindShopData(ShopMainActivity activity, CShopMainDTO dto) {
	    if (dto != null && dto.content != null) {
	        activity.itemNumsView.setText(dto.content.item_nums + "\n" + activity.getString(2131100529));
	        activity.orderNumView.setText(dto.content.order_num + "\n" + activity.getString(2131100531));
	        activity.collectedNumView.setText(dto.content.collected_num + "\n" + activity.getString(2131100528));
	        if (dto.content.shop_info != null) {
	            ImageLoader.loadImageWithSize(dto.content.shop_info.signs_image, activity.signsImage, UiUtils.getScreenWidth(),
	                    activity.getResources().getDimensionPixelOffset(2131231146));
	            ImageLoader.loadImage(dto.content.shop_info.shop_avatar, activity.avatarImage);
	            ImageLoader.loadImage(dto.content.shop_info.country_flag, activity.flagImage);
	            if (dto.content.shop_info.country != null) {
	                activity.countryView.setText(dto.content.shop_info.country);
	            }
	            if (dto.content.shop_info.city != null) {
	                activity.cityView.setText(dto.content.shop_info.city);
	            }
	            if (dto.content.shop_info.shop_desc != null) {
	                activity.shopDescView.setText(dto.content.shop_info.shop_desc);
	            }
	            if (dto.content.shop_info.shop_verify != null && dto.content.shop_info.shop_verify.title != null) {
	                activity.shopVerifyView.setVisibility(View.VISIBLE);
	            } else {
	                activity.shopVerifyView.setVisibility(View.GONE);
	            }
	            if (dto.content.shop_info.secure_verify != null && dto.content.shop_info.secure_verify.title != null) {
	                activity.secureVerifyView.setVisibility(View.VISIBLE);
	            } else {
	                activity.secureVerifyView.setVisibility(View.GONE);
	            }
	        } else {
	            activity.countryView.setText("");
	            activity.cityView.setText("");
	            activity.shopDescView.setText("");
	            activity.shopVerifyView.setVisibility(View.GONE);
	            activity.secureVerifyView.setVisibility(View.GONE);
	        }
	        if (dto.content.shop_info != null && dto.content.shop_info.service_url != null
	                && !dto.content.shop_info.service_url.isEmpty()) {
	            activity.serviceButton.setVisibility(View.VISIBLE);
	        } else {
	            activity.serviceButton.setVisibility(View.GONE);
	        }
	        if (dto.content.recommend_item != null && dto.content.recommend_item.size() > 0) {
	            activity.recommendSlider.setData(dto.content.recommend_item);
	        } else {
	            // Without recommendations the slider header is taken out of the list, and
	            // headerCount follows it so the header count stays in step.
	            activity.listView.getRefreshableView().removeHeaderView(activity.recommendHeader);
	            activity.headerCount--;
	        }
	    }
	}

	/**
	 * Reloads everything from the start: the profile request goes out only if none is pending,
	 * then both page counters reset to 1 and page 1 of each order is requested through loadPage's
	 * own guards.
	 */
	final void loadData() {
		
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("shop_id", this.shopId);
		
		if (!shopInfoLoading){
			shopInfoLoading = true;
			ApiClient3.request("", CShopMainDTO.class, new ShopDataCallback(this), param);
		}
		
		salesPage = 1;
		loadPage(this.salesPage, "sales");
		
		datePage = 1;
		loadPage(this.datePage, "date");
	}

	// 根据列表滚动位置调整标题栏的透明度和标题
	static void updateHeaderAlpha(ShopMainActivity activity) {
	    // scrollY is how far the stats header has scrolled above the list top, and range is how
	    // far it can scroll before its bottom meets the title bar. Example: stats header 600px
	    // tall, title bar 120px, range 480; with the top at -240, alpha = 240*255/480 = 127. A
	    // zero range, a hidden stats header or scrolling past range gives full opacity.
	    int scrollY = -activity.statsHeader.getTop();
	    int headerHeight = activity.header34.getMeasuredHeight();
	    int range = activity.statsHeader.getHeight() - headerHeight;
	    int alpha;
	    if (scrollY < range && range != 0 && activity.statsHeader.isShown()) {
	        alpha = scrollY * 255 / range;
	    } else {
	        alpha = 255;
	    }
	    // Work is skipped when the alpha is unchanged. The shop name and bottom line appear only
	    // at full opacity with a name present; otherwise the title is cleared.
	    if (activity.lastAlpha != alpha) {
	        if (alpha == 255 && activity.shopData != null && activity.shopData.content != null
	                && activity.shopData.content.shop_info != null && activity.shopData.content.shop_info.shop_name != null) {
	            activity.header34.getTitleTextView().setText(activity.shopData.content.shop_info.shop_name);
	            activity.header34.setBottomLineVisible(true);
	        } else {
	            activity.header34.getTitleTextView().setText("");
	            activity.header34.setBottomLineVisible(false);
	        }
	        UiUtils.setBackgroundColorAlpha(activity.header34.getWholeView(), alpha, 2131362026);
	        activity.header34.getWholeView().invalidate();
	        activity.lastAlpha = alpha;
	    }
	}
	
	/**
	 * A badge tap fills the popup with that badge's description and shows it. The service button
	 * opens the shop's service page. The two numeric ids switch the list between sales and date
	 * order.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.shop_verify_text: 
		case R.id.security_verify_text: {
		    
		    if (shopData != null && shopData.content != null && shopData.content.shop_info != null){
		        
		        int[] location = new int[2];
		        v.getLocationOnScreen(location);
		        
		        if (v == shopVerifyView){
		            if (shopData.content.shop_info.shop_verify != null && shopData.content.shop_info.shop_verify.description != null){
		                popupText.setText(shopData.content.shop_info.shop_verify.description);
		            }else{
		                // This break leaves the whole switch, so a badge without a description
		                // shows no popup.
		                break;
		            }
		            
		        }else if (v == secureVerifyView){
		            if (shopData.content.shop_info.secure_verify != null && shopData.content.shop_info.secure_verify.description != null){
		                popupText.setText(shopData.content.shop_info.secure_verify.description);
                    }else{
                        break;
                    }
		            
		        }
		        
		        // The popup is measured unconstrained, then centred over the badge and placed just
		        // above it. Example: badge at x=300, 100px wide, popup 200px wide gives xOffset
		        // (100-200)/2+300 = 250. Badge top at 800 and popup 60px tall give yOffset 740.
		        popupView.measure(0, 0);
		        int xOffset = (v.getWidth() - popupWindow.getContentView().getMeasuredWidth()) / 2;
		        xOffset += location[0];
		        int yOffset = location[1] - popupWindow.getContentView().getMeasuredHeight();
		        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, xOffset, yOffset);
		    }
		    break;
		}
		case R.id.service_button: {
		    if (shopData != null && shopData.content != null && shopData.content.shop_info != null && shopData.content.shop_info.service_url != null){
		        ActivityNavigator.openWebPage(this, shopData.content.shop_info.service_url);
		    }
            break;
        }
		case 2131428361: {
		    recordChannel();
			break;
		}
		case 2131428363: {
			// Mirror of recordChannel for date order: it saves the sales position while tabView is
			// shown, restores the date or default position and moves both tab bars right.
			if (!"date".equals(adapter.getMode())){
			    if (tabView.isShown()) {
	                salesScrollState = UiUtils.getScrollPosition(listView.getRefreshableView());
	            }
				adapter.setMode("date");
				adapter.notifyDataSetChanged();
				ScrollPosition position = dateScrollState == null ? defaultScrollState : dateScrollState;
				UiUtils.restoreScrollPositionIf(listView.getRefreshableView(), position, tabView.isShown());
				headerTabView.switchToRight();
				tabView.switchToRight();
			}
			break;
		}
		}
	}
	
	

	/**
	 * Views and headers are wired before the shop id is read, so an invalid id still finishes the
	 * activity after layout.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.setContentView(R.layout.activity_shop_main);
        
        salesItems = new ArrayList<MYShopItemInfo>();
        dateItems = new ArrayList<MYShopItemInfo>();
        inflater = LayoutInflater.from(this);
        
        this.pageLoadingView = (PageLoadingView)this.findViewById(R.id.page_loading_view);
        this.listView = (PullToRefreshListView)this.findViewById(R.id.shop_list);
        listView.setPtrEnabled(true);
        this.serviceButton = (ImageView)this.findViewById(R.id.service_button);
        serviceButton.setOnClickListener(this);
        this.header34 = (CommonHeader) this.findViewById(R.id.header3_4);
        header34.setOnClickListener(this);
        this.header34.getLeftButton().setOnClickListener(new BackClickListener(this));
        int leftRightPadding = UiUtils.dpToPx(10.0F);
        this.header34.getLeftContainer().setPadding(leftRightPadding, 0, 0, 0);
        this.header34.getLeftButton().setBackgroundResource(R.drawable.shop_back_button_bg);
        pageLoadingView.setContentView(this.listView);
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.showLoading();

        this.tabView = (FloatTabView) this.findViewById(R.id.shop_main_tab_view);
        
        //店铺信息header1
        this.statsHeader = this.inflater.inflate(R.layout.shop_stats_header, null);
        this.titleView = (TextView)this.statsHeader.findViewById(R.id.shop_main_title);
        this.itemNumsView = (TextView) this.statsHeader.findViewById(R.id.shop_item_number);
        this.orderNumView = (TextView) this.statsHeader.findViewById(R.id.shop_order_number);
        this.collectedNumView = (TextView) this.statsHeader.findViewById(R.id.shop_collection_number);
        this.signsImage = (SimpleDraweeView) this.statsHeader.findViewById(R.id.shop_coupon_image);
        
        //店铺信息header2
        this.shopInfoHeader = this.inflater.inflate(R.layout.shop_info_header, null);
        this.avatarImage = (SimpleDraweeView) this.shopInfoHeader.findViewById(R.id.shop_avatar_image);
        this.flagImage = (SimpleDraweeView) this.shopInfoHeader.findViewById(R.id.country_flag_icon);
        this.countryView = (TextView) this.shopInfoHeader.findViewById(R.id.shop_country_info);
        this.cityView = (TextView) this.shopInfoHeader.findViewById(R.id.shop_city_info);
        this.shopVerifyView = (TextView) this.shopInfoHeader.findViewById(R.id.shop_verify_text);
        this.shopVerifyView.setOnClickListener(this);
        this.secureVerifyView = (TextView) this.shopInfoHeader.findViewById(R.id.security_verify_text);
        this.secureVerifyView.setOnClickListener(this);
        this.shopDescView = (TextView) this.shopInfoHeader.findViewById(R.id.shop_description);
        
        //推荐商品
        this.recommendHeader = this.inflater.inflate(R.layout.activity_shop_recommend, null);
        recommendSlider = (MYSlideImageView)this.recommendHeader.findViewById(R.id.recommend_container);
        recommendSlider.setLoopSlide(true);
        recommendSlider.setAutoPlay(true);
        recommendSlider.setStrategy(new ShopSlideStrategy(this));
        
        //浮动的标签栏
        this.tabHeader = this.inflater.inflate(R.layout.shop_float_header, null);
        this.headerTabView = (FloatTabView) this.tabHeader.findViewById(R.id.shop_main_tab_view);
        
        // Insertion order fixes header order: stats, shop info, slider, tab bar. None of them is
        // selectable, so item clicks only come from product rows.
        this.listView.getRefreshableView().addHeaderView(this.statsHeader, null, false);
        this.listView.getRefreshableView().addHeaderView(this.shopInfoHeader, null, false);
        this.listView.getRefreshableView().addHeaderView(this.recommendHeader, null, false);
        this.listView.getRefreshableView().addHeaderView(this.tabHeader, null, false);
        
        // The in-list tab bar starts hidden; tabView is the separate bar outside the list.
        this.tabHeader.setVisibility(View.GONE);
        this.headerTabView.setLeftAction(R.string.shop_main_tab_sel, this);
        this.headerTabView.setRightAction(R.string.shop_main_tab_deal, this);
        
        this.tabView.setLeftAction(R.string.shop_main_tab_sel, this);
        this.tabView.getLeftView().setBackgroundColor(Color.WHITE);
        this.tabView.setRightAction(R.string.shop_main_tab_deal, this);
        this.tabView.getRightView().setBackgroundColor(Color.WHITE);
        // Top padding equal to the title bar's height keeps the floating tabs from sitting under
        // it.
        this.tabView.setPadding(0, UiUtils.measureHeight(header34), 0, 0);
        
        this.adapter = new ShopItemAdapter(this, salesItems, dateItems);
        listView.setAdapter(adapter);
        adapter.setMode("sales");
        recordChannel();
        
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnLoadMoreListener(new LoadMoreListener(this));
        listView.setOnScrollListener(new ScrollListener(this));

        popupView = this.inflater.inflate(R.layout.shop_main_verify_popup, null);
        popupView.measure(0, 0);
        popupText = (TextView) popupView.findViewById(R.id.popup_textview);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable plus a non-null transparent background lets a tap outside the popup
        // dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        
        try {
            Intent intent = this.getIntent();
            
            // A deep-link URI supplies the id in its "id" query parameter; otherwise the "shopId"
            // extra is used.
            Uri uri = this.getIntent().getData();
            if (uri != null) {
                this.shopId = uri.getQueryParameter("id");
            } else {
                this.shopId = intent.getStringExtra("shopId");
            }
            
            // An empty or null id, or any exception while loading, lands in the catch, which
            // closes the page and shows an error toast.
            if (TextUtils.isEmpty(this.shopId)) {
                throw new Exception();
            }
            
            pricePrefix = "";
            this.loadData();
            
        } catch (Exception e) {
            e.printStackTrace();
            this.finish();
            ToastUtil.show(R.string.invalid);
        }
    }
	
	/**
	 * Empties both item lists once the activity is torn down.
	 */
	@Override
    protected void onDestroy() {
        super.onDestroy();
        if (salesItems != null) {
            salesItems.clear();
        }
        if (dateItems != null) {
            dateItems.clear();
        }
	}


	/**
	 * Reruns the full load; the loading flags keep requests that are still pending from being
	 * duplicated.
	 */
	public void onEventErrorRefresh() {
		this.loadData();
	}
	
	/**
	 * The click position is used directly as an index into the list for the current mode, and
	 * itemInfo is cast to MYProductInfo. Product detail opens only when the id is non-empty.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		String itemId = null;
		
		if ("sales".equals(adapter.getMode())){
			itemId = ((MYProductInfo) salesItems.get(position).itemInfo).id;
		}else if ("date".equals(adapter.getMode())){
			itemId = ((MYProductInfo) dateItems.get(position).itemInfo).id;
		}
		
		if (!TextUtils.isEmpty(itemId)){
			ActivityNavigator.openProductDetail((Context) this, itemId);
		}
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		this.recommendSlider.onPause();
	}
	
	/**
	 * The title bar is made visible again after onStop hid it. Once a profile exists, lastAlpha is
	 * reset and a header refresh is posted 5 ms later.
	 */
	@Override
    protected void onResume() {
        super.onResume();
        Analytics.onPageResume(this, "", shopId, pageId);
        this.recommendSlider.onResume();
        this.header34.setVisibility(View.VISIBLE);
        if (this.shopData != null){
            this.lastAlpha = -1;
            handler.postDelayed(new HeaderRefreshRunnable(this), 5l);
        }
    }
	
	/**
	 * Hides the title bar while the page is not visible; onResume shows it again.
	 */
	@Override
    protected void onStop() {
        super.onStop();
        this.header34.setVisibility(View.GONE);
    }

}
