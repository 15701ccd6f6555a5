/*
 * Builds the "me" page: a pull-to-refresh list whose header view shows the user, order counts,
 * banners, ads, service entry and grid items, and whose rows are recommended products.
 * HomeDataLoader fetches most data and answers through the HomeDataListener methods; UserApi and
 * member requests answer through separate callback objects. The title bar fades from transparent
 * to opaque as the header scrolls away, and at full opacity it shows the user name and switches to
 * dark icons. onResume reloads login-dependent parts each time and jumps the list to the top if
 * the login state changed since the last pause. The dataManager created in lazyLoad is used by
 * onResume and refreshData.
 */
package com.mia.miababy.module.homepage.ui;

import android.content.DialogInterface;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.cache.UserCache;
import com.mia.miababy.dto.MemberToastDTO;
import com.mia.miababy.dto.MemberplusRewardInformDTO;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYOrderCount;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.model.UserCenterItem;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomeDataLoader;
import com.mia.miababy.module.homepage.view.mymia.MyMiaHeaderView;
import com.mia.miababy.module.homepage.view.mymia.MyMiaMessageIconView;
import com.mia.miababy.module.personal.member.MemberApi;
import com.mia.miababy.module.personal.profile.NotificationDialog;
import com.mia.miababy.module.plus.user.PlusUserInfoDialog;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MyMiaFragment extends BaseFragment implements AbsListView.OnScrollListener, HomeDataLoader.HomeDataListener {
	PullToRefreshListView listView;
	MyMiaHeaderView headerView;
	private CommonHeader header;
	private RecommendProductAdapter adapter;
    HomeDataLoader dataManager;

    ArrayList<UserCenterItem> userCenterItems;
    /**
     * Title bar alpha from 0 to 255, set by onScroll; 255 means fully opaque.
     */
    private int titleAlpha;
    /**
     * Stays null until the first onPause; onResume compares it with the current login state.
     */
    private Boolean lastLoginState;
    private ImageView serviceIcon;
    private MyMiaMessageIconView messageIcon;
    private PlusUserInfoDialog plusDialog;

    /**
     * True between onResume and onPause; showUserInfo updates the status bar only while this is
     * true.
     */
    private boolean resumed;
    /**
     * onResume requests the plus reward notice only while this is false.
     */
    boolean rewardInformShown;
    String customServiceUrl;
    String userName;

    /**
     * Static entry points that let the callback and listener helper classes reach private methods.
     */
    static void deliverUserInfo(MyMiaFragment fragment, MYUser user) {
        fragment.showUserInfo(user);
    }

    static void reloadAll(MyMiaFragment fragment) {
        fragment.refreshData(true);
    }

    @Override
    public final void initView(View view) {
        this.header = (CommonHeader) view.findViewById(R.id.commonHeader);
        this.listView = (PullToRefreshListView) view.findViewById(R.id.user_info_list_view);
        this.headerView = new MyMiaHeaderView(getActivity());

        // The header is added before setAdapter, the order ListView requires on older Android
        // versions.
        this.listView.addHeaderView(this.headerView);

        this.adapter = new RecommendProductAdapter(getActivity());
        this.listView.setAdapter(this.adapter);
        this.listView.setPtrEnabled(true);
        this.listView.setOnScrollListener(this);
        StatusBarUtils.adjustViewForStatusBar(getActivity(), this.header);

        this.messageIcon = new MyMiaMessageIconView(getContext());
        this.messageIcon.setMsgIcon(R.drawable.me_msg_icon);

        serviceIcon = new ImageView(getContext());
        serviceIcon.setBackgroundResource(R.drawable.me_service_icon);
        serviceIcon.setOnClickListener(new MyMiaPlusClickListener(this));
        // The container is cleared first so it holds exactly the service icon followed by the
        // message icon.
        this.header.getRightContainer().removeAllViews();
        this.header.getRightContainer().addView(serviceIcon);
        this.header.getRightContainer().addView(this.messageIcon);

        updateTitleAlpha(0);
        this.header.setBottomLineVisible(false);

        this.header.getLeftButton().setText(R.string.setting);
        this.header.getLeftButton().setOnClickListener(new MyMiaLoginClickListener(this));
        updateStatusBar();
        if (UserSession.isLoggedIn()) {
            // For logged-in users only, this requests the member toast and may show the
            // notification prompt.
            MemberApi.getHost("/member/toast/", MemberToastDTO.class, new MyMiaMemberToastCallback(this), new HashMap());
            // The prompt appears at most once per app version code: saving the current code blocks
            // it until the version code rises.
            if (!NotificationManagerCompat.from(getActivity())
                    .areNotificationsEnabled() && GeneralCache.getNotificationDisableAlertVersion() < DeviceInfo.getVersionCode()) {
                new NotificationDialog(getActivity()).show();
                GeneralCache.saveNotificationDisableAlertVersion(DeviceInfo.getVersionCode());
            }
        }
    }

    private void updateStatusBar() {
        // This reapplies the current alpha and picks the status bar style from whether the title
        // is fully opaque.
        this.updateTitleAlpha(this.titleAlpha);
        ((BaseActivity)getActivity()).setStatusBarStyle(titleAlpha >= 255 ? 2 : 3);
    }

    private void updateTitleAlpha(int alpha) {
        this.header.setBackgroundColorAlpha(R.color.mia_commons_new_title_bar_bg, alpha);
        // Only exactly 255 shows a title (the user name if logged in and known, otherwise the "me"
        // string) with dark icons; any lower alpha clears the title and uses light icons.
        if (alpha == 255) {
            CommonHeader headerView = this.header;
            if (!TextUtils.isEmpty(userName) && UserSession.isLoggedIn()){
            	headerView.getTitleTextView().setText(userName);
            }else {
            	headerView.getTitleTextView().setText(getString(R.string.me));
            }
            this.applyDarkStyle();
        }else {
        	this.header.getTitleTextView().setText("");
        	this.applyLightStyle();
        }

        ((BaseActivity) getActivity()).setStatusBarStyle(titleAlpha >= 255 ? 2 : 3);
    }

    private void applyDarkStyle() {
    	header.getTitleTextView().setTextColor(UiUtils.getColor(R.color.mia_commons_new_title_bar_text_color));
		this.header.getLeftButton().setBackgroundResource(R.drawable.setting_icon_black);
        this.serviceIcon.setBackgroundResource(R.drawable.me_service_icon_black);
        this.messageIcon.setMsgIcon(R.drawable.home_msg_icon);
    }

    private void applyLightStyle() {
    	this.header.getLeftButton().setBackgroundResource(R.drawable.icon_tab_bar_me_setting);
        this.messageIcon.setMsgIcon(R.drawable.me_msg_icon);
        this.serviceIcon.setBackgroundResource(R.drawable.me_service_icon);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_userinfo;
    }

    @Override
    public final void initData() {
        this.listView.setOnRefreshListener(new MyMiaRefreshListener(this));
        this.listView.setLoadMoreRemainCount(4);
        this.listView.setOnLoadMoreListener(new MyMiaLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        dataManager = new HomeDataLoader(this);
        // This points at the loader's own list, which onResume re-reads after loads.
        userCenterItems = dataManager.items;
        if (UserSession.isLoggedIn()) {
            this.showUserInfo(UserSession.getCurrentUser());
        }

        refreshData(false);
    }

    private void refreshData(boolean isRefresh) {
        // A pull-to-refresh (via reloadAll) also reloads the account or the not-logged-in message
        // and the order count. lazyLoad passes false and shows the session user instead, and both
        // paths reload ads, banners, service URL and recommendations.
        if (isRefresh) {
            if (UserSession.isLoggedIn()) {
                this.loadUserInfo();
            } else {
                dataManager.loadNotLoginMessage(listView);
            }

            this.loadOrderCount();
        }

        dataManager.loadPlusAds();
        dataManager.loadBanners();
        dataManager.loadCustomerServiceUrl();
        dataManager.loadRecommendProducts();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The login state is saved so onResume can detect a login or logout that happened while
        // away.
        this.lastLoginState = UserSession.isLoggedIn();
        EventDispatcher.clearMessageTarget();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        onEventMessageCountChanged();
        EventDispatcher.setMessageTarget(this);

        boolean login = UserSession.isLoggedIn();
        updateStatusBar();
        this.headerView.refreshUi();
        userCenterItems = dataManager.items;
        headerView.setGridViewData(userCenterItems);
        // A logged-in user's account and counts are fetched again, and plus ads are reloaded only
        // for plus members.
        if (login) {
            this.showUserInfo(UserSession.getCurrentUser());
            loadUserInfo();
            dataManager.loadOrderCount();
            if (UserSession.isPlusMember()) {
                dataManager.loadPlusAds();
            }
        } else {
            dataManager.loadNotLoginMessage(listView);
        }

        this.loadOrderCount();

        if(this.headerView != null) {
            this.headerView.refreshUserInfoView();
        }

        // When the login state flipped while paused, the list jumps back to its first row.
        if (this.lastLoginState != null && this.lastLoginState != UserSession.isLoggedIn()) {
            this.onReloadData();
        }

        if (UserSession.isLoggedIn() && UserSession.getCurrentUser().isPlusDialogOpen()) {
            // The dialog is created once and reused on later resumes.
            if (this.plusDialog == null) {
                this.plusDialog = new PlusUserInfoDialog(getContext());
            }

            this.plusDialog.show();
        }

        if (UserSession.isLoggedIn() && UserSession.isPlusMember() && UserCache.shouldShowMemberPlusReward() && !rewardInformShown) {
            PlusApi.getHostWithParams("/memberplus/reward_inform", MemberplusRewardInformDTO.class, new MyMiaRewardCallback(this),
                    new BaseApi.ApiParam[0]);
        }
    }

    public void onEventMessageCountChanged() {
        messageIcon.setMsgCount(NewsApi.getTotalNewsCount());
    }

    @Override
    public final void onReloadData() {
        super.onReloadData();
        if (this.listView != null) {
            this.listView.getRefreshableView().setSelection(0);
        }
    }

    private void loadUserInfo() {
        UserApi.getAccountDetail(new MyMiaUserInfoCallback(this));
    }

    private void showUserInfo(MYUser result) {
        // A null user leaves the header unchanged.
        if (result == null) return;

        this.headerView.setUserInfo(result);

        if (this.resumed) {
            this.updateStatusBar();
        }
    }

    private void loadOrderCount() {
        UserApi.getMyMiaPageInfo(new MyMiaPageInfoCallback(this));
    }

    @Override
    public final void onBanners(ArrayList<MYBannerInfo> banners) {
        this.headerView.setPlusBanner(banners);
    }

    @Override
    public final void onPlusAds(ArrayList<MYBannerInfo> ads) {
        this.headerView.setAdImageData(ads);
    }

    @Override
    public final void onRecommendProducts(RecommendProductContent recommends) {
        // Page 1 means a fresh load, so the old products and title are cleared before adding;
        // later pages append.
        if (dataManager.page == 1) {
            headerView.setRecommendTitle("");
            this.adapter.clearProducts();
        }

        this.headerView.setRecommendTitle(recommends.title);
        this.adapter.addProducts(recommends.productInfos);
        adapter.setRecommendInfo(recommends);
    }

    @Override
    public final void onCustomerServiceUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.customServiceUrl = url;
            this.headerView.setCustomServiceUrl(customServiceUrl);
        }
    }

    @Override
    public final void onOrderCount(MYOrderCount result) {
        this.headerView.setOrderCount(result);
    }

    @Override
    public final void onNotLoginMessage(String message) {
        this.headerView.setNoLoginDesc(message);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list leaves the title alpha unchanged.
        if (totalItemCount <= 0) return;

        if (firstVisibleItem == 0) {
            // y is how far the header has scrolled above the list top; alpha grows linearly over
            // 200 px, e.g. y 50 gives 255*50/200 = 63 and y 250 gives 255.
            int y = -this.headerView.getTop();
            this.titleAlpha = (y >= 200 ? 255 : 255 * y / 200);
            this.updateTitleAlpha(this.titleAlpha);
        } else {
            // Once the header has scrolled fully out of view, the title stays opaque.
            this.titleAlpha = 255;
            this.updateTitleAlpha(this.titleAlpha);
        }
    }

    DialogInterface.OnDismissListener dismissListener = new MyMiaDismissListener(this);
}
