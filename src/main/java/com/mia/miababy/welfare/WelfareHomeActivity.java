/*
 * Shows a promotion page built from two requests, promotion info and brand navigation, that run
 * side by side on create, on pull-to-refresh and on error retry. checkLoadComplete waits until
 * both isMainLoaded and isBrandLoaded are true, then shows content or an empty page. The brand
 * list sits inside a ConsecutiveScrollerLayout. Picking a brand title detaches that list from
 * consecutive scrolling and scrolls it to the chosen item, and the next touch reattaches it.
 * Sharing uses the loaded welfareInfo and needs a logged-in user.
 */
package com.mia.miababy.welfare;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.api.WelfareFridayApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.WelfareInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ShareDialog.OnShareClickListener;
import com.mia.analytics.annotation.PageTrack;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;

@PageTrack
public class WelfareHomeActivity extends BaseActivity implements PageLoadingView.OnErrorRefreshClickListener,
        PullToRefreshBase.OnRefreshListener,
        OnShareClickListener {

    /**
     * Replaced in onCreate by the deep-link query parameter or the intent extra, either of which
     * may be null.
     */
    String promotionId = "1";

    private LinearLayoutManager layoutManager;
    /**
     * Handed to the main adapter when it is created.
     */
    private ArrayList<MYData> mainItems = new ArrayList();
    private ArrayList<MYData> brandItems = new ArrayList();
    ArrayList<MYData> brandDataList = new ArrayList<>();

    WelfareProductAdapter adapter;
    LinearLayoutManager brandLayoutManager;
    WelfareProductAdapter brandAdapter;

    WelfareFridayHeaderView fridayHeaderView;

    @BindView(R.id.loading_view)
    PageLoadingView mPageLoadingView;
    @BindView(R.id.pull_to_refresh_view)
    PullToRefreshBase mPullToRefreshView;
    @BindView(R.id.scrollLayout)
    ConsecutiveScrollerLayout mScrollLayoutView;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.brand_recycler)
    RecyclerView mBrandRecyclerView;
    @BindView(R.id.brand_title_view)
    WelfareBrandTitleView mBrandTitleView;

    boolean hasInitialData;
    WelfareInfo welfareInfo;

    /**
     * Guards only the brand request; onRefresh clears it so every refresh sends the brand request
     * again.
     */
    boolean isRequesting;
    boolean isMainLoaded;
    boolean isBrandLoaded;

    /**
     * Set by any ACTION_DOWN and cleared when a brand is picked in code.
     */
    boolean isTouchDown;
    int currentBrandIndex;
    /**
     * Set with targetBrandPosition when the chosen brand lies below the visible range and
     * smoothScrollToPosition has been started.
     */
    boolean isPendingBrandScroll;
    int targetBrandPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.welfare_home_page_layout);
        ButterKnife.bind(this);

        this.initTitleBar();

        // 初始化 PullToRefresh
        this.mPullToRefreshView.setPtrEnabled(true);

        // 初始化 ScrollLayout
        this.mScrollLayoutView.setStickyOffset(UiUtils.dpToPx(28.0F));

        // 初始化 LoadingView
        this.mPageLoadingView.setContentView(this.mPullToRefreshView);
        this.mPageLoadingView.setEmptyView(View.inflate(this, R.layout.layout_custom_loading_view, null));
        this.mPageLoadingView.showLoading();
        this.mPageLoadingView.setOnErrorRefreshClickListener(this);

        // 初始化 RecyclerView
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new WelfareProductAdapter(this, mainItems);
        mRecyclerView.setAdapter(adapter);

        brandLayoutManager = new LinearLayoutManager(this);
        brandLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBrandRecyclerView.setLayoutManager(brandLayoutManager);
        brandAdapter = new WelfareProductAdapter(this, new ArrayList<MYData>());
        mBrandRecyclerView.setAdapter(brandAdapter);

        // 添加头部模块
        fridayHeaderView = new WelfareFridayHeaderView(this);
        adapter.addHeaderView(fridayHeaderView);
        adapter.setHeaderAndEmpty(true);

        Intent intent = this.getIntent();
        Uri uri = intent.getData();
        // A deep-link URI takes priority over the intent extra.
        if (uri != null) {
            promotionId = uri.getQueryParameter("promotion_id");
        } else {
            promotionId = intent.getStringExtra("promotion_id");
        }

        // 开始请求数据
        isMainLoaded = false;
        isBrandLoaded = false;
        refreshData();

        this.mPullToRefreshView.setOnRefreshListener(this);
        mScrollLayoutView.setOnVerticalScrollChangeListener(new HomeScrollListener(this));

        mBrandRecyclerView.addOnScrollListener(new HomeRecyclerScrollListener(this));
        mBrandTitleView.setListener(new HomeBrandTitleListener(this));
    }

    @Override
    public int preferredStatusBarStyle() {
        // Matches the setStatusBarStyle(3) call in initTitleBar.
        return 3;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.setStatusBarStyle(3);
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
        // The header starts transparent and white-styled over the page content; showEmptyPage and
        // checkLoadComplete switch it between styles later.
        mHeader.setBackgroundColorAlpha(R.color.transparent, 0);
        mHeader.getTitleTextView().setText("福利星期五");
        mHeader.switchToWhiteStyle();
        mHeader.getTitleTextView().setTextColor(0xFFFFFFFF);
        mHeader.getRightContainer().setPadding(0, 0, UiUtils.dpToPx(15.0F), 0);
        mHeader.getRightButton().setBackgroundResource(R.drawable.list_top_share);
        mHeader.getRightButton().setOnClickListener(new ShareClickListener(this));
    }

    @Override
    public void onErrorRefreshClick() {
        // Error retry reuses the pull-to-refresh path, so it resets the same flags.
        this.onRefresh(null);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        isMainLoaded = false;
        isBrandLoaded = false;
        // Clearing this lets requestBrandData run even if an earlier brand request has not
        // answered yet.
        isRequesting = false;
        adapter.loadMoreComplete();
        refreshData();
    }

    private void refreshData() {
        requestPromotionData();
        requestBrandData();
    }

    private void setBrandScrollEnabled(boolean enable) {
        // The cast requires the brand list's layout params to be ConsecutiveScrollerLayout params.
        // With isConsecutive false, the list scrolls on its own rather than as part of the outer
        // scroll chain.
        ConsecutiveScrollerLayout.LayoutParams layoutParams = (ConsecutiveScrollerLayout.LayoutParams) mBrandRecyclerView.getLayoutParams();
        layoutParams.isConsecutive = enable;
        mBrandRecyclerView.setLayoutParams(layoutParams);
    }

    // 请求活动数据
    private void requestPromotionData() {
        WelfareFridayApi.getWelfareFridayInfo(promotionId, new PromotionCallback(this));
    }

    // 请求品牌数据
    private void requestBrandData() {
        // Stops a second brand request while one is marked in flight.
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        WelfareFridayApi.getWelfareFridayNavigation(promotionId, new BrandCallback(this));
    }

    final void showEmptyPage() {
        // Undoes the white style so the title stays readable on the empty page.
        mHeader.switchToNormalStyle();
        mHeader.getTitleTextView().setTextColor(0xFF8B8B8B);
        mPageLoadingView.showEmpty();
    }

    // 两个请求都完成后，显示内容或空页面
    final void checkLoadComplete() {
        // If only one request has finished, nothing happens. The empty page appears only when both
        // adapters hold no data; if either list has items, the content is shown.
        if (isMainLoaded && isBrandLoaded) {
            if (adapter.getData().size() <= 0 && brandAdapter.getData().size() <= 0) {
                showEmptyPage();
                return;
            }
            mHeader.switchToWhiteStyle();
            mHeader.getTitleTextView().setTextColor(0xFFFFFFFF);
            mPageLoadingView.showContent();
        }
    }

    // 滚动到指定品牌分类
    public final void onBrandSelected(int position) {
        Log.e("wei", "被触发了点击事件 position ： " + position);

        // Order matters. First the list is detached so it can scroll by itself, then it is pinned
        // to the top of the outer layout, then the touch flag is cleared to mark the scroll as not
        // started by the user.
        setBrandScrollEnabled(false);
        mScrollLayoutView.scrollToChildWithOffset(mBrandRecyclerView, 0);
        isTouchDown = false;
        scrollToBrand(position);
    }

    public final void scrollToBrand(int position) {
        int firstPosition = brandLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = brandLayoutManager.findLastVisibleItemPosition();

        // Position 0 jumps to the top. A delayed runnable with the header height follows, but only
        // if the list has laid-out items, meaning findFirstVisibleItemPosition returned 0 or more.
        if (position == 0) {
            // 如果是第一项，直接滚到顶
            int anchorHeight = UiUtils.measureHeight(mHeader);
            brandLayoutManager.scrollToPositionWithOffset(position, 0);
            if (firstPosition >= 0) {
                mRecyclerView.postDelayed(new HomeScrollRunnable(this, anchorHeight), 100);
            }
            return;
        }

        // A target at or above the first visible item is placed straight at the top with no
        // animation.
        if (position <= firstPosition) {
            // 如果在上面，直接滚到顶
            brandLayoutManager.scrollToPositionWithOffset(position, 0);
            return;
        }

        if (position <= lastPosition) {
            // 如果在中间，直接平滑滚过去
            int pos = position - firstPosition;
            View targetChild = mBrandRecyclerView.getChildAt(pos);
            int top = targetChild.getTop();
            mBrandRecyclerView.smoothScrollBy(0, top);
        } else {
            // 如果在下面，先平滑滚动，并记录目标位置
            mBrandRecyclerView.smoothScrollToPosition(position);
            targetBrandPosition = position;
            isPendingBrandScroll = true;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch, not only ACTION_DOWN, reattaches the brand list to consecutive scrolling,
        // undoing onBrandSelected.
        setBrandScrollEnabled(true);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            isTouchDown = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onShareToWechatClick() {
        // Sharing needs a login, and welfareInfo must already be set by the promotion data, or
        // getShareInfo fails on null.
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLogin(this);
            return;
        }
        ShareHelper.shareSubjectPoster(welfareInfo.getShareInfo(), false, false);
    }

    @Override
    public void onShareToMomentsClick() {
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLogin(this);
            return;
        }
        // The only difference from the chat share is the second argument, true here for Moments.
        ShareHelper.shareSubjectPoster(welfareInfo.getShareInfo(), true, false);
    }
}
