/*
 * Shows the user's current free-buy round in a pull-to-refresh scroll view with item info, buy
 * action, share, lottery codes and extra gift sections, all filled from one MYFreeBuyCurrent.
 * loadData fetches that object and loadDataDone pushes it into each section. Buy and share actions
 * arrive as events from the action and share views. When the user is logged out, the action's
 * request code is stored as a pending action and login is opened. After login, onEventLogin
 * reloads the data and resumes either the buy inside loadDataDone or the share once the share view
 * reports that it has loaded.
 */
package com.mia.miababy.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.android.volley.VolleyError;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.activity.BaseActivity;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiClient5;
import com.mia.miababy.api.AuthCallbackHolder;
import com.mia.miababy.api.QQShare;
import com.mia.miababy.api.RedBagShareHelper;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FreeBuyCurrent;
import com.mia.miababy.model.MYFreeBuy;
import com.mia.miababy.model.MYFreeBuyCurrent;
import com.mia.miababy.uiwidget.FreeBuyActionView;
import com.mia.miababy.uiwidget.FreeBuyExtraGiftView;
import com.mia.miababy.uiwidget.FreeBuyItemView;
import com.mia.miababy.uiwidget.FreeBuyLotteryCodesView;
import com.mia.miababy.uiwidget.FreeBuyShareView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.EventBus;
import com.mia.miababy.utils.ToastUtil;

public class FreeBuyCurrentFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ScrollView> {

	/**
	 * Request codes carried as the pending action through login and back into onEventLogin, where
	 * they select which action to resume.
	 */
	private static final int REQUEST_CODE_WECHAT = 0;
	private static final int REQUEST_CODE_MOMENTS = 1;
	private static final int REQUEST_CODE_WEIBO = 2;
	private static final int REQUEST_CODE_QZONE = 3;
	private static final int REQUEST_CODE_BUYING = 4;

	MYFreeBuyCurrent mCurrent;
	/**
	 * True from the start of a buy request until its onRequestFinish, which blocks repeated taps.
	 */
	boolean mIsBuying;

	PullToRefreshBase mScrollView;
	PageLoadingView mPageLoadingView;
	private FreeBuyItemView mInfoView;
	private FreeBuyActionView mActionView;
	private FreeBuyShareView mShareView;
	private FreeBuyLotteryCodesView mLotteryCodes;
	private FreeBuyExtraGiftView mExtraGiftView;

	/**
	 * Set when login finishes for a pending buy, so the next successful load continues the
	 * purchase once.
	 */
	private boolean mGoOnBuy;

	@Override
	public int getContentLayout() {
		return R.layout.freebuy_current_fragment;
	}

	@Override
	public void findViews(View view) {
		mScrollView = (PullToRefreshBase)view.findViewById(R.id.ptr_scrollview);
		mPageLoadingView = (PageLoadingView)view.findViewById(R.id.page_loading_view);
		mPageLoadingView.setContentView(mScrollView);

		mInfoView = (FreeBuyItemView)view.findViewById(R.id.freebuy_current_item_info);
		mInfoView.setCurrent();

		mActionView = (FreeBuyActionView)view.findViewById(R.id.freebuy_action_view);
		mShareView = (FreeBuyShareView)view.findViewById(R.id.freebuy_share_view);
		mLotteryCodes = (FreeBuyLotteryCodesView)view.findViewById(R.id.freebuy_lottery_codes_view);
		mExtraGiftView = (FreeBuyExtraGiftView)view.findViewById(R.id.freebuy_extra_gift_view);
	}

	@Override
	public void setListeners() {
		mScrollView.setOnRefreshListener(this);
		mPageLoadingView.subscribeRefreshEvent(this);

		mShareView.subscribeEvent(this);
		mActionView.subscribeEvent(this);
	}

	@Override
	public void process() {
		mScrollView.setPtrEnabled(true);
		this.loadData();
	}

	private void loadData() {
		// Only the first load covers the page with the spinner; later reloads keep the current
		// data visible.
		if (mCurrent == null) {
			mPageLoadingView.showLoading();
		}
		ApiCallback<FreeBuyCurrent> responseListener = new ApiCallback<FreeBuyCurrent>() {
			@Override
			public void onNetworkFailure(VolleyError error) {
				// With no data yet the page shows the full-page error; with data already shown,
				// only a toast appears.
				if(mCurrent == null){
					mPageLoadingView.showNetworkError();
				}
				else{
					ToastUtil.showToast(2131100513);
				}
			}

			@Override
			public void onRequestSuccess(BaseDTO dto) {
				mPageLoadingView.showContent();
				loadDataDone(((FreeBuyCurrent)dto).current);
			}

			@Override
			public void onRequestFinish() {
				mScrollView.onRefreshComplete();
				mPageLoadingView.hideLoading();
			}
		};
		ApiClient5.get("https://api.shop.example/operation/userPanicBuyInfo/", FreeBuyCurrent.class, responseListener);
	}
	
	final void loadDataDone(MYFreeBuyCurrent current){
		mCurrent = current;
		// Every section except lottery codes takes the freeBuy part, and the lottery view gets the
		// whole object.
		mInfoView.setData(mCurrent.freeBuy);
		mActionView.setData(mCurrent.freeBuy);
		mShareView.setData(mCurrent.freeBuy);
		mLotteryCodes.setData(mCurrent);
		mExtraGiftView.setData(mCurrent.freeBuy.giftImage);

		// Cleared before the call because a successful buy calls loadDataDone again, and the flag
		// must not start a second buy.
		if(mGoOnBuy){
			mGoOnBuy = false;
			this.onEventAction();
		}
	}

    private boolean goLoginOnAction(int actionType){
    	// Returns true when it has redirected to login, so callers skip the action and let
    	// onEventLogin resume it.
    	if(!UserSession.isLoggedIn()){
			EventBus.setPendingAction(this, actionType);
			ActivityNavigator.openLogin((Context) getActivity());
			return true;
    	}
    	return false;
    }

	public void onEventAction(){
		// Also returns while a buy is already running.
		if(this.goLoginOnAction(REQUEST_CODE_BUYING) || mIsBuying){
			return;
		}

		mIsBuying = true;
		// Needs mCurrent from an earlier successful load for the item id below, and an attached
		// BaseActivity host for the progress dialog.
		BaseActivity activity = (BaseActivity)getActivity();
		activity.showProgress(activity.getString(R.string.waiting));
		ApiCallback<FreeBuyCurrent> responseListener = new ApiCallback<FreeBuyCurrent>() {
			@Override
			public void onRequestSuccess(BaseDTO dto) {
				ToastUtil.showToast(R.string.freebuy_buying_successed);
				loadDataDone(((FreeBuyCurrent)dto).current);
			}

			@Override
			public void onRequestFinish() {
				mIsBuying = false;
				// The host is read again because the fragment may have been detached while the
				// request ran.
				BaseActivity host = (BaseActivity) getActivity();
				if (host != null) {
					host.hideProgress();
				}
			}

			@Override
			protected boolean needShowError() {
				return true;
			}
		};
		RequestParam param = new RequestParam("id", ((MYFreeBuy)mCurrent.freeBuy).id);
		ApiClient5.get("https://api.shop.example/operation/userPanicBuy/", FreeBuyCurrent.class, responseListener, param);
	}

	public void onEventShareToWechat(){
		if(!this.goLoginOnAction(REQUEST_CODE_WECHAT)){
			RedBagShareHelper.share(mShareView.getShareInfo(), false);
		}
	}

	public void onEventShareToMoments(){
		if(!this.goLoginOnAction(REQUEST_CODE_MOMENTS)){
			RedBagShareHelper.share(mShareView.getShareInfo(), true);
		}
	}

	public void onEventShareToWeibo(){
		if(!this.goLoginOnAction(REQUEST_CODE_WEIBO)){
			AuthCallbackHolder.share(getActivity(), mShareView.getShareInfo());
		}
	}

	public void onEventShareToQQ(){
		if(!this.goLoginOnAction(REQUEST_CODE_QZONE)){
			QQShare.share(getActivity(), mShareView.getShareInfo());
		}
	}

	public void onEventErrorRefresh(){
		this.loadData();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		this.loadData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the item view's countdown together with the fragment.
		mInfoView.stopFreeBuyCountDown();
	}

	public void onEventLogin(Integer actionType){
		if(actionType != null){
			switch (actionType) {
				case REQUEST_CODE_WECHAT:
				case REQUEST_CODE_MOMENTS:
				case REQUEST_CODE_WEIBO:
				case REQUEST_CODE_QZONE:
					// For shares, the share view reports back through onEventShareLoadDone once it
					// has reloaded, and that method retries the share.
					mShareView.subscribeLoadDoneEvent(this);
					this.loadDataAfterLogin(actionType);
					break;
				case REQUEST_CODE_BUYING:
					mGoOnBuy = true;
					this.loadDataAfterLogin(actionType);
					break;
				default:
					break;
			}
		}
	}

	private void loadDataAfterLogin(Integer actionType){
		// Buying skips the share view refresh because it resumes through mGoOnBuy in loadDataDone
		// instead.
		if (actionType != REQUEST_CODE_BUYING) {
			mShareView.refreshView(actionType);
		}
		loadData();
	}

	public void onEventShareLoadDone(Integer actionType){
		// Unsubscribes first so the load-done event starts only one share.
		mShareView.subscribeLoadDoneEvent(null);
		switch (actionType) {
		case REQUEST_CODE_WECHAT:
			this.onEventShareToWechat();
			break;
		case REQUEST_CODE_MOMENTS:
			this.onEventShareToMoments();
			break;
		case REQUEST_CODE_WEIBO:
			this.onEventShareToWeibo();
			break;
		case REQUEST_CODE_QZONE:
			this.onEventShareToQQ();
			break;
		default:
			break;
		}
	}
}
