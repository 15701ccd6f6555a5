/*
 * Runs the shopping-cart screen: it loads the cart from the server, shows the rows under a banner
 * header and a message header, and keeps a bottom bar with the select-all box, the pay amount, the
 * discount and tax line and the checkout button. Every reload goes through
 * requestShoppingCartCount and then requestShoppingCartData. A successful response stores
 * mCurrentShowInfo and myCartCount, then refreshes the list, the home badge, the empty state and
 * the bar, in that order. Checkout may first show a tax confirmation, then calls
 * payForShoppingCart, which either opens CheckOutActivity or shows a dialog chosen by the error
 * code. The flags mIsVisible, mFirstRefresh and mGotoGlobalMarkActivity are shared across the
 * callbacks.
 */
package com.mia.miababy.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.daimajia.swipe.SwipeLayout;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.activity.BaseActivity;
import com.mia.miababy.activity.CheckOutActivity;
import com.mia.miababy.activity.HomeActivity;
import com.mia.miababy.adapter.CartItemChangeListener;
import com.mia.miababy.adapter.ShoppingCartAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiRequestManager2;
import com.mia.miababy.api.FollowApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.request.JsonRequest;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.model.CartTotalInfo;
import com.mia.miababy.model.MYCartCount;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.uiwidget.ListViewOnScrollHelper;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.ShoppingCartBannerHeadView;
import com.mia.miababy.uiwidget.ShoppingCartMessageHeadView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsHelper;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.util.DialogUtil;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.util.ListViewScrollListener;
import com.mia.miababy.utils.PriceFormatter;
import com.mia.miababy.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartFragment extends BaseFragment implements CartItemChangeListener, ListViewOnScrollHelper.OnScrollUpDownListener, PullToRefreshBase.OnRefreshListener<ListView> {

	PullToRefreshListView mShoppingCartListView;
	ShoppingCartAdapter mAdapter;
	CheckBox mSelectAllCheckBox;
	private CommonHeader mHeader;
	
	private ShoppingCartMessageHeadView mHeaderView;

	private TextView mCheckoutButton;// 结算按钮
	private RelativeLayout mCheckoutView;
	private TextView mPayPriceTextView;
	private TextView mReduceAndTaxInfoTextView;
	
	/**
	 * Cart content from the last successful response; it stays null until one arrives and is read
	 * by the list, the bar and the checkout button.
	 */
	ShoppingCartInfoContent mCurrentShowInfo;
	
	private ShoppingCartBannerHeadView mShoppingCartBannerHeadView;
	private PageLoadingView mPageLoadingView;

	/**
	 * Minimum time in milliseconds between two accepted pull-to-refresh requests.
	 */
	private static final long REQUEST_CART_INTERVAL = 2000;
	
	/**
	 * Time of the last accepted pull; it starts at 0, so the first pull always passes the interval
	 * check.
	 */
	private long mLastRequestCartTime;
	/**
	 * Set whenever the global mark screen is opened, so that the next onResume skips its cart
	 * reload once and then clears the flag.
	 */
	boolean mGotoGlobalMarkActivity;
	/**
	 * Counts from the last cart response, used for the home badge and to decide whether the
	 * checkout bar is shown.
	 */
	MYCartCount myCartCount;
	private View mBackView;
	/**
	 * True from onResume until onPause; cart responses that arrive while it is false are dropped.
	 */
	boolean mIsVisible = true;
	/**
	 * Set by each full refresh and cleared by the next successful cart response, which then loads
	 * the recommended products once.
	 */
	boolean mFirstRefresh = false;


	@Override
	public void findViews(View view) {
		initTitleBar(view);
		mBackView = view.findViewById(R.id.root_layout);
		mShoppingCartListView = (PullToRefreshListView) view.findViewById(R.id.shopping_cart_list_view);
		mShoppingCartListView.setPtrEnabled(true);
		mPageLoadingView = (PageLoadingView) view.findViewById(R.id.pageLoadingView);
		mPageLoadingView.setContentView(mShoppingCartListView);
		mPageLoadingView.subscribeRefreshEvent(this);
		mShoppingCartBannerHeadView = new ShoppingCartBannerHeadView(getActivity());
		mHeaderView = new ShoppingCartMessageHeadView(getActivity());
		// Both headers are added before setAdapter and are not selectable; the banner is added
		// first, so it sits above the message header.
		mShoppingCartListView.getRefreshableView().addHeaderView(mShoppingCartBannerHeadView, null, false);
		mShoppingCartListView.getRefreshableView().addHeaderView(mHeaderView, null, false);
		mAdapter = new ShoppingCartAdapter(getActivity(), 0);
		// Routes the adapter's CartItemChangeListener callbacks, such as selection and quantity
		// changes, back to this fragment.
		mAdapter.changeListener = this;
		mShoppingCartListView.setAdapter(mAdapter);
		mShoppingCartListView.setOnRefreshListener(this);
		mShoppingCartListView.setOnScrollListener(new ListViewScrollListener(this));
		initCheckoutView(view);
		
	}
	
	private void initCheckoutView(View view){
		mCheckoutView = (RelativeLayout) view.findViewById(R.id.shoppingcart_checkout_area);
		
		mSelectAllCheckBox = (CheckBox) mCheckoutView.findViewById(R.id.shoppingcart_select_all_check);
		mPayPriceTextView = (TextView) mCheckoutView.findViewById(R.id.shoppingcart_price);
		mCheckoutButton = (TextView) mCheckoutView.findViewById(R.id.shoppingcart_checkout_button);
		// The four bar widgets are looked up inside the checkout area rather than in the whole
		// layout.
		mReduceAndTaxInfoTextView=(TextView) mCheckoutView.findViewById(R.id.shoppingcart_amount_thrift_and_tax_info);
	}

	@Override
	public int getContentLayout() {
		return R.layout.fragment_shoppingcart;
	}

	public void initTitleBar(View view){
		mHeader = (CommonHeader) view.findViewById(R.id.header);
		if(mHeader != null){
			mHeader.getTitleTextView().setText(getString(R.string.shoppingcart_title));
			mHeader.getRightButton().setVisibility(View.GONE);
			// Inside HomeActivity the left header button is hidden; in other hosts it stays
			// visible.
			if(getActivity() instanceof HomeActivity){
				mHeader.getLeftButton().setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Retry handler registered through subscribeRefreshEvent; it shows the spinner only when no
	 * content is on screen yet, then reloads the cart and the banner and arms the recommendation
	 * load.
	 */
	public void onEventErrorRefresh() {
		if(!mPageLoadingView.isContentShow()){
			mPageLoadingView.showLoading();
		}
		requestShoppingCartCount(false);
		mShoppingCartBannerHeadView.requestAdData();
		mFirstRefresh = true;
	}

	/**
	 * Passes the warehouse id straight to the checkout request without the tax confirmation that
	 * the bottom button can show.
	 */
	public void onGotoCheckout(final String warehouseID){
	    payForShoppingCart(warehouseID);
	}
	
	/**
	 * Reached only from the checkout button after it has checked that cart_total and a non-empty
	 * tax_notice exist. Cancel just closes the dialog; continue starts checkout with no warehouse
	 * id.
	 */
	final void showContinuePayDialog(){
	    MYAlertDialog dialog = new MYAlertDialog(getActivity(), R.style.MYAlertDialogStyle);
	    dialog.setMessage(mCurrentShowInfo.cart_total.tax_notice);
	    dialog.setNegativeButton(ResourceStrings.getString(R.string.cancel, new Object[0]), null);
	    dialog.setPositiveButton(ResourceStrings.getString(R.string.continue_pay, new Object[0]), new DialogInterface.OnClickListener() {
	        
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	            dialog.dismiss();
	            payForShoppingCart(null);
	            
	        }
	    });
	    dialog.show();
	}
	
	@Override
	public void onGotoGlobalMarkActivity() {
		mGotoGlobalMarkActivity = true;
	}
	

	@Override
	public void onPause() {
		super.onPause();
		mIsVisible = false;
		mShoppingCartBannerHeadView.onPause();
	}

	/**
	 * When requestAllProducts is true the whole cart is reloaded, and running chooses whether the
	 * progress overlay is shown; otherwise the list is only redrawn from the adapter's current
	 * data.
	 */
	@Override
	public void onProductChange(boolean requestAllProducts, boolean running){
		if(requestAllProducts){
			requestShoppingCartCount(running);
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 选择、取消选择
	 */
	@Override
	public void onProductSelected(String item_id, String is_selected) {
		// The select-all box calls this with item_id "all". A failure or an error redraws the list
		// from the adapter's data without a reload; success reloads the whole cart with the
		// progress overlay, so totals and the bar follow the server.
		ApiRequestManager2.selectProduct(item_id, is_selected, new ApiCallback<BaseDTO>(){
			@Override
			public void onNetworkFailure(VolleyError error) {
				super.onNetworkFailure(error);
				if (getActivity() != null) {
					mAdapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public void onRequestError(BaseDTO paramBaseDTO) {
				if( getActivity()==null ){
					return;
				}
				// Code 524 opens the global mark screen and sets the flag, so returning from it
				// does not trigger another reload in onResume.
				if( paramBaseDTO!=null && paramBaseDTO.code==524){
					mGotoGlobalMarkActivity = true;
					ActivityNavigator.startGlobalMarkActivity(getActivity(), paramBaseDTO.alert);
				}
				mAdapter.notifyDataSetChanged();
			}
			@Override
			public void onRequestSuccess(BaseDTO paramBaseDTO) {
				super.onRequestSuccess(paramBaseDTO);
				if( getActivity()==null ){
					return;
				}
				requestShoppingCartCount(true);
			}
			
			@Override
			public boolean skipWaitingPage() {
				return true;
			}
		});
	}
	
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		long now = System.currentTimeMillis();
		// Throttles pulls: if one was accepted at time T, a pull at T+1500 is rejected because
		// 1500 < 2000, and one at T+2500 is accepted. Only accepted pulls update the timestamp.
		if(now - mLastRequestCartTime < REQUEST_CART_INTERVAL){	// 重复刷新
			// A rejected pull must still end the refresh indicator; posting the call runs it on a
			// later pass of the message loop, after this callback has returned.
			new Handler().post(new Runnable() {
				
				@Override
				public void run() {
					mShoppingCartListView.onRefreshComplete();
				}
			});
			return;
		}
		mLastRequestCartTime = now;
		requestShoppingCartCount(false);
		mShoppingCartBannerHeadView.requestAdData();
		mFirstRefresh =true;
	}

	
	@Override
	public void onResume() {
		super.onResume();
		mIsVisible =true;
		// Nothing reloads until getLazyLoadStatus() reports true; after a visit to the global mark
		// screen one reload is skipped and the flag is reset.
		if(getLazyLoadStatus()){
		    if(!mPageLoadingView.isContentShow()){
	            mPageLoadingView.showLoading();
	        }
	        if (mGotoGlobalMarkActivity){
	            mGotoGlobalMarkActivity = false;
	        }else{
	            requestShoppingCartCount(false);
	        }
		}
	}

	@Override
	public void onScrollDown(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}

	/**
	 * Scrolling up closes, with animation, every swipe row the adapter reports as open.
	 */
	@Override
	public void onScrollUp(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mAdapter!= null) {
			List<SwipeLayout> layouts = mAdapter.getOpenLayouts();
			if (layouts!= null) {
				for (SwipeLayout layout : layouts) {
					layout.close(true);
				}
			}
		}
	}

	@Override
	public void process() {
		// Unlike the retry and resume paths, the initial load always shows the loading page, even
		// if content is already on screen.
		mPageLoadingView.showLoading();
		requestShoppingCartCount(false);
		mShoppingCartBannerHeadView.requestAdData();
		mFirstRefresh = true;
	}

	/**
	 * Expects a non-null baseDTO, which its only caller checks. Codes in the refresh set show a
	 * dialog whose button reloads the cart with the progress overlay; codes in the no-refresh set
	 * show a dialog that only closes; 721 and 722 go to the limit dialog together with the code;
	 * 524 opens the global mark screen. Any other code shows nothing at all.
	 */
	public void processShoppingCartError(Context context, BaseDTO baseDTO){
		int errorCode = baseDTO.code;
		String message = baseDTO.alert;
		if (isRefreshCartErrorCode(errorCode)) {
            String messageFinal = message;
            DialogUtil.showAlertDialog(context, messageFinal, true, new DialogInterface.OnClickListener() {
                
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestShoppingCartCount(true);
                    dialog.dismiss();
                }
            });
        }else if(isNoRefreshCartErrorCode(errorCode)) {
            DialogUtil.showAlertDialog(context, message, false, new DialogInterface.OnClickListener() {
                
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }else if ( errorCode==721 || errorCode==722 ) {
        	DialogUtil.showLimitDialog(context, message, errorCode);
        } else if(errorCode == 524){
        	mGotoGlobalMarkActivity = true;
        	ActivityNavigator.startGlobalMarkActivity(getActivity(), message );
        }
	}

	/**
	 * Membership test only; a code in neither set falls through to the later branches of
	 * processShoppingCartError.
	 */
	private boolean isNoRefreshCartErrorCode(int errorCode){
        return errorCode == 710 || errorCode == 711 || errorCode == 712 || errorCode == 22009 || errorCode == 762;
    }

    private boolean isRefreshCartErrorCode(int errorCode){
        return errorCode == 621 || errorCode == 622 || errorCode == 623 || errorCode == 624 
                    || errorCode == 625 || errorCode == 626 || errorCode == 723 || errorCode == 726
                    || errorCode == 725 || errorCode== 703 || errorCode == 708 || errorCode == 702
                    || errorCode == 707 || errorCode == 720 || errorCode == 704 || errorCode == 705
                    || errorCode == 713 || errorCode == 724 || errorCode == 701 || errorCode == 22010;
    }
	

	/**
	 * 根据页面展示,刷新界面
	 */
	final void processCartInfo(){
		// Does nothing before the first successful response or once the fragment is detached from
		// its activity.
		if( mCurrentShowInfo == null || getActivity() == null ){
			return;
		}
		showShoppingCartContentView();
		mAdapter.setData(mCurrentShowInfo.row_infos, mCurrentShowInfo.invalid_item);
		mAdapter.notifyDataSetChanged();
		mHeaderView.processCartMessage(mCurrentShowInfo.cart_msgs);
		mHeaderView.setEmptyLayoutVisible(false);
	}
	
	final void processCheckoutInfo(CartTotalInfo cartTotalInfo){
	    // Reads myCartCount, which the success callback assigns just before calling this. The bar
	    // is shown if the total count is above 0 or the content reports products in the cart.
	    int count = myCartCount.getTotalCartCount();
	    boolean ret = (count > 0 || (mCurrentShowInfo!= null ? mCurrentShowInfo.hasProductInCart() : false));
		if (ret) {// 有商品
			mCheckoutView.setVisibility(View.VISIBLE);
			mSelectAllCheckBox.setChecked(cartTotalInfo.isSelectAll());
			// The amount is shown after a yen sign, formatted by PriceFormatter.
			mPayPriceTextView.setText("\u00A5" + PriceFormatter.format(cartTotalInfo.settle_amount.doubleValue()));
			
			if(cartTotalInfo.showTaxOrThriftPrice()){
				mReduceAndTaxInfoTextView.setVisibility(View.VISIBLE);
				StringBuilder sb=new StringBuilder();
				boolean showThriftPrice=cartTotalInfo.showThriftPrice();
				boolean showTaxPrice=cartTotalInfo.showTaxPrice();

				// When both parts are shown the line reads discount label, colon, yen amount, a
				// space, then tax label, colon, yen amount; either part can appear on its own.
				if(showThriftPrice){
					sb.append(getString(R.string.total_reduce_amount)).append(":");
					sb.append("\u00A5");
					sb.append(PriceFormatter.format(cartTotalInfo.thrift_price.doubleValue()));
				}
				if(showTaxPrice){
					//如果有减免金额了要补一个空格，没有就不补了
					if(showThriftPrice){
						sb.append(" ");
					}
					// Falls back to the generic tax label when the server sends no tax_name.
					String tax_name = TextUtils.isEmpty(cartTotalInfo.tax_name)?getString(R.string.order_pay_tax):cartTotalInfo.tax_name;
					sb.append(tax_name).append(":");
					sb.append("\u00A5");
					sb.append(PriceFormatter.format(cartTotalInfo.taxes_price.doubleValue()));
				}
				mReduceAndTaxInfoTextView.setText(sb.toString());
			}else{
				mReduceAndTaxInfoTextView.setVisibility(View.GONE);
			}
			
			StringBuilder result = new StringBuilder();
			result.append(getString(R.string.shoppingcart_settlement));
			// For example, with 3 selected the button reads the settlement label followed by "(3)"
			// and is enabled; with 0 it shows the label alone and is disabled.
			if ( cartTotalInfo.select_quantity>0 ) {
				result.append("(").append(cartTotalInfo.select_quantity).append(")");
				mCheckoutButton.setEnabled(true);
			} else {
				mCheckoutButton.setEnabled(false);
			}
			mCheckoutButton.setText(result.toString());
		} else {
			mCheckoutView.setVisibility(View.GONE);
		}
	}

	final void processRequestError(boolean isNetworkError, String message){
		// When content is already on screen it stays there and only a toast appears: a network
		// message, the server alert, or a fallback text if the alert is empty. Otherwise the whole
		// page switches to the error view and the bar is hidden.
		if(mPageLoadingView.isContentShow()){
			if (isNetworkError) {
				ToastUtil.showResource(2131100513);
			} else {
				if (TextUtils.isEmpty(message)) {
					ToastUtil.showResource(2131101180);
				} else {
					ToastUtil.show(message);
				}
			}
		} else {
			mPageLoadingView.showNetworkError();
			mCheckoutView.setVisibility(View.GONE);
		}
	}
	
	final void processShoppingCartCount(){
		// Handles an empty cart. It overrides the rows that processCartInfo has just set, hides
		// the message header, ends the pull indicator and the overlay, and turns the background
		// white. mCurrentShowInfo is already assigned by its only caller.
		if(!mCurrentShowInfo.hasProductInCart()){
			mShoppingCartListView.onRefreshComplete();
			((BaseActivity)getActivity()).dismissProgressLoading();
			showShoppingCartContentView();
			mHeaderView.hideAll();
			mAdapter.setData(null, null);
			mAdapter.notifyDataSetChanged();
			setContentViewColor();
		}
	}
	
	/**
	 * 获取购物车推荐商品
	 */
	final void requestRecommendProduct(String itemIDs) {
		// Receives the item ids of the current cart; needShowError returning false suppresses the
		// error UI. In both outcomes the background is recolored, because the adapter's row count
		// may have changed.
		FollowApi.getRecommendProducts(RecommendProductContent.RecommendType.cart, itemIDs, null, new ApiCallback<RecommendProduct>() {

			@Override
			protected boolean needShowError() {
				return false;
			}
			
			@Override
			public void onRequestError(BaseDTO baseDTO) {
				super.onRequestError(baseDTO);
				if(getActivity() != null){
					setContentViewColor();
				}
			}
			
			@Override
			public void onRequestSuccess(BaseDTO baseDTO) {
				super.onRequestSuccess(baseDTO);
				if(getActivity() != null){
					RecommendProduct recommendProduct = (RecommendProduct) baseDTO;
					mAdapter.recommendProducts = recommendProduct.content;
					mAdapter.notifyDataSetChanged();
					setContentViewColor();
				}
			}
		});
	}

	final void requestShoppingCartCount(boolean isProgressStage){
		// Every cart reload enters here; isProgressStage adds the activity's progress overlay,
		// which onRequestFinish dismisses.
		if (isProgressStage && getActivity() != null) {
			((BaseActivity)getActivity()).showProgressLoading();
		}
		requestShoppingCartData("https://api.shop.example/cart/info/");
	}

	private void requestShoppingCartData(String url){
		ApiCallback<ShoppingCartInfo> requestListener = new ApiCallback<ShoppingCartInfo>() {

			@Override
			public void onNetworkFailure(VolleyError error) {
				// Like the other callbacks, this one does nothing once the fragment is detached or
				// paused, so a failure that arrives in the background shows no error.
				if(getActivity()!=null && mIsVisible){
					processRequestError(true, null);
				}
			}
			
			@Override
			public void onRequestError(BaseDTO baseDTO) {
				if(getActivity()!=null && mIsVisible){
					if(baseDTO != null && baseDTO.code == 524){
						mGotoGlobalMarkActivity = true;
						ActivityNavigator.startGlobalMarkActivity(getActivity(), baseDTO.alert );
					}else{
						processRequestError(false, baseDTO == null ? null : baseDTO.alert);
					}
				}
			}
			
			@Override
			public void onRequestFinish() {
				// Ends both the pull indicator and the progress overlay after a success or a
				// failure, but only while the fragment is visible.
				super.onRequestFinish();
				if(getActivity()!=null && mIsVisible){
					mShoppingCartListView.onRefreshComplete();
					((BaseActivity)getActivity()).dismissProgressLoading();
				}
			}

			@Override
			public void onRequestSuccess(BaseDTO baseDTO) {
				super.onRequestSuccess(baseDTO);
				if (getActivity() == null) {
					return;
				}
				if (!mIsVisible) {
					Log.e("ShoppingCartFragment","fragment is deattach");
					return;
				}
				// The order matters: processCartInfo fills the rows, updateCartCount sets the
				// badge, processShoppingCartCount may clear the rows for an empty cart, and
				// processCheckoutInfo draws the bar from the new counts.
				mCurrentShowInfo = ((ShoppingCartInfo)baseDTO).content;
				myCartCount = mCurrentShowInfo.getMYCartCount();
				processCartInfo();
				updateCartCount();
				processShoppingCartCount();
				processCheckoutInfo(mCurrentShowInfo.cart_total);
                // mFirstRefresh is cleared only here, so after a failed full refresh the next
                // successful reload of any kind still loads the recommendations.
                if (mFirstRefresh) {
                    mFirstRefresh = false;
                    if(mCurrentShowInfo != null){
    					requestRecommendProduct(mCurrentShowInfo.getAllItemId());
    				}
                }
			}
			
			@Override
			public boolean skipWaitingPage() {
				return true;
			}
		};
		// An empty url builds the callback but sends no request.
		if(!TextUtils.isEmpty(url)){
			JsonRequest<ShoppingCartInfo> request = new JsonRequest<ShoppingCartInfo>(url, ShoppingCartInfo.class, requestListener.getListener(), requestListener.getErrorListener());
			ApiRequestManager2.addRequest(request);
		}
	}

	final void setContentViewColor(){
		if( mBackView != null ){
			// The background is gray while the adapter has rows and white when it has none.
			if( mAdapter.getCount() > 0 ){
				mBackView.setBackgroundColor(getResources().getColor(R.color.mia_gray));
			} else {
				mBackView.setBackgroundColor(getResources().getColor(R.color.white));
			}
		}
	}

	@Override
	public void setListeners() {
		mSelectAllCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// isChecked already holds the state after the click, so checked sends "1" with
				// analytics value 1, and unchecked sends "0" with analytics value 2.
				boolean check = mSelectAllCheckBox.isChecked();
				String isSelected = !check?"0":"1";
				onProductSelected("all", isSelected);
				AnalyticsUtil.onEventSelectedAllClick(check ? 1 : 2);
			}
		});
		mCheckoutButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // A non-empty tax notice means the user must confirm it in a dialog before
                // checkout starts.
                if(mCurrentShowInfo != null && mCurrentShowInfo.cart_total != null && !TextUtils.isEmpty(mCurrentShowInfo.cart_total.tax_notice)){
                    showContinuePayDialog();
                }else{
                    payForShoppingCart(null);
                }
            }
        });
	}
	
	/**
	 * 请求是否结算
	 */
	final void payForShoppingCart(final String warehouseID){
		// A logged-out user is sent to the login screen and no request is made.
		if(!UserSession.isLoggedIn()) {
			ActivityNavigator.startLoginActivity(getActivity());
			return ;
		}
		((BaseActivity)getActivity()).showProgressLoading();
		ApiCallback<OrderCheckoutInfo> calback=new ApiCallback<OrderCheckoutInfo>() {

			@Override
            public void onRequestError(BaseDTO baseDTO) {
                // Errors that arrive without a body, or after the fragment is detached, are
                // ignored.
                if (getActivity() != null && baseDTO != null) {
                    processShoppingCartError(getActivity(),(BaseDTO) baseDTO);
                }
            }
			
            @Override
            public void onRequestFinish() {
                super.onRequestFinish();
            	if(getActivity()!=null){
            		((BaseActivity)getActivity()).dismissProgressLoading();
            	}
            }

            @Override
            public void onRequestSuccess(BaseDTO baseDTO) {
                super.onRequestSuccess(baseDTO);
                if( getActivity()==null ||baseDTO==null) return;
                OrderCheckoutInfo orderPayInfo = (OrderCheckoutInfo) baseDTO;

                if ( orderPayInfo.content==null )  return;
                // If the server reports wrong items, a dialog lists them and closing it reloads
                // the cart. Otherwise the checkout screen opens with the returned content, marked
                // as a cart checkout with the given warehouse id attached.
                if ( orderPayInfo.content.hasWrongItems() ) {
                    DialogUtil.showWrongItemsDialog(getActivity(), orderPayInfo.content.wrong_items, new DialogInterface.OnClickListener() {
                        
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(dialog != null){
                                dialog.dismiss();
                                requestShoppingCartCount(false);
                            }
                        }
                    });
                } else {
                	AnalyticsUtil.onEventCheckoutClick();
                    String total_price = String.valueOf(orderPayInfo.content.cart_total.pay_price);
					AnalyticsHelper.trackCheckout();
					orderPayInfo.content.mWarehouseID=warehouseID;
					orderPayInfo.content.isDirectCheckout=false;
                    ActivityNavigator.startCheckOutActivity(getActivity(), orderPayInfo.content, CheckOutActivity.CheckoutType.Product);
                }
            }
        };
        JsonRequest<OrderCheckoutInfo> request =new JsonRequest<OrderCheckoutInfo>("https://api.shop.example/order/checkout/", OrderCheckoutInfo.class, calback.getListener(), calback.getErrorListener());
        // A null or empty warehouse id sends the request with no body set; for "12" the body is
        // {"warehouse_id":"12"}.
        if(!TextUtils.isEmpty(warehouseID)){
			Map<String,String> params=new HashMap();
			params.put("warehouse_id",warehouseID);
			request.setRequestBody(GsonUtil.getGson().toJson(params));
		}
        ApiRequestManager2.addRequest(request);
	}
	

	@Override
	public void scrollToTop() {
		if (mShoppingCartListView != null) {
			// Position 0 is the banner header, because ListView counts headers as positions.
			mShoppingCartListView.getRefreshableView().setSelection(0);
		}
	}
	private void showShoppingCartContentView(){
		mPageLoadingView.showContent();
	}
	final void updateCartCount(){
	    // Does nothing until the first response sets the counts; the total is pushed only to a
	    // HomeActivity host.
	    if(myCartCount!=null){
	        int count = myCartCount.getTotalCartCount();
	        if (getActivity() instanceof HomeActivity) {
	            ((HomeActivity)getActivity()).setCartCount(count);
	        }
	    }
	}

}
