/*
 * Shows a wish list's bonus records in a pull-to-refresh list with two tabs, reward and rebate,
 * each backed by its own BonusDataLoader. The single RequestAdapter is pointed at whichever loader
 * belongs to the selected tab. onCreate builds the list, adds a head view and a tab header row,
 * reads the wish id and tab from the intent data URI or from extras, and starts loading.
 * updateTitleAlpha fades the title bar from transparent to opaque as the head view scrolls away.
 * Load-more, error-refresh and login events all go through the same adapter, so they act on the
 * current tab's loader.
 */
package com.mia.miababy.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.dto.WishBonusRecord.BonusType;
import com.mia.miababy.uiwidget.WishListBonusRecordHeadView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;

@SuppressLint("InflateParams")
public class WishListBonusRecordActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener {

    PullToRefreshListView listView;
    PageLoadingView loadingView;
    WishListBonusRecordHeadView headView;
    /**
     * One loader per tab, so each tab keeps the pages it has already loaded and switching back
     * shows them without a new request.
     */
    private BonusDataLoader rewardLoader, rebateLoader;
    RequestAdapter adapter;

    /**
     * When true, updateTitleAlpha skips the fade and keeps the header in its normal style.
     */
    boolean titleOverride;

    /**
     * Selected tab; it stays null until the intent is read near the end of onCreate, and any
     * non-REBATE value is treated as the reward tab.
     */
    BonusType bonusType;
    private View rewardTab;
    private View rebateTab;
    String wishId;
    String title;
    View tabBar;
    TextView emptyText;

    /**
     * Points the shared adapter at the chosen tab's loader and refreshes only when that loader
     * holds nothing yet, so a tab loaded before shows its rows at once; notifyDataSetChanged then
     * redraws the list from the new loader in either case.
     */
    private void switchBonusType(BonusType bonusType) {
        this.bonusType = bonusType;
        updateTabs();

        DataLoader dataLoader = bonusType == BonusType.REBATE ? rebateLoader : rewardLoader;
        adapter.setLoader(dataLoader);
        tabBar.setVisibility(View.GONE);
        if (dataLoader.isEmpty()) {
            adapter.refresh();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Exactly one tab is selected at a time; REBATE selects the rebate tab and every other value,
     * null included, selects the reward tab.
     */
    private void updateTabs() {
        if (bonusType == BonusType.REBATE) {
            rebateTab.setSelected(true);
            rewardTab.setSelected(false);
        } else {
            rebateTab.setSelected(false);
            rewardTab.setSelected(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_bonus_record);

        super.initHeader();
        header.showTransparentStyle();
        // Starts with the title bar fully transparent (alpha 0); updateTitleAlpha raises it as the
        // head view scrolls up.
        UiUtils.setBackgroundColorAlpha(header.getWholeView(), 0, 2131362026);

        header.setOnClickListener(this);
        this.listView = (PullToRefreshListView) this.findViewById(R.id.wishlistBonusRecord_list);
        this.loadingView = (PageLoadingView) this.findViewById(R.id.wishlistBonusRecord_loading);


        this.loadingView.subscribeRefreshEvent(this);
        this.loadingView.setContentView(listView);

        this.loadingView.setEmptyView(R.id.wishlistBonusRecord_empty);

        rewardLoader = new BonusDataLoader(this);
        rebateLoader = new BonusDataLoader(this);

        this.listView.setOnLoadMoreListener(this);
        // 设置 head
        this.headView = new WishListBonusRecordHeadView(this);
        // Added with selectable false so the head view does not act as a list item; it is added
        // before the tab row, so it sits above the tabs.
        this.listView.getRefreshableView().addHeaderView(headView, null, false);

        this.adapter = new RequestAdapter(rewardLoader, new BonusViewProvider(this));
        if(bonusType == BonusType.REBATE) {
            this.adapter.setLoader(rebateLoader);
        } else {
            this.adapter.setLoader(rewardLoader);
         }
        this.listView.setAdapter(this.adapter);

        this.listView.setOnScrollListener(new BonusScrollListener(this));
        findViewById(R.id.btn_return).setOnClickListener(this);

        // Inflated with no parent and added as a second list header, so the tabs scroll with the
        // list just below the head view.
        RelativeLayout extraTabView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.wish_listview_head_tab, null);
        listView.getRefreshableView().addHeaderView(extraTabView);
        rewardTab = (TextView) extraTabView.findViewById(R.id.tab_reward);
        rewardTab.setOnClickListener(this);
        rebateTab = (TextView) extraTabView.findViewById(R.id.tab_rebate);
        rebateTab.setOnClickListener(this);
        tabBar = extraTabView.findViewById(R.id.tab_linearlayout);
        emptyText = (TextView) extraTabView.findViewById(R.id.emptyText);
        updateTabs();

        // A data URI carries the wish id and tab as the id and tab query parameters; otherwise
        // they come from the wish_id and bonus_type extras.
        Uri uri = getIntent().getData();
        if (uri != null) {
            wishId = uri.getQueryParameter("id");
            bonusType = BonusType.fromString(uri.getQueryParameter("tab"));
        } else {
            wishId = getIntent().getStringExtra("wish_id");
            bonusType = BonusType.fromString(getIntent().getStringExtra("bonus_type"));
        }
        // Only REBATE needs a switch, because the adapter is already on rewardLoader;
        // switchBonusType refreshes the still-empty rebate loader.
        if(bonusType == BonusType.REBATE) {
            switchBonusType(BonusType.REBATE);
        }
        this.adapter.loadData();
    }

    /**
     * Maps how far the head view has scrolled above the list top onto header alpha: upH is the
     * hidden part of the head view and spanH its upper part height. With spanH 400 and upH 100,
     * alpha is 100*255/400 = 63 and the title stays blank. Once upH passes 400, the header turns
     * opaque (255), takes its normal style and shows the title. A zero spanH gives alpha 0 instead
     * of dividing by zero.
     */
    void updateTitleAlpha() {
        // Returns early when called before onCreate has built the header and head view.
        if (header == null || headView == null) return;

        if (titleOverride) {
            header.showNormalStyle();
            return;
        }

        String oldTitle = header.getTitleTextView().getText().toString();
        int spanH = headView.getUpPartHeight();
        int upH = -headView.getTop();
        int alpha = 0;
        if (upH > spanH) {
            header.showNormalStyle();
            alpha = 255;
            // The title is set only when the header text is empty, so repeated calls don't reset
            // it.
            if (!TextUtils.isEmpty(title) && oldTitle.length() == 0)
                header.getTitleTextView().setText(title);
        } else {
            header.showTransparentStyle();
            alpha = spanH == 0 ? 0 : upH * 255 / spanH;
            if (oldTitle.length() != 0)
                header.getTitleTextView().setText("");
        }
        UiUtils.setBackgroundColorAlpha(header.getWholeView(), alpha, 2131362026);
    }

    // Makes the title bar fully opaque.
    void showOpaqueHeader() {
        UiUtils.setBackgroundColorAlpha(header.getWholeView(), 255, 2131362026);
        header.showNormalStyle();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Restores full opacity when the activity stops; onResume recomputes the alpha from the
        // current scroll position.
        UiUtils.setBackgroundColorAlpha(header.getWholeView(), 255, 2131362026);
    }


    /**
     * Swaps the loading view for the list content and redraws the rows from whichever loader the
     * adapter currently uses.
     */
    public final void recordChannel() {
        this.loadingView.showContent(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // Loads the next page of the current tab only.
        adapter.loadMore();
    }

    /**
     * Refreshes only the current tab's loader; the other tab keeps its data.
     */
    public void onEventErrorRefresh() {
        this.adapter.refresh();
    }

    public void onEventLogin() {
        this.adapter.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateTitleAlpha();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                // The return button goes to the home screen rather than the previous one.
                ActivityNavigator.navigateToHome(this);
                break;
            case R.id.tab_rebate:
                // Tapping the tab that is already selected does nothing, so no reload happens.
                if (bonusType != BonusType.REBATE) {
                    switchBonusType(BonusType.REBATE);
                }
                break;
            case R.id.tab_reward:
                if (bonusType != BonusType.REWARD) {
                    switchBonusType(BonusType.REWARD);
                }
                break;
        }
    }
}
