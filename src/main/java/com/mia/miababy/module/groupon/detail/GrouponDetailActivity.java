/*
 * Screen for one groupon: it loads the group's details, fills the header, its countdown and the
 * bottom action buttons, then shows product lists under navigation tabs in a ViewPager. The
 * groupon id and whether to show sharing come from a deep-link URI or from intent extras. Detail
 * and tab requests share one loading flag, so neither starts while it is set. Results come back
 * through callback objects that hold this activity; bottom-button taps, header events and
 * share-dialog choices come back through the listener methods. The header countdown runs only
 * between onResume and onPause.
 */
package com.mia.miababy.module.groupon.detail;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.analytics.api.Analytics;
import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.GrouponButtonInfo;
import com.mia.miababy.model.GrouponDetailShareInfo;
import com.mia.miababy.model.GrouponInfo;
import com.mia.miababy.model.GrouponNavigationTab;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.module.product.list.ProductPurchaseHelper;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;

// 拼团详情
@SwipeBackActivity.NoSwipeBack
public class GrouponDetailActivity extends BaseActivity implements GrouponBottomButton.ButtonClickListener, GrouponDetailHeaderView.HeaderListener, ShareDialog2.ShareListener {
    /**
     * Sent with every detail request and to each product-list fragment.
     */
    private String grouponId;
    GrouponInfo grouponInfo;

    PullToRefreshBase refreshContainer;
    PageLoadingView pageLoadingView;
    ViewPager viewPager;
    TabLayout tabLayout;
    LinearLayout bottomLayout;
    GrouponDetailShareInfo shareInfo;
    GrouponDetailHeaderView headerView;
    private AppBarLayout appBarLayout;
    TabPagerAdapter pagerAdapter;

    /**
     * Read from the launch intent; nothing shown here reads it later.
     */
    boolean showShare;
    /**
     * Set when a detail or tab request starts; while it is true, loadData and loadNavigationTabs
     * do nothing.
     */
    boolean loading;
    ArrayList<GrouponNavigationTab> tabs = new ArrayList<GrouponNavigationTab>();
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.groupon_detail);

        // A deep link takes priority; the extras are read only when the intent has no data URI.
        if(getIntent().getData() != null){
            this.grouponId = getIntent().getData().getQueryParameter("id");
            String value = getIntent().getData().getQueryParameter("show_share");
            // The value must be all digits and parse to 1, so "1" and "01" turn sharing on, while
            // "true" or an empty value leave it off.
            this.showShare = !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value) && Integer.valueOf(value) == 1;
        }else{
            this.grouponId = getIntent().getStringExtra("grouponId");
            this.showShare = getIntent().getBooleanExtra("isShowShare", false);
        }

        this.inflater = LayoutInflater.from(this);

        this.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.groupon_detail_title);
        this.mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        this.mHeader.getRightButton().setPadding(0, 0, UiUtils.dpToPx(10.0F), 0);
        this.mHeader.getRightButton().setOnClickListener(new ActivityClickListener(this));
        // The share button starts hidden, so it cannot be pressed before the page data exists.
        this.mHeader.getRightButton().setVisibility(View.GONE);

        this.tabLayout = (TabLayout) this.findViewById(R.id.tab);

        this.refreshContainer = (PullToRefreshBase) this.findViewById(R.id.refresh_container);
        this.viewPager = (ViewPager) this.findViewById(R.id.view_pager);

        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        // The loading view wraps the refresh container, so loading and error states cover the
        // whole content.
        this.pageLoadingView.setContentView(this.refreshContainer);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.showLoading();

        this.headerView = (GrouponDetailHeaderView) this.findViewById(R.id.header);
        this.headerView.setListener(this);

        this.appBarLayout = (AppBarLayout) this.findViewById(R.id.app_bar_layout);

        // The adapter reads the activity's tabs list directly, so tabs must be filled before
        // notifyDataSetChanged is called.
        this.pagerAdapter = new TabPagerAdapter(this.viewPager, this.getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        // Tabs are rebuilt from the adapter's pages and titles whenever the adapter changes.
        this.tabLayout.setupWithViewPager(this.viewPager);

        this.bottomLayout = (LinearLayout) this.findViewById(R.id.bottom_layout);

        this.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        this.refreshContainer.setOnRefreshListener(new RefreshListener(this));

        this.loadData(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.headerView.startCountDown();
        // The SKU parameter can be added only after a successful load has set grouponInfo.
        Analytics.addPageParam(this, "groupon_id", grouponId, mUuid);
        if(grouponInfo != null){
            Analytics.addPageParam(this, "skuid", grouponInfo.item_id, mUuid);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.headerView.stopCountDown();
    }

    /**
     * isPTRFresh is passed to the detail callback; both the first load and the error retry use
     * true, while login and the countdown ending use false.
     */
    final void loadData(boolean isPTRFresh) {
        if(this.loading){
            return;
        }

        this.loading = true;
        GrouponApi.getGrouponInfo(grouponId, new GrouponDetailCallback(this, isPTRFresh));
    }

    @Override
    public final void onWechatShare() {// 小程序分享
        // Without storage permission it only asks for it and returns, so the user must tap share
        // again after granting it.
        if(!PermissionUtils.hasStoragePermission()) {
            PermissionUtils.requestStoragePermission(this);
            return;
        }
        if(this.shareInfo != null && this.shareInfo.groupon_share_image_to_applet != null) {
            ShareHelper.shareMiniProgramOf(this.shareInfo.groupon_share_image_to_applet.applet_share_title,
                    this.shareInfo.groupon_share_image_to_applet.item_pic,
                    this.shareInfo.groupon_share_image_to_applet.share_url,
                    this.shareInfo.groupon_share_image_to_applet.web_page_url,
                    this.shareInfo.groupon_share_image_to_applet.applet_id,
                    this.shareInfo.groupon_share_image_to_applet.type);
        }
    }

    @Override
    public final void onSaveToLocal() {
        if(!PermissionUtils.hasStoragePermission()) {
            PermissionUtils.requestStoragePermission(this);
            return;
        }
        if(this.shareInfo != null && this.shareInfo.groupon_share_image != null) {
            // Timing and the one-fen flag are copied from grouponInfo onto the image data before
            // sharing, so grouponInfo must already be loaded.
            this.shareInfo.groupon_share_image.startTime = grouponInfo.startTime;
            this.shareInfo.groupon_share_image.remaining_second = grouponInfo.remaining_second;
            this.shareInfo.groupon_share_image.isOneFenGroupon = grouponInfo.isOneFenGroupon();
            ShareHelper.shareGroupon(this.shareInfo.groupon_share_image, true, true);
        }
    }

    @Override
    public final void onFaceToFace() {
        if(this.shareInfo != null && this.shareInfo.face_to_face != null) {
            FaceToFaceDialog dialog = new FaceToFaceDialog(this, this.shareInfo.face_to_face);
            dialog.show();
        }
    }

    @Override
    public final void onCopyLink() {
        if(this.shareInfo != null && this.shareInfo.groupon_share_link != null) {
            // The link is signed before it is copied, so the clipboard holds the signed URL and
            // not the raw one.
            DeviceInfo.copyToClipboard(CryptoUtils.signUrl(this.shareInfo.groupon_share_link.share_mia_url));
            AppUtils.showToast("复制链接成功");
        }
    }

    final void showShareDialog(){
        if(this.shareInfo != null){
            // Uses grouponInfo for its timing, so the dialog can open only after both share info
            // and group info have loaded.
            ShareDialog2 dialog = new ShareDialog2(this, this.shareInfo.display_title, grouponInfo.startTime, grouponInfo.remaining_second,
                    this.shareInfo.comm_front_str, this.shareInfo.commAmount, grouponInfo.isOneFenGroupon());
            dialog.setShareListener(this);
            dialog.show();
        }
    }

    // 点击底部按钮
    /**
     * 首页
     */
    @Override
    public final void onHomeClick() {
        ActivityLauncher.openGrouponHome(this);
    }

    /**
     * 分享
     */
    @Override
    public final void onShareClick() {
        this.showShareDialog();
    }

    /**
     * 购买，未登录时先去登录
     */
    @Override
    public final void onJoinClick() {
        // Logged-out users are sent to login instead, and this activity is registered as the login
        // target; onEventLogin below reloads the detail.
        if(!UserSession.isLoggedIn()){
            EventDispatcher.registerLoginTarget(this);
            ActivityLauncher.openLoginWithoutWeChat(this);
            return;
        }

        ProductPurchaseHelper helper = new ProductPurchaseHelper(this, grouponInfo.item_id);
        // Free groups and ordinary groups load their purchase options through different helper
        // calls, both keyed by the child groupon id.
        if(grouponInfo.isFreeGroupon()){
            helper.loadGroupFree(grouponInfo.groupon_son_id);
        }else{
            helper.loadGroupList(grouponInfo.groupon_son_id);
        }
    }

    /**
     * 商品详情
     */
    @Override
    public final void onProductClick() {
        if(this.grouponInfo != null && !TextUtils.isEmpty(this.grouponInfo.item_id)){
            ActivityLauncher.openProductDetail(this, this.grouponInfo.item_id);
        }
    }

    // Action Event
    public void onEventErrorRefresh() {
        // Error retry reloads as if pulled to refresh.
        this.loadData(true);
    }
    public void onEventLogin(){
        this.loadData(false);
    }

    @Override
    public final void onCountdownOver() {
        // When the header countdown ends, the page reloads so its state matches the server.
        this.loadData(false);
    }

    // 按按钮数据复用或创建底部按钮，多余的隐藏
    void showBottomButtons(ArrayList<GrouponButtonInfo> list) {
        if(list != null && !list.isEmpty()){
            this.bottomLayout.setVisibility(View.VISIBLE);
            for(int i = 0; i < list.size(); i++){
                GrouponBottomButton button = (GrouponBottomButton) this.bottomLayout.getChildAt(i);
                if(button == null){
                    button = new GrouponBottomButton(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // Each new button takes weight 1, so the visible buttons share the row's width
                    // equally.
                    params.weight = 1.0F;
                    button.setLayoutParams(params);
                    button.setOnButtonClickListener(this);
                    this.bottomLayout.addView(button);
                }
                button.setVisibility(View.VISIBLE);
                button.bind(list.get(i));
            }
            for(int i = list.size(); i < this.bottomLayout.getChildCount(); i++){
                this.bottomLayout.getChildAt(i).setVisibility(View.GONE);
            }
            return;
        }
        this.bottomLayout.setVisibility(View.GONE);
    }

    void loadNavigationTabs() {
        if(!this.loading){
            this.loading = true;
            // Asks for the tab set named "groupon_info" and is skipped while another request holds
            // the loading flag.
            GrouponApi.getNavigationTabs("groupon_info", null, new NavigationTabCallback(this));
        }
    }

    // 刷新分类标签，不超过4个时固定排列，否则可滚动
    void showNavigationTabs(ArrayList<GrouponNavigationTab> list) {
        if(list != null && !list.isEmpty()){
            this.tabs.clear();
            this.tabs.addAll(list);
            this.tabLayout.setVisibility(View.VISIBLE);
            // Notifying first makes the ViewPager and TabLayout rebuild from the new list before
            // the loop below reads the tabs by index.
            this.pagerAdapter.notifyDataSetChanged();
            if(this.tabs != null && !this.tabs.isEmpty()){
                boolean fixed = this.tabs.size() <= 4;
                if(fixed){
                    this.tabLayout.setTabMode(TabLayout.MODE_FIXED);
                }else{
                    this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
                for(int i = 0; i < this.tabs.size(); i++){
                    TabLayout.Tab tab = this.tabLayout.getTabAt(i);
                    // An item view created here is kept on its tab; later passes rebind it and
                    // make it visible again.
                    if(tab.getCustomView() == null){
                        GrouponDetailTabItemView itemView = new GrouponDetailTabItemView(this);
                        if(!fixed){
                            itemView.setLayoutParams(new ViewGroup.LayoutParams(UiUtils.dpToPx(82.0F), ViewGroup.LayoutParams.MATCH_PARENT));
                        }
                        itemView.bind(this.tabs.get(i));
                        tab.setCustomView(itemView);
                    }else{
                        GrouponDetailTabItemView itemView = (GrouponDetailTabItemView) tab.getCustomView();
                        itemView.setVisibility(View.VISIBLE);
                        itemView.bind(this.tabs.get(i));
                    }
                }
                for(int i = this.tabs.size(); i < this.tabLayout.getTabCount(); i++){
                    this.tabLayout.getTabAt(i).getCustomView().setVisibility(View.GONE);
                }
                // Each refresh goes back to the first tab.
                this.viewPager.setCurrentItem(0);
            }
            return;
        }
        this.tabLayout.setVisibility(View.GONE);
    }

    /**
     * Fragments are cached by tab id, so a refreshed list that keeps an id gets back the same
     * fragment instance instead of a new one.
     */
    private final class TabPagerAdapter extends HomePagerAdapter {
        private HashMap<String, BaseFragment> fragments = new HashMap<String, BaseFragment>();

        public TabPagerAdapter(ViewPager viewPager, FragmentManager fragmentManager) {
            super(viewPager, fragmentManager);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            GrouponNavigationTab tab = tabs.get(position);
            BaseFragment fragment = fragments.get(tab.id);
            if(fragment == null){
                fragment = GrouponDetailProductListFragment.newInstance(tab.id, grouponId);
                fragments.put(tab.id, fragment);
            }

            return fragment;
        }

        @Override
        public final int getCount() {
            // Page count follows the current tabs list, which showNavigationTabs replaces in
            // place.
            return GrouponDetailActivity.this.tabs == null ? 0 : GrouponDetailActivity.this.tabs.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return GrouponDetailActivity.this.tabs.get(position).tab_name;
        }

        @Override
        public final int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and request every page again on each
            // notifyDataSetChanged, and the id cache then hands back existing fragments.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
