/*
 * Shows the current free-buy event: item info, action panel, share panel, lottery codes and extra
 * gift. showData fills all of these from one MYFreeBuyCurrent. Loading starts lazily and repeats
 * on pull-to-refresh, on error retry and after login. Sharing and buying both need login:
 * checkLogin records a target code with EventDispatcher (0–3 for share channels, 4 for buying) and
 * opens login. onEventLogin then reloads, and for code 4 it sets pendingBuy so that showData
 * resumes the purchase. onActionClick ignores taps while loading is set, then requests the panic
 * buy for the current item id.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.FreeBuyApi;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.api.WeiboShare;
import com.mia.miababy.dto.FreeBuyCurrent;
import com.mia.miababy.model.MYFreeBuyCurrent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

public class FreeBuyCurrentFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ScrollView> ,FreeBuyActionView.OnActionClickListener{

    @Override
    public final int getLayoutResId() {
        return R.layout.free_buy_current;
    }

    PullToRefreshBase scrollView;
    PageLoadingView loadingView;
    FreeBuyItemView itemView;
    FreeBuyActionView actionView;
    FreeBuyShareView shareView;
    FreeBuyLotteryCodesView lotteryCodesView;
    FreeBuyExtraGiftView extraGiftView;
    /**
     * Null until the first showData; loadData uses this to decide whether to show the full-page
     * loader.
     */
    MYFreeBuyCurrent data;

    @Override
    public final void initView(View view) {
        this.scrollView = (PullToRefreshBase) view.findViewById(R.id.scroll_view);
        this.loadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        this.loadingView.setContentView(this.scrollView);

        this.itemView = (FreeBuyItemView) view.findViewById(R.id.free_buy_info);
        this.itemView.markPurchased();

        this.actionView = (FreeBuyActionView) view.findViewById(R.id.free_buy_action_view);
        this.shareView = (FreeBuyShareView) view.findViewById(R.id.free_buy_share);
        this.lotteryCodesView = (FreeBuyLotteryCodesView) view.findViewById(R.id.free_buy_lottery_code_view);
        this.extraGiftView = (FreeBuyExtraGiftView) view.findViewById(R.id.free_buy_extra_gift);
    }

    @Override
    public final void initData() {
        this.scrollView.setOnRefreshListener(this);
        this.loadingView.subscribeRefreshEvent(this);

        this.shareView.setShareCallback(this);
        this.actionView.setActionListener(this);
    }
    
    @Override
    public final void lazyLoad() {
        // Pull-to-refresh is switched on only when the page is first loaded lazily.
        this.scrollView.setPtrEnabled(true);
        this.loadData();
    }

    public void onEventErrorRefresh() {
        this.loadData();
    }

    private void loadData() {
        // The full-page loader appears only before the first data arrives; later reloads leave the
        // shown content in place.
        if (this.data == null) {
            this.loadingView.showLoading();
        }

        FreeBuyApi.getFreeBuyCurrent(new FreeBuyCurrentCallback(this));
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the item view's timer together with the fragment.
        this.itemView.cancelTimer();
    }

    public void onEventShareToWechat() {
        // checkLogin returns true when it has sent the user to login, so the share happens here
        // only for a logged-in user. Otherwise it is replayed through onEventLogin with code 0.
        if (!checkLogin(0)) {
            // The flag is false here and true in the moments handler below.
            ShareHelper.shareInfo(this.shareView.getShareInfo(), false);
        }
    }

    public void onEventShareToMoments() {
        if (!checkLogin(1)) {
            ShareHelper.shareInfo(this.shareView.getShareInfo(), true);
        }
    }

    public void onEventShareToWeibo() {
        if (!checkLogin(2)) {
            WeiboShare.shareInfo(getActivity(), this.shareView.getShareInfo());
        }
    }

    public void onEventShareToQQ() {
        if(!checkLogin(3)){
            QqShareHelper.shareInfoToQzone(getActivity(), this.shareView.getShareInfo());
        }
    }

    /**
     * Returns true after storing the code as the login target and opening login when no user is
     * logged in. For example, a logged-out tap on the buy button stores 4.
     */
    private boolean checkLogin(int shareType) {
        if (!UserSession.isLoggedIn()) {
            EventDispatcher.setLoginTarget(this, shareType);
            ActivityLauncher.openLoginWithoutWeChat((Context) getActivity());
            return true;
        }
        return false;
    }

    /**
     * Clears the second share callback, then replays the share for the given code. Codes outside
     * 0–3 do nothing, and the switch unboxes shareType, so it must be non-null.
     */
    public void onEventShareLoadDone(Integer shareType) {
        this.shareView.setShareCallbackTwo(null);

        switch (shareType) {
            case 0:
                onEventShareToWechat();
                break;
            case 1:
                onEventShareToMoments();
                break;
            case 2:
                onEventShareToWeibo();
                break;
            case 3:
                onEventShareToQQ();
                break;
        }
    }

    /**
     * Set when a login started from the buy button completes; the next showData clears it and
     * retries the purchase.
     */
    boolean pendingBuy;

    public void onEventLogin(Integer shareType) {
        // A login event without a target code is ignored.
        if (shareType == null) {
            return;
        }
        switch (shareType) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Share logins register this as the share panel's second callback, and
                // onEventShareLoadDone clears it before replaying the chosen share.
                this.shareView.setShareCallbackTwo(this);
                this.onLoginResult(shareType);
                break;
            // 购买前的登录
            case 4:
                this.pendingBuy = true;
                this.onLoginResult(shareType);
                break;
        }
    }

    private void onLoginResult(int shareType) {
        // 当不是购买登录成功后事件时
        if(shareType != 4){
            this.shareView.refresh();
        }
        this.loadData();
    }
    
    // -------------以下为购买相关实现----------
    boolean loading;
    
    @Override
    public final void onActionClick() {
        // When the user is not logged in, code 4 is stored and the method returns; the purchase
        // resumes from showData through pendingBuy.
        if(checkLogin(4)) {
            return;
        }
        // Repeated taps are dropped while the flag is set; it is set just below, before the
        // request goes out.
        if (this.loading) return;

        this.loading = true;
        ((BaseActivity) this.getActivity()).showProgressLoading(R.string.free_buy_panic_buying);

        // Sends the loaded item's id as the "id" parameter and has the reply parsed as
        // FreeBuyCurrent.
        FreeBuyApi.getHostWithParams("/operation/userPanicBuy/", FreeBuyCurrent.class, new FreeBuyPanicBuyCallback(this), new BaseApi.ApiParam("id", this.data.freeBuy.id));
    }

    void showData(MYFreeBuyCurrent current) {
        // Stored first, so later loadData calls skip the full-page loader.
        this.data = current;
        this.itemView.setData(this.data.freeBuy);
        this.actionView.setData(this.data.freeBuy);
        this.shareView.setData(this.data.freeBuy);
        this.lotteryCodesView.setData(this.data);
        // giftImage may be null; FreeBuyExtraGiftView hides itself in that case.
        this.extraGiftView.setData(this.data.freeBuy.giftImage);
        // 登录后继续之前的购买
        if (this.pendingBuy) {
            this.pendingBuy = false;
            this.onActionClick();
        }
    }
}
