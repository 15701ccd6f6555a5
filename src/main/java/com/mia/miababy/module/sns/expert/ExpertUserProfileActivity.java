/*
 * Shows an expert's profile page: a header with the expert's info and a follow button, above a
 * list that switches among three tabs, each backed by its own data source but all sharing one
 * RequestAdapter. onCreate wires the views, picks the starting album and tab from the intent,
 * reads the user id and then starts the user info request. Two tab bars exist, one scrolling
 * inside the list as a header and one floating from the layout, and every switch updates both
 * together. tabPositions remembers each tab's scroll offset by index 0, 1, 2. Follow toggling
 * starts from the header's right button and, when logged out, resumes through login and
 * onEventLogin.
 */
package com.mia.miababy.module.sns.expert;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.mia.analytics.api.Analytics;
import com.mia.commons.model.ScrollPosition;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.api.UserSpaceApi;
import com.mia.miababy.model.ColumnAlbum;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYExpertInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.sns.column.AlbumFilterClickListener;
import com.mia.miababy.module.sns.column.AlbumFilterListener;
import com.mia.miababy.module.sns.column.AlbumFilterPopup;
import com.mia.miababy.module.sns.column.ColumnAlbumFilterView;
import com.mia.miababy.uiwidget.ExpertUserProfileHeaderView;
import com.mia.miababy.uiwidget.FloatTabView;
import com.mia.miababy.uiwidget.SmartFooterView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.DataCache;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpertUserProfileActivity extends BaseActivity implements View.OnClickListener,
        AlbumFilterClickListener, AlbumFilterListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener {

    PullToRefreshListView listView;
    PageLoadingView loadingView;
    /**
     * Its visibility is the condition for saving and restoring per-tab scroll positions below.
     */
    FloatTabView bottomTabView;
    private FloatTabView topTabView;

    ExpertUserProfileHeaderView headerView;

    private ScrollPosition headerPosition;
    /**
     * Indices 0, 1, 2 are the left, middle and right tabs; a null entry means the tab has no saved
     * position and falls back to headerPosition.
     */
    private ScrollPosition[] tabPositions;

    RequestAdapter adapter;

    RequestAdapter.ListLoadCallback leftDataSource;
    RequestAdapter.ListLoadCallback middleDataSource;
    private RequestAdapter.ListLoadCallback rightDataSource;

    /**
     * Static, so the "all" album is created once and shared by every instance; onFilterClick
     * always offers it as the first choice.
     */
    private static ColumnAlbum defaultAlbum;
    ColumnAlbum selectedAlbum;
    ArrayList<ColumnAlbum> albumList;

    String userId;
    MYExpertInfo expertInfo;

    public ExpertUserProfileActivity() {
        tabPositions = new ScrollPosition[3];
        // Created here so it exists before onCreate hands it to the RequestAdapter.
        adapterCallback = new ProfileRequestCallback(this);
    }

    private void toggleFocus() {
        if (expertInfo != null && expertInfo.user_info != null && !expertInfo.user_info.isMe()){
            if (UserSession.isLoggedIn()){
                // The button is made unclickable before the follow request, so taps while it stays
                // disabled cannot send a second request.
                mHeader.getRightButton().setClickable(false);
                    if (expertInfo.user_info.isFocusHim()){
                        UserApi.removeFollow(userId, new FocusCallback(this));
                    }else {
                        UserApi.addFollow(userId, new UnfocusCallback(this));
                    }
            }else {
                // Registers for the login event, whose handler onEventLogin calls toggleFocus
                // again after the user signs in.
                EventDispatcher.registerLoginTarget(ExpertUserProfileActivity.this);
                ActivityLauncher.openLogin(this);
            }
        }else {
            // Reached with no expert info or on the user's own profile, where following is not
            // offered.
            mHeader.getRightButton().setVisibility(View.GONE);
        }
    }

    private void showMiddleTab(boolean loadData) {
        // remember where the current tab was scrolled to before switching
        if (UiUtils.isVisible(bottomTabView)){
            // Stored under the index of the tab being left, before the loader changes.
            tabPositions[topTabView.getCurrentTabIndex()] = UiUtils.getScrollPosition(listView.getRefreshableView());
        }
        adapter.setLoader(middleDataSource);
        // onCreate passes false because userId is not yet read at that point; a tap passes true.
        if (adapter.isEmpty() && loadData){
            adapter.loadData();
        }
        topTabView.switchToMiddle();
        bottomTabView.switchToMiddle();
        // Example: leaving the left tab while the floating bar is visible stores its offset in
        // tabPositions[0]; opening the middle tab for the first time finds tabPositions[1] null
        // and uses headerPosition.
        ScrollPosition scrollPosition = tabPositions[1] == null ? headerPosition : tabPositions[1];
        // Restores only while the floating bar is visible; otherwise the list still shows the
        // header and its position is kept.
        UiUtils.restoreScrollPositionIf(listView.getRefreshableView(), scrollPosition, UiUtils.isVisible(bottomTabView));
    }

    private void loadUserInfo() {
        // The full-page loading view appears only when the header has no data yet, so a
        // pull-to-refresh keeps the loaded page on screen.
        if (headerView.isDataEmpty())
            loadingView.showLoading();

        GroupApi.getExpertInfo(userId, new UserInfoCallback(this));
    }

    void updateHeader() {
        // Without user_info the title and the follow button are left as they are.
        if (expertInfo != null && expertInfo.user_info != null) {
            String title = ResourceStrings.getString(R.string.user_space_title, expertInfo.user_info.nickname);
            mHeader.getTitleTextView().setText(title);
            int textRes = expertInfo.user_info.isFocusHim() ? R.string.has_focused : R.string.add_focus;
            mHeader.getRightButton().setText(textRes);
            int iconRes = expertInfo.user_info.isFocusHim() ? 0 : R.drawable.focus_add_icon;
            mHeader.getRightButton().setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
            // Selected means not yet following, which the color list from onCreate draws in white
            // with the add icon; following shows grey text with no icon.
            mHeader.getRightButton().setSelected(!expertInfo.user_info.isFocusHim());
            mHeader.getRightButton().setVisibility(expertInfo.user_info.isMe() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void onAlbumSelected(ColumnAlbum album) {
        // Jumps to the top before refreshing, so the list does not stay at an offset from the
        // previous album.
        listView.getRefreshableView().setSelection(0);
        this.selectedAlbum = album;
        adapter.notifyDataSetChanged();
        adapter.refresh();
    }

    @Override
    public final void onFilterClick(ColumnAlbumFilterView filterView) {
        ArrayList<ColumnAlbum> data = new ArrayList<ColumnAlbum>();
        // The default album comes first; with a null albumList it is the only entry.
        data.add(defaultAlbum);
        if (albumList != null)
            data.addAll(albumList);

        filterView.setArrowState(true);
        AlbumFilterPopup popupView = new AlbumFilterPopup(this);
        popupView.setData(data, selectedAlbum);
        popupView.setOnDismissListener(new FilterDismissListener(this, filterView));
        popupView.setOnAlbumSelectListener(new FilterSelectCallback(this, filterView));
        popupView.showAsDropDown(filterView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case FloatTabView.Left_Id:
                if (UiUtils.isVisible(bottomTabView)){
                    tabPositions[topTabView.getCurrentTabIndex()] = UiUtils.getScrollPosition(listView.getRefreshableView());
                }
                // Same save, switch and restore steps as showMiddleTab, but for index 0, and it
                // always loads when the adapter is empty.
                adapter.setLoader(leftDataSource);
                if (adapter.isEmpty())
                    adapter.loadData();
                topTabView.switchToLeft();
                bottomTabView.switchToLeft();
                ScrollPosition scrollPosition = tabPositions[0] == null ? headerPosition : tabPositions[0];
                UiUtils.restoreScrollPositionIf(listView.getRefreshableView(), scrollPosition, UiUtils.isVisible(bottomTabView));
                break;

            case FloatTabView.Middle_Id:
                showMiddleTab(true);
                break;

            case FloatTabView.Right_Id:
                if (UiUtils.isVisible(bottomTabView)){
                    tabPositions[topTabView.getCurrentTabIndex()] = UiUtils.getScrollPosition(listView.getRefreshableView());
                }
                adapter.setLoader(rightDataSource);
                // Loads only on the first visit while this loader is empty; later visits reuse the
                // data already held.
                if (adapter.isEmpty())
                    adapter.loadData();
                topTabView.switchToRight();
                bottomTabView.switchToRight();
                ScrollPosition rightScrollPosition = tabPositions[2] == null ? headerPosition : tabPositions[2];
                UiUtils.restoreScrollPositionIf(listView.getRefreshableView(), rightScrollPosition, UiUtils.isVisible(bottomTabView));
                break;

            case R.id.rightButton:
                toggleFocus();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_space);
        mHeader = (CommonHeader) findViewById(R.id.header_bar);
        loadingView = (PageLoadingView) findViewById(R.id.loading_view);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        loadingView.setContentView(listView);
        bottomTabView = (FloatTabView) findViewById(R.id.bottom_tab_view);

        loadingView.subscribeRefreshEvent(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnScrollListener(new ProfileScrollListener(this));

        int[][] states = { new int[] { android.R.attr.state_selected }, new int[] {} };
        // Selected state gets white text, every other state the grey 0xFF999999; updateHeader sets
        // selected when the user is not following.
        int[] colors = new int[] { UiUtils.getColor(R.color.white), 0xFF999999 };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        mHeader.getRightButton().setTextColor(colorStateList);
        mHeader.getRightButton().setText(R.string.focus);
        // Hidden until updateHeader knows whose profile this is.
        mHeader.getRightButton().setVisibility(View.GONE);
        mHeader.getRightButton().setOnClickListener(this);
        mHeader.getRightButton().setCompoundDrawablePadding(UiUtils.dpToPx(5.0F));

        listView.setPtrEnabled(true);
        headerView = new ExpertUserProfileHeaderView(this);
        topTabView = new FloatTabView(this);
        listView.addHeaderView(headerView);
        listView.addHeaderView(topTabView);
        SmartFooterView footerView = new SmartFooterView(this);
        // The footer is added as not selectable.
        listView.getRefreshableView().addFooterView(footerView, null, false);

        middleDataSource = new AllAlbumDataSource(this);
        rightDataSource = new RightAlbumDataSource(this);
        leftDataSource = new LeftAlbumDataSource(this);

        // The left tab's source is the initial loader.
        adapter = new RequestAdapter(leftDataSource, adapterCallback);
        adapter.setFooterView(footerView);
        int spaceHeight = UiUtils.getDimensionPixelSize(R.dimen.space_924);
        // Content height is the display height minus the status bar, the space_924 dimension and
        // the measured height of the top tab bar.
        adapter.setContentHeight(UiUtils.getDisplayHeight() - UiUtils.getStatusBarHeight() - spaceHeight - UiUtils.measureHeight(topTabView));

        listView.setAdapter(adapter);
        // Points at the last added header view, the top tab bar, at offset 0, so a tab without a
        // saved position opens with its tab bar at the top.
        headerPosition = new ScrollPosition(listView.getHeaderViewsCount() - 1, 0);

        topTabView.setLeftAction(R.string.user_space_notes, this);
        topTabView.setMiddleAction(R.string.user_space_column, this);
        topTabView.setRightAction(R.string.user_space_expert_songs, this);

        bottomTabView.setLeftAction(R.string.user_space_notes, this);
        bottomTabView.setMiddleAction(R.string.user_space_column, this);
        bottomTabView.setRightAction(R.string.user_space_expert_songs, this);

        if (ExpertUserProfileActivity.defaultAlbum == null){
            ExpertUserProfileActivity.defaultAlbum = new ColumnAlbum();
            ExpertUserProfileActivity.defaultAlbum.title = getString(R.string.all_publish);
        }

        Serializable serializeData = getIntent().getSerializableExtra("data");
        // A ColumnAlbum passed as "data" preselects that album; anything else falls back to the
        // shared default.
        if (serializeData != null && serializeData instanceof ColumnAlbum) {
            this.selectedAlbum = (ColumnAlbum) serializeData;
        } else {
            this.selectedAlbum = defaultAlbum;
        }

        UserSpaceApi.UserSpaceType tab = (UserSpaceApi.UserSpaceType) getIntent().getSerializableExtra("tab");
        if (tab == UserSpaceApi.UserSpaceType.columnAlbum) {
            // Opens on the middle tab without loading, because the user id is read only after
            // this.
            showMiddleTab(false);
        }

        Uri uri = getIntent().getData();
        // An id query parameter in the intent URI takes precedence over the "id" string extra.
        userId = uri != null ? uri.getQueryParameter("id") : getIntent().getStringExtra("id");
        loadUserInfo();
    }

    public void onEventErrorRefresh() {
        // If the header never loaded, the retry starts again from the user info; otherwise only
        // the list is reloaded.
        if (headerView.isDataEmpty()) {
            loadUserInfo();
        } else {
            adapter.loadData();
        }
    }

    public void onEventLogin() {
        toggleFocus();
    }

    @Override
    public void onLoadMore() {
        adapter.loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Pull-to-refresh restarts from the user info request rather than refreshing the adapter
        // directly.
        loadUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.addPageParam(this, "user_id", userId, mUuid);
        /**以下针对内容缓存进行处理**/
        if (adapter.getLoader().isEmpty())
            return;

        // Drops right-tab subjects that the cache marks as deleted.
        ArrayList<MYData> list = rightDataSource.getArray();
        if (list != null && !list.isEmpty()) {
            // Iterates from the end so removing an item does not shift the indices still to be
            // visited.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i) instanceof MYSubject) {
                    MYSubject cacheTargetData = DataCache.getSubject(((MYSubject) list.get(i)).id);
                    if (cacheTargetData != null && cacheTargetData.isDelete()) {
                        list.remove(i);
                    }
                }
            }
        }
        // Applies cached changes to the left tab's items.
        GroupApi.applyCache(leftDataSource.getArray());

        if (adapter.getLoader().isEmpty()) {
            adapter.loadData();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Assigned in the constructor and passed to the adapter in onCreate.
     */
    private RequestAdapter.ItemViewFactory adapterCallback;
}
