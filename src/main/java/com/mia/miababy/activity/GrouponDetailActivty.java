/*
 * Shows one group-buy order as a pull-to-refresh list with a web view footer and an action bar,
 * and handles joining, sharing, leaving by token and checkout. onResume starts a load through
 * showLoadingState when a user is logged in and no add-group dialog is open. loadDetail skips
 * calls while isRequesting is set, and refreshViews redraws the list and bar from grouponInfo.
 * Actions that need login store a target code with EventDispatcher before opening login, and
 * onEventLogin maps that code back to the action.
 */
package com.mia.miababy.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.GrouponApi.GrouponShareType;
import com.mia.miababy.api.GrouponShareParams;
import com.mia.miababy.api.ShareApi.SharePlatfromType;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.GrouponEstablish;
import com.mia.miababy.dto.ProductStock;
import com.mia.miababy.model.MYGrouponInfo;
import com.mia.miababy.model.MYProductStock;
import com.mia.miababy.module.base.ActivityFinishClickListener;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.groupon.GrouponDetailAdapter;
import com.mia.miababy.module.groupon.GrouponDetailCallback;
import com.mia.miababy.module.groupon.GrouponRequestTask;
import com.mia.miababy.module.groupon.GrouponShareCallback;
import com.mia.miababy.module.product.detail.view.ProductDetailWebView;
import com.mia.miababy.uiwidget.GrouponBottomBarView;
import com.mia.miababy.uiwidget.MYGrouponTipDialog;
import com.mia.miababy.uiwidget.ProductDetailRelativeSizeView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.EventDispatcher;

public class GrouponDetailActivty extends BaseActivity implements GrouponDetailCallback, PullToRefreshBase.OnRefreshListener<ListView>{

	String grouponId;
	private String grouponPassword;
	String grouponTitle;
	MYGrouponInfo grouponInfo;
	GrouponEstablish establishInfo;
	PullToRefreshListView listView;
	GrouponDetailAdapter adapter;
	CommonHeader header12;
	GrouponBottomBarView bottomBar;
	ProductDetailWebView webView;
	FrameLayout webContainer;
	MYGrouponTipDialog tokenDialog;
	public MYGrouponTipDialog groupDialog;
	boolean fromSource = false;
	int status = 0;
	public boolean isDialogShowing = false;
	PageLoadingView loadingView;

	private GrouponRequestTask listener;
	boolean isRequesting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupon_page);
		grouponId = this.getIntent().getStringExtra("grouponId");
		grouponPassword = this.getIntent().getStringExtra("grouponPassWord");
		this.fromSource = this.getIntent().getBooleanExtra("fromSource", false);
		this.status = this.getIntent().getIntExtra("status",0);
		this.grouponTitle = this.getIntent().getStringExtra("grouponTitle");
		// The web view sits inside its own FrameLayout so refreshViews can pad the container under
		// the bottom bar without touching the web view itself; it starts hidden.
		webContainer = new FrameLayout(this);
		webView = new ProductDetailWebView(this);
		this.webContainer.addView(this.webView);
		this.webView.setVisibility(View.GONE);
		this.listView  = (PullToRefreshListView) this.findViewById(R.id.list_view);
		this.loadingView = (PageLoadingView) this.findViewById(R.id.loadingview);
		this.loadingView.setContentView(this.listView);
		listView.getRefreshableView().addFooterView(this.webContainer);
		header12 = (CommonHeader) this.findViewById(R.id.header11);
		// Error retries from this loading view carry code 100, which onEventErrorRefresh checks
		// before reloading.
		this.loadingView.subscribeRefreshEvent(this, 100);
		this.bottomBar = (GrouponBottomBarView) this.findViewById(R.id.grouponBottomBarView);
		this.bottomBar.setGrouponBottomBarListener(new BottomBarListener(this));
		this.header12.getLeftButton().setOnClickListener(new ActivityFinishClickListener(this));
		this.header12.getRightButton().setVisibility(View.GONE);
		this.updateTitle();
		listView.setPtrEnabled(true);
		listView.setOnRefreshListener(this);
		this.adapter = new GrouponDetailAdapter(this,false);
		this.adapter.detailCallback = this;
		this.listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.addPageParam(this, "",this.grouponId ,this.mUuid);
		// Returning here while the add-group dialog is open, or with no logged-in user, does not
		// reset the screen to its loading state.
		if(this.isDialogShowing || UserSession.getCurrentUser() == null){
			return;
		}
		this.showLoadingState();
	}

	final void updateTitle(){
		header12.getTitleTextView().setText(grouponTitle == null ?"":grouponTitle);
	}

	/**
	 * Hides the web footer and bottom bar and clears the padding, so the screen shows only the
	 * loader until the detail arrives.
	 */
	final void showLoadingState(){
		this.loadingView.showLoading();
		this.webView.setVisibility(View.GONE);
		this.bottomBar.setVisibility(View.GONE);
		this.loadingView.setPadding(0,0,0,0);
		this.loadDetail();
	}

	private void loadDetail(){
		// Guards against overlapping requests, so a pull or retry while a load is in flight is
		// ignored. The flag is only set here, so something else must clear it before later loads
		// can run.
		if(isRequesting){
			return;
		}
		isRequesting = true;
		GrouponApi.loadGrouponDetail(this.grouponId, this.grouponPassword, new DetailCallback(this));
	}

	@Override
	public final void setTask(final GrouponRequestTask listener) {
		this.listener = listener;
	}

	@Override
	protected void onDestroy() {
		// The web view is torn down before super.onDestroy, and any stored request task is
		// cancelled after it.
		if(this.webView != null){
			this.webView.destroyWebView();
		}
		super.onDestroy();
		if(this.listener != null){
			this.listener.cancel();
		}
	}

	public void onEventErrorRefresh(Integer code) {
		if(code == 100){
			this.loadDetail();
		}
	}

	/**
	 * Codes match those stored before opening login: 4352 reopens the join-token dialog, 4353
	 * retries joining, and 1000 clears the list and reloads from scratch.
	 */
	public void onEventLogin(Integer i) {
		if(i == 4352){
			this.recordChannel();
		}

		if(i == 4353){
			this.joinGroupon();
		}

		if(i == 1000){
			this.loadingView.showLoading();
			this.loadingView.subscribeRefreshEvent(this);
			this.adapter.getDataList().clear();
			this.adapter.notifyDataSetChanged();
			this.webView.setVisibility(View.GONE);
			this.loadDetail();
		}
	}

	public void onEventShare(String s, SharePlatfromType type, boolean isGroup) {
		if(isGroup){
			this.isDialogShowing = false;
			// Any exception from dismiss, including groupDialog never having been created, is
			// printed instead of thrown.
			try {
				this.groupDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final void joinGroupon(){
		// When logged out, the join is postponed: code 4353 makes onEventLogin call this method
		// again after login.
		if(!UserSession.isLoggedIn()){
			EventDispatcher.setLoginTarget(this, 4353);
			ActivityNavigator.toLogin((Context) this);
		}else{
			this.showProgressLoading();
			// Needs grouponInfo from a finished detail load, because its groupon_id names the
			// group to join.
			GrouponApi.establishGroupon(this.grouponInfo.groupon_id, new JoinGrouponCallback(this));
		}
	}

	public final void recordChannel() {
		if (!UserSession.isLoggedIn()) {
			EventDispatcher.setLoginTarget(this, 4352);
			ActivityNavigator.toLogin((Context) this);
		} else {
			this.tokenDialog = new MYGrouponTipDialog(this);
			tokenDialog.setContentByInputToken();
			tokenDialog.setOnClickInputTokenListener(new JoinTokenDialogListener(this));
			tokenDialog.show();
		}
	}

	void showExitGroupDialog() {
		if (!UserSession.isLoggedIn()) {
			// This also stores 4352, so after login onEventLogin opens the join-token dialog
			// through recordChannel.
			EventDispatcher.setLoginTarget(this, 4352);
			ActivityNavigator.toLogin((Context) this);
		} else {
			this.tokenDialog = new MYGrouponTipDialog(this);
			tokenDialog.setContentInputTokenByExitGroup();
			tokenDialog.setOnClickInputTokenListener(new ExitGroupTokenListener(this));
			tokenDialog.show();
		}
	}

	public final void shareGroupon(boolean isAdd){
		this.showProgressLoading();
		GrouponShareParams params = new GrouponShareParams();
		params.grouponId = this.grouponInfo.groupon_id;
		params.grouponPassword = this.grouponInfo.groupon_password;
		params.shareType = GrouponShareType.common;
		GrouponApi.shareGroupon(params, new GrouponShareCallback(this,isAdd));
	}

	public final void shareSpecialGroupon(boolean isAdd){
		this.showProgressLoading();
		// Same request as shareGroupon, but with the special share type and the id and password
		// taken from establishInfo, so establishInfo must already be set.
		GrouponShareParams params = new GrouponShareParams();
		params.grouponId = this.establishInfo.groupon_id;
		params.grouponPassword = this.establishInfo.groupon_password;
		params.shareType = GrouponShareType.special;
		GrouponApi.shareGroupon(params, new GrouponShareCallback(this,isAdd));
	}

	public final void showAddGrouponDialog(){
		// Set before the dialog is shown so onResume skips reloading while it is up; onEventShare
		// clears it.
		this.isDialogShowing = true;
		this.groupDialog = new MYGrouponTipDialog(this);
		this.groupDialog.setContentByAddGroupon(this.establishInfo.groupon_password);
		this.groupDialog.setOnClickInputTokenListener(new AddGrouponTokenListener(this));
		this.groupDialog.setOnDismissListener(new DialogDismissListener(this));
		this.groupDialog.show();
	}

	public final void checkStock(){
		this.showProgressLoading();
		GrouponApi.getStock(grouponInfo.sku, new StockCheckCallback(this));
	}

	// Bottom dialog for picking a size before checkout
	void showSizeDialog(ProductStock stock) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(2130903242, null);
		ProductDetailRelativeSizeView sizeView = (ProductDetailRelativeSizeView) layout.findViewById(2131428216);
		sizeView.setRelativeProducts(this.grouponInfo.sku, null);
		// A total stock of zero or less marks the size picker as sold out.
		boolean soldOut = stock.getTotalStock() <= 0;
		sizeView.setSpecifications(stock.stocks, soldOut, true, "");
		sizeView.getBuyAmountRow().setVisibility(View.GONE);
		Button confirmButton = (Button) layout.findViewById(2131427473);
		confirmButton.setText(2131100029);
		int horizontalPadding = UiUtils.dpToPx(46.0F);
		int verticalPadding = UiUtils.dpToPx(10.0F);
		confirmButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
		Dialog dialog = new Dialog(this, 2131165293);
		dialog.setContentView(layout);
		Window window = dialog.getWindow();
		// Stretching the window to the display width and pinning it to the bottom turns the dialog
		// into a full-width bottom sheet, which a tap outside closes.
		dialog.getWindow().getAttributes().width = getWindowManager().getDefaultDisplay().getWidth();
		window.setGravity(Gravity.BOTTOM);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		confirmButton.setOnClickListener(new SizeConfirmClickListener(this, sizeView, confirmButton, dialog));
	}

	void checkout(MYProductStock stock) {
		CartApi.CartItemParams params = new CartApi.CartItemParams();
		params.itemId = this.grouponInfo.sku;
		params.itemSize = stock.size;
		params.quantity = 1;
		String grouponId = this.grouponInfo.groupon_id;
		String sku = this.grouponInfo.sku;
		String size = stock.size;
		// Checkout runs only when the group id, sku and chosen size are all non-empty; otherwise
		// the confirm tap does nothing.
		if (!TextUtils.isEmpty(grouponId) && !TextUtils.isEmpty(sku) && !TextUtils.isEmpty(size)) {
			GrouponApi.checkoutGroupon(grouponId, sku, size, new CheckoutCallback(this));
		}
	}

	public final void showShareTokenDialog() {
		// A local dialog, separate from the tokenDialog field, so showing it does not replace the
		// stored join or exit dialog.
		MYGrouponTipDialog tokenDialog = new MYGrouponTipDialog(this);
		tokenDialog.setContentByShareToken(grouponInfo.groupon_password);
		tokenDialog.setOnClickInputTokenListener(new ShareTokenDialogListener(this));
		tokenDialog.show();
	}


	@Override
	public final void refreshViews(){
		this.adapter.notifyDataSetChanged();
		this.bottomBar.onrefreshDataByDetail(this.grouponInfo);
		// Pads the web footer by the bottom bar's measured height so its end can scroll clear of
		// the bar, e.g. a 150 px bar gives 150 px of bottom padding.
		this.webContainer.setPadding(0,0,0, UiUtils.measureHeight(bottomBar));
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull reloads directly, without showLoadingState, so the current rows stay visible
		// during the request.
		this.loadDetail();
	}
}
