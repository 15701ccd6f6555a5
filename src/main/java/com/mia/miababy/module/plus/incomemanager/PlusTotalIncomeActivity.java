/*
 * Shows an income screen with a header view above a pinned-section list of income entries, plus a
 * filter panel and a tab bar at the top. Each of the three tabs owns its own query object, and
 * currentQuery points at the active one. Tab changes, date picks and filter confirms change that
 * query and then call reload, which restarts paging and sends a list request through PlusApi. The
 * loading flag blocks overlapping requests, and noMoreData stops scroll-driven paging; reload
 * resets both. Scrolling, touching the app bar, pressing back and most control changes hide the
 * filter panel.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.hb.views.PinnedSectionListView;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYItemLoading;
import com.mia.miababy.model.PlusTotalIncomeItemInfo;
import com.mia.miababy.model.PlusTotalIncomeListInfo;
import com.mia.miababy.model.PlusTotalIncomeSumInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ItemLoadingView;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;

/**
 * The activity is the listener for the loading view, filter panel, filter bar, app bar, list,
 * scroll view and top view, so every callback below works on the same query and row state.
 */
public class PlusTotalIncomeActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, NestedScrollView.OnScrollChangeListener, View.OnTouchListener, AbsListView.OnScrollListener, PageLoadingView.OnErrorRefreshClickListener, OnLoadMoreListener, PlusTotalIncomeScreenBarItemView.OnScreenBarClickListener, PlusTotalIncomeScreenView.FilterListener, PlusTotalIncomeTopView.DateListener {
    PageLoadingView pageLoadingView;
    private CoordinatorLayout coordinatorLayout;
    private FrameLayout headerContainer;
    PlusTotalIncomeScreenView screenView;
    PlusTotalIncomeHeaderView headerView;
    private PlusTotalIncomeScreenBarItemView screenBarView;
    PinnedSectionListView listView;
    IncomeListAdapter adapter;
    private AppBarLayout appBarLayout;
    /**
     * Holds the latest app bar offset: 0 when the bar is fully expanded and negative as it
     * collapses. computeScreenHeight adds it to place the filter panel.
     */
    private int appBarOffset;
    private NestedScrollView nestedScrollView;
    private PlusTotalIncomeTopView topView;
    /**
     * There is one query per tab, created once in onCreate, so each tab keeps its own filters,
     * flags and month cursor across tab switches.
     */
    private PlusApi.IncomeQuery selfQuery;
    private PlusApi.IncomeQuery shareQuery;
    private PlusApi.IncomeQuery rewardQuery;
    /**
     * Points at one of the three tab queries. It stays null until a tab is selected; onCreate
     * selects one only for tab 0.
     */
    PlusApi.IncomeQuery currentQuery;
    /**
     * Holds the rows the adapter renders, told apart by class: sum sections, income entries and
     * loading markers.
     */
    ArrayList<MYData> items = new ArrayList<>();
    /**
     * Set once a date range has been picked. After that, selecting tab 2 keeps the picked range
     * instead of clearing startTime and endTime.
     */
    boolean filtered;
    /**
     * Holds the tab requested at launch; it becomes -1 once the user switches tabs.
     */
    private int tab = 0;
    /**
     * True while a list request is in flight; loadPage refuses to send another while it is set.
     */
    boolean loading;
    boolean noMoreData;
    /**
     * Runs the delayed task that finishes opening the filter panel on its first open.
     */
    private Handler handler = new Handler();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.plus_total_income_activity);

        // A deep-link tab parameter takes priority over the intent extra. A non-digit value leaves
        // tab at 0.
        Uri uri = getIntent().getData();
        if (uri != null) {
            if (uri.getQueryParameter("tab")!=null &&  TextUtils.isDigitsOnly(uri.getQueryParameter("tab"))) {
                tab = Integer.parseInt(uri.getQueryParameter("tab"));
            }
        }else {
            tab = getIntent().getIntExtra("tab",0);
        }

        appBarLayout =(AppBarLayout) findViewById(R.id.smooth_app_bar_layout);
        topView = (PlusTotalIncomeTopView) findViewById(R.id.top_view);
        pageLoadingView = (PageLoadingView) findViewById(R.id.page_loading);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        headerContainer = (FrameLayout) findViewById(R.id.header_container);
        screenView = (PlusTotalIncomeScreenView) findViewById(R.id.Screen_view);
        screenBarView = (PlusTotalIncomeScreenBarItemView) findViewById(R.id.screen_bar_view);
        listView = (PinnedSectionListView) findViewById(R.id.list_view);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nest);

        // The pinned section header draws no shadow.
        listView.setShadowVisible(false);

        // The loading view wraps the coordinator layout, so the whole content stays hidden until
        // showContent runs.
        pageLoadingView.setContentView(coordinatorLayout);
        pageLoadingView.showLoading();

        headerView = new PlusTotalIncomeHeaderView(this);
        headerContainer.addView(headerView);

        adapter = new IncomeListAdapter();
        listView.setAdapter(adapter);

        initTitleBar();

        pageLoadingView.setOnErrorRefreshClickListener(this);
        screenView.setListener(this);
        screenBarView.setListener(this);
        appBarLayout.addOnOffsetChangedListener(this);
        appBarLayout.setOnTouchListener(this);
        listView.setOnScrollListener(this);
        nestedScrollView.setOnScrollChangeListener(this);

        topView.setListener(this);

        selfQuery = new PlusApi.IncomeQuery();
        shareQuery= new PlusApi.IncomeQuery();
        rewardQuery = new PlusApi.IncomeQuery();

        // Tab 0 is flagged as today's and loaded right here. For any other launch tab, this method
        // only calls setTab and sends no request.
        if (tab!=-1) {
            topView.setTab(tab);
            if (tab==0) {
                currentQuery = selectQuery(topView.getTab());
                currentQuery.isThisToday = 1;
                reload();
            }
        }
    }

    /**
     * Restarts at page 1. Clearing loading first lets this request go out even if an earlier one
     * has not finished. The rows already in items are not cleared here.
     */
    private void reload() {
        this.currentQuery.page = 1;
        this.loading = false;
        this.noMoreData = false;
        this.loadPage();
    }

    /**
     * The full-page loading view gives way to the content once an answer is in; an error shown
     * after it takes its place again.
     */
    final void setFullLoadComplete() {
        this.pageLoadingView.showContent();
    }

    /**
     * Several scroll callbacks can call this in a row; the loading guard turns them into a single
     * request. The request listener is given this activity.
     */
    private void loadPage() {
        if (this.loading) return;
        this.loading = true;
        PlusApi.requestTotalIncomeList(this.currentQuery, new PlusTotalIncomeListRequestListener(this));
    }

    public void initTitleBar() {
        super.initTitleBar();
        StatusBarUtils.adjustViewForStatusBar(this,mHeader);
        mHeader.getTitleTextView().setText("我的奖励");
        mHeader.setBackgroundResource(R.drawable.plus_incomemanger_bg);
        mHeader.getTitleTextView().setTextColor(Color.WHITE);
        // Adds 10dp of left padding so the back button sits clear of the screen edge.
        mHeader.getLeftContainer().setPadding(UiUtils.dpToPx(10.0F),0,0,0);
        mHeader.getLeftButton().setBackgroundResource(R.drawable.kid_clothes_channel_back);
        mHeader.setBottomLineVisible(false);
    }

    public void onErrorRefreshClick() {
        this.reload();
    }

    @Override
    public final void onConfirm(int type, int status) {
        this.currentQuery.type = type;
        this.currentQuery.status = status;
        this.currentQuery.page = 1;
        this.currentQuery.month = null;
        hideScreen();
        showProgressLoading();
        this.reload();
    }

    @Override
    public final void onDismiss() {
        this.hideScreen();
    }

    @Override
    public final void onScreenBarClicked() {
        if (this.screenView.getVisibility() == View.VISIBLE) {
            this.hideScreen();
            return;
        }

        this.screenView.applyData(this.currentQuery);
        if (this.screenView.getContentHeight() == 0) {
            this.screenView.render(0);
            this.screenView.setVisibility(View.INVISIBLE);
            this.handler.postDelayed(new ShowIncomeHeaderTask(this), 100);
        }else{
            this.screenView.render(this.computeScreenHeight());
            this.screenView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the header height, app bar offset and filter bar height to get the value passed to
     * render. If the space left below is smaller than the panel content, the app bar is pushed up
     * by the shortfall and the result drops by the same amount. Example: header 400, offset 0 and
     * bar 50 give 450; with a 1200 page and 900 content there is 750 of room, a shortfall of 150,
     * so the app bar moves to -150 and 300 is returned.
     */
    final int computeScreenHeight() {
        int height = this.headerContainer.getHeight() + this.appBarOffset + this.screenBarView.getHeight();
        int screenContainerHeight = this.pageLoadingView.getMeasuredHeight() - height;
        int contentHeight = this.screenView.getContentHeight();
        if (screenContainerHeight < contentHeight) {
            int bottomPadding = contentHeight - screenContainerHeight;
            height -= bottomPadding;
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) this.appBarLayout.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(-bottomPadding);
            }
        }
        return height;
    }

    public void onLoadMore() {
        // Once the server has signalled the end, scroll-driven calls stop sending requests.
        if (!this.noMoreData) {
            this.loadPage();
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.screenView.getVisibility() == View.VISIBLE) {
            this.screenView.setVisibility(View.GONE);
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Prefetches the next page once five or fewer rows remain below the visible ones. Example:
        // 30 rows with the first at 20 and 6 visible leaves 4, which calls onLoadMore.
        if (totalItemCount > 0) {
            int count = totalItemCount - (firstVisibleItem + visibleItemCount);
            if (count <= 5) {
                this.onLoadMore();
            }
        }
    }

    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        this.appBarOffset = verticalOffset;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.screenView.isShown()) {
            this.hideScreen();
        }
        // Returning false lets the app bar still handle the touch after the panel is hidden.
        return false;
    }

    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (this.screenView.getVisibility() == View.VISIBLE) {
            this.screenView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDateChanged(String org, String dest) {
        this.filtered = true;
        this.currentQuery = this.selectQuery(2);
        this.currentQuery.startTime = org;
        this.currentQuery.endTime = dest;

        this.currentQuery.isThisMonth = 0;
        this.currentQuery.isThisToday = 0;
        this.currentQuery.month = null;

        this.hideScreen();
        this.showProgressLoading();
        this.reload();
    }

    @Override
    public final void onPickerOpened() {
        this.hideScreen();
    }

    @Override
    public final void onTabChanged(int selected) {
        switch (selected) {
            case 0:
                this.currentQuery = this.selectQuery(selected);
                this.currentQuery.isThisToday = 1;
                this.currentQuery.isThisMonth = 0;
                this.currentQuery.month = null;
                this.hideScreen();
                this.showProgressLoading();
                this.tab = -1;
                this.reload();
                break;
            case 1:
                this.currentQuery = this.selectQuery(selected);
                this.currentQuery.isThisToday = 0;
                this.currentQuery.isThisMonth = 1;
                this.currentQuery.month = null;
                this.hideScreen();
                this.showProgressLoading();
                this.tab = -1;
                this.reload();
                break;
            case 2:
                // After a date range was picked, selecting tab 2 keeps that range; it reloads it
                // unless the pick itself has just loaded it.
                if (filtered) {
                    // This is a reference comparison: if the date pick has already switched
                    // currentQuery to tab 2's query, nothing is reloaded.
                    if (this.currentQuery != this.selectQuery(selected)) {
                        this.currentQuery = this.selectQuery(selected);
                        this.currentQuery.month = null;
                        this.hideScreen();
                        this.showProgressLoading();
                        this.tab = -1;
                        this.reload();
                    }
                    return;
                }
                this.currentQuery = this.selectQuery(selected);
                this.currentQuery.isThisToday = 0;
                this.currentQuery.isThisMonth = 0;
                this.currentQuery.month = null;
                this.currentQuery.startTime = null;
                this.currentQuery.endTime = null;
                this.hideScreen();
                this.showProgressLoading();
                this.tab = -1;
                this.reload();
                break;
            default:
                break;
        }

        return;
    }

    public void onBackPressed() {
        if (screenView.getVisibility() == View.VISIBLE) {
            hideScreen();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Builds a new view for every row without reusing convertView. The row type comes from the
     * class of the row object, and only sum rows are pinned.
     */
    final class IncomeListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        /**
         * The type values 0 to 2 match the count of 3 returned by getViewTypeCount.
         */
        public int sumType = 0;
        private int itemType = 1;
        private int loadingType = 2;

        public int getCount() {
            ArrayList<MYData> list = PlusTotalIncomeActivity.this.items;
            // Treats a null list as empty, because addIncomeList can recreate items lazily.
            return list == null ? 0 : list.size();
        }

        public final Object getItem(int pos) {
            return PlusTotalIncomeActivity.this.items.get(pos);
        }

        public final long getItemId(int position) {
            return 0L;
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            View view;
            int viewType = this.getItemViewType(position);
            Object obj = PlusTotalIncomeActivity.this.items.get(position);

            if (viewType == itemType) {
                view = new PlusTotalIncomeItemView(PlusTotalIncomeActivity.this);
            } else if (viewType == loadingType) {
                view = new ItemLoadingView(PlusTotalIncomeActivity.this);
            } else {
                view = new PlusTotalIncomeSumInfoView(PlusTotalIncomeActivity.this);
            }

            if (viewType != this.itemType) {
                if (viewType != loadingType) {
                    PlusTotalIncomeSumInfoView sumInfoView = (PlusTotalIncomeSumInfoView) view;
                    sumInfoView.setData((PlusTotalIncomeSumInfo) obj);
                    view.setTag(sumInfoView);
                } else {
                    ItemLoadingView loadingView = (ItemLoadingView) view;
                    loadingView.setData((MYItemLoading) obj);
                    // A loading row's retry button calls onErrorRefreshClick, which reloads from
                    // page 1.
                    loadingView.setOnErrorRefreshClickListener(PlusTotalIncomeActivity.this);
                }
            } else {
                PlusTotalIncomeItemView itemView = (PlusTotalIncomeItemView) view;
                // An entry shows its separator line only when the row just above it is a sum
                // header.
                boolean showLine = position > 0 && this.getItemViewType(position - 1) == sumType;
                itemView.bindData((PlusTotalIncomeItemInfo) obj, showLine);
            }

            return view;
        }

        @Override
        public final boolean isItemViewTypePinned(int viewType) {
            return viewType == this.sumType;
        }

        public final int getViewTypeCount() {
            return 3;
        }

        /**
         * Checks entries first, then loading markers; any other object is treated as a sum row.
         */
        public final int getItemViewType(int pos) {
            Object obj = PlusTotalIncomeActivity.this.items.get(pos);
            if (obj instanceof PlusTotalIncomeItemInfo) return this.itemType;
            else if (obj instanceof MYItemLoading) return this.loadingType;
            else return this.sumType;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The header height is known only after layout, so it is passed to the top view once
            // the window gains focus.
            topView.setHeaderHeight(mHeader.getHeight());
        }
    }

    /**
     * Maps tab 0, 1 and 2 to their queries; any other index gives null.
     */
    private PlusApi.IncomeQuery selectQuery(int tabIdx) {
        switch (tabIdx) {
            case 0: return selfQuery;
            case 1: return shareQuery;
            case 2: return rewardQuery;
            default: return null;
        }
    }

    private void hideScreen() {
        this.screenView.setVisibility(View.GONE);
        this.screenBarView.deselect();
    }

    /**
     * Posting to the list makes the scroll run after pending layout. The app bar expands at once,
     * without animation.
     */
    public final void scrollToTop() {
        this.listView.post(new ScrollToTopTask(this));
        this.appBarLayout.setExpanded(true, false);
    }

    // Flattens the sections into the list and remembers the last month for the next page request.
    void addIncomeList(ArrayList<PlusTotalIncomeListInfo.PlusTotalIncomeListSubInfo> list) {
        // Each section adds its sum row before its detail row. A section missing either part just
        // skips that part.
        for (PlusTotalIncomeListInfo.PlusTotalIncomeListSubInfo info : list) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            if (info.sumInfo != null) {
                this.items.add(info.sumInfo);
            }
            if (info.incomeDetail != null) {
                this.items.add(info.incomeDetail);
                // The last detail's month overwrites earlier ones, so currentQuery must be set
                // before results arrive.
                this.currentQuery.month = info.incomeDetail.month;
            }
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }
}
