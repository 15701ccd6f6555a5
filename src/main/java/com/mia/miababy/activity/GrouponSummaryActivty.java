/*
 * Shows the summary page of one groupon. The id comes from the launching intent, a summary request
 * fills a list adapter, and a web view in the list footer plus a bottom action bar complete the
 * page. Joining and entering a join token both need a logged-in user; without one, a numeric login
 * action is recorded and the login screen opens, and onEventLogin replays the step when that
 * number comes back. Showing the password dialog sets paused, which stops onRestart from redrawing
 * the page until access$8500 or a free share clears it. The requesting flag lets only one summary
 * request run at a time.
 */
package com.mia.miababy.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.analytics.core.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.GrouponApi$GrouponShareType;
import com.mia.miababy.api.GrouponShareParams;
import com.mia.miababy.api.ShareApi$SharePlatfromType;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.GrouponEstablish;
import com.mia.miababy.dto.GrouponSummaryDto;
import com.mia.miababy.model.MYGrouponInfo;
import com.mia.miababy.network.MYGsonRequest;
import com.mia.miababy.uiwidget.GrouponBottomBarView;
import com.mia.miababy.uiwidget.MYGrouponTipDialog;
import com.mia.miababy.uiwidget.ProductDetailWebView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.EventBusUtil;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.viewholder.OnGrouponSummaryListener;
import com.mia.miababy.viewholder.RequestCancelable;

import java.util.HashMap;

public class GrouponSummaryActivty extends BaseActivity implements OnGrouponSummaryListener {

	/**
	 * Keeps the handle of the latest request so onDestroy can cancel it; a later call replaces the
	 * earlier handle without cancelling it.
	 */
	@Override
	public final void setRequestCancelable(RequestCancelable requestCancelable) {
		this.requestCancelable = requestCancelable;
	}

	private PullToRefreshListView refreshList;
	private RequestCancelable requestCancelable;
	com.mia.miababy.adapter.GrouponSummaryAdapter adapter;
	ProductDetailWebView webView;
	com.mia.miababy.uiwidget.GrouponBottomBarView bottomBar;
	FrameLayout footerContainer;
	PageLoadingView pageLoading;
	CommonHeader header13;
	String grouponTitle;
	/**
     * 活动ID
     */
    String grouponId;
    
    /**
     * 拼团组
     */
    GrouponEstablish establish;
    
    /**
     * 团信息
     */
    MYGrouponInfo grouponInfo;
    
    MYGrouponTipDialog tipDialog;
    MYGrouponTipDialog passwordDialog;
    
    /**
     * True while the password dialog is up; onRestart skips its redraw while it is set.
     */
    boolean paused = false; 
    /**
     * Guards requestSummary so only one summary request is in flight at once; access$7900 clears
     * it.
     */
    boolean requesting;
	
	/**
	 * Puts the page back in its loading state before the first summary request: the web view and
	 * bottom bar stay hidden until data arrives, and the loading view's padding is zeroed.
	 */
	final void recordChannel(){
	    pageLoading.showLoading();
	    this.webView.setVisibility(View.GONE);
        this.bottomBar.setVisibility(View.GONE);
        this.pageLoading.setPadding(0, 0, 0, 0);
	    requestSummary();
	}
	
	// 请求拼团分享信息
	static void access$6800(GrouponSummaryActivty activity, boolean shareDirectly) {
	    // Needs establish to be set, since its id and password go straight into the share
	    // parameters; shareDirectly is only handed on to the callback.
	    activity.showLoading();
	    GrouponShareParams params = new GrouponShareParams();
	    params.grouponId = activity.establish.groupon_id;
	    params.password = activity.establish.groupon_password;
	    params.shareType = GrouponApi$GrouponShareType.special;
	    GrouponApi.shareGroupon(params, new GrouponShareCallback(activity, shareDirectly));
	}
	
	// 通过口令参团
	static void access$7000(GrouponSummaryActivty activity, String token) {
	    // The token is passed to the callback as well as to the request.
	    activity.showLoading();
	    GrouponApi.joinByToken(token, new JoinByTokenCallback(activity, token));
	}
	
	final void updateTitle(){
		// A missing title shows as an empty header instead of the text null.
		header13.getTitleTextView().setText(grouponTitle == null ? "" : grouponTitle);
	}
	
	private void requestSummary(){
	    // A call made while a request is running is dropped, not queued.
	    if(!this.requesting){
	        this.requesting = true;
	        String grouponId = this.grouponId;
	        Class clazz = GrouponSummaryDto.class;
	        ApiCallback callback = new GrouponSummaryRequestCallback(this);
	        // The parsed result and any error both reach GrouponSummaryRequestCallback through its
	        // listeners.
	        MYGsonRequest request = new MYGsonRequest<>("http://api.storefront.example/groupon/summary/", clazz,
	                callback.getListener(), callback.getErrorListener());
	        HashMap map = new HashMap<>();
	        // The body is a JSON object with the single key groupon_id.
	        map.put("groupon_id", grouponId);
	        request.setBody(GsonUtil.getGson().toJson(map));
	        GrouponApi.sendRequest(request);
	    }
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.grouponsummaryactivty_layout);
        // The id comes from the grouponId extra; when that is absent the link's id query parameter
        // is used, and it stays null when neither exists.
        this.grouponId = this.getIntent().getStringExtra("grouponId");
        if (this.grouponId == null) {
			Uri data = this.getIntent().getData();
			if(data != null)	this.grouponId = data.getQueryParameter("id");
        }
        
        this.grouponTitle = this.getIntent().getStringExtra("grouponTitle");
        // The web view sits inside a plain FrameLayout used as the list footer, so the footer's
        // bottom padding can later be set to the bar height.
        this.footerContainer = new FrameLayout(this);
        this.webView = new ProductDetailWebView(this);
        this.footerContainer.addView(webView);
        this.webView.setVisibility(View.GONE);
        
        this.refreshList = (PullToRefreshListView) this.findViewById(R.id.refreshList);
        this.pageLoading = (PageLoadingView) this.findViewById(R.id.page_loading_view);
        this.pageLoading.setContentView(this.refreshList);
        
        this.refreshList.getRefreshableView().addFooterView(this.footerContainer);
        this.header13 = (CommonHeader) this.findViewById(R.id.header13);
        // Code 100 ties error-page retries to onEventErrorRefresh, which resends the summary
        // request.
        this.pageLoading.subscribeRefreshEvent(this, 100);
        this.bottomBar = (GrouponBottomBarView) this.findViewById(R.id.bottom_bar);
        this.bottomBar.setVisibility(View.VISIBLE);
        this.bottomBar.setGrouponBottomBarListener(new SummaryBottomBarListener(this));
        this.bottomBar.setVisibility(View.GONE);
        
        this.header13.getLeftButton().setOnClickListener(new GrouponSummaryBackClickListener(this));
        header13.getRightButton().setVisibility(View.GONE);
        this.updateTitle();
        
        // Pull-to-refresh is off; reloads come from the error-page retry or a login event instead.
        this.refreshList.setPtrEnabled(false);
        this.adapter = new com.mia.miababy.adapter.GrouponSummaryAdapter(this, true);
        // The adapter reports back through this class's OnGrouponSummaryListener methods, such as
        // refreshSummaryView and setRequestCancelable.
        this.adapter.listener = this;
        this.refreshList.setAdapter(this.adapter);
        // The first load starts only once every view and the adapter are in place.
        this.recordChannel();
	 }
	
	final void showInputTokenDialog(){
	    if(UserSession.isLoggedIn()){
	        this.tipDialog = new MYGrouponTipDialog(this);
	        this.tipDialog.setContentByInputToken();
	        this.tipDialog.setOnClickInputTokenListener(new InputTokenClickListener(this));
	        this.tipDialog.show();
	    } else {
            // 4352 is the code onEventLogin matches to open this dialog again when the login event
            // comes back.
            EventBusUtil.setLoginAction(this, Integer.valueOf(4352));
            ActivityNavigator.startLoginActivity((Context) this);
        }
	}
	
	final void joinGroupon(){
	    if(UserSession.isLoggedIn()){
            this.showLoading();
            // Requires grouponInfo to be loaded, since its groupon_id is read directly.
            GrouponApi.updateGrouponInfo(this.grouponInfo.groupon_id, new JoinGrouponCallback(this));
        } else {
            // 4353 makes onEventLogin call joinGroupon again once login is reported.
            EventBusUtil.setLoginAction(this, Integer.valueOf(4353));
            ActivityNavigator.startLoginActivity((Context) this);
        }
	    
	}
	
	// 请求结束，允许再次请求
	static boolean access$7900(GrouponSummaryActivty activity) {
	    activity.requesting = false;
	    return false;
	}
	
	// 弹出拼团口令对话框
	static void access$8200(GrouponSummaryActivty activity) {
	    // Set before the dialog shows so that an onRestart while it is up does not redraw the
	    // page.
	    activity.paused = true;
	    activity.passwordDialog = new MYGrouponTipDialog(activity);
	    // Requires establish, whose password fills the dialog.
	    activity.passwordDialog.setContentByAddGroupon(activity.establish.groupon_password);
	    activity.passwordDialog.setOnClickInputTokenListener(new AddGrouponClickListener(activity));
	    activity.passwordDialog.setOnDismissListener(new AddGrouponDismissListener(activity));
	    activity.passwordDialog.show();
	}
	
	static boolean access$8500(GrouponSummaryActivty activity) {
	    // Lets onRestart redraw again; the return value is always false.
	    activity.paused = false;
	    return false;
	}
	
	@Override
	protected void onDestroy() {
	    // The web view is torn down before super.onDestroy, and the pending request, if any, is
	    // cancelled afterwards.
	    if(this.webView != null){
	        this.webView.destroyWebView();
	    }
		super.onDestroy();
		if(this.requestCancelable != null){
			this.requestCancelable.cancel();
		}
	}
	
	public void onEventErrorRefresh(Integer flag) {
		// flag is unboxed here, so it must not be null; only the code 100 given in onCreate
		// triggers a reload.
		if(flag == 100){
		    requestSummary();
		}
	}
	
	public void onEventLogin(Integer flag) {
	    // 4353 and 4352 replay the step that the login screen interrupted; 1000 is checked
	    // separately and reloads the whole page.
	    if(flag == 4353) {
	        this.joinGroupon();
	    }else if(flag == 4352) {
	        this.showInputTokenDialog();
	    }
	    if(flag == 1000){
	        // Reload from scratch: loading view shown, old rows dropped and web view hidden before
	        // the new request, which requestSummary drops if one is still running.
	        this.pageLoading.showLoading();
	        this.pageLoading.subscribeRefreshEvent(this);
	        this.adapter.getDataList().clear();
	        this.adapter.notifyDataSetChanged();
	        this.webView.setVisibility(View.GONE);
	        this.requestSummary();
	    }
	}
	
	public void onEventShare(String url, ShareApi$SharePlatfromType platform,boolean shareForFree) {
		// Only a free share ends the password-dialog state; any exception from dismissing, such as
		// no dialog having been created, is printed and ignored.
		if(shareForFree){
			paused = false;
			try{
				passwordDialog.dismiss();	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Redraws the page on return unless paused is set, using the same steps as
		// refreshSummaryView.
		if(!this.paused){
			this.adapter.notifyDataSetChanged();
	        this.bottomBar.onrefreshDataBySumamry(this.grouponInfo);
	        this.footerContainer.setPadding(0, 0, 0, UiUtils.measureHeight(this.bottomBar));
		}
	}
	
	@Override
	public final void refreshSummaryView() {
		this.adapter.notifyDataSetChanged();
        this.bottomBar.onrefreshDataBySumamry(this.grouponInfo);
        // Bottom padding equal to the bar's measured height keeps the end of the footer web view
        // from lying under the bar.
        this.footerContainer.setPadding(0, 0, 0, UiUtils.measureHeight(this.bottomBar));
	}
	
	/**
	 * 页面打点使用
	 */
	@Override
	protected void onResume() {
	    super.onResume();
	    // Reports the page with grouponId and the inherited pageId; the second argument is an
	    // empty string.
	    Analytics.onPageResume(this, "", this.grouponId, this.pageId);
	}
}
