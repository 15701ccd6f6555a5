/*
 * Shows the invite group list: a banner row followed by product cards in a pull-to-refresh
 * recycler view, with a title bar that appears on scroll. Loading runs as a chain: loadFirstPage
 * resets paging and fetches the banner, and the banner callback then requests the list page. The
 * list and load-more callbacks share the loadingMore, noMoreData, pageIndex, items and bannerInfo
 * fields. Pull-to-refresh and the error retry both restart the chain from page 1, and reaching the
 * end of the list requests the page held in pageIndex.
 */
package com.mia.miababy.module.groupon.newer;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.model.GrouponCardInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.MYBaseQuickAdapter;
import com.mia.miababy.module.order.list.WithdrawLoadMoreView;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class NewersGrouponListActivity extends BaseActivity {
    NewersGrouponListAdapter adapter;

    /**
     * Set before each list request and cleared by the list callback, so a second request does not
     * start while one is running.
     */
    boolean loadingMore;
    /**
     * Set from each list response and reset by loadFirstPage.
     */
    boolean noMoreData;

    PullToRefreshRecyclerView refreshView;
    int scrollOffset;
    /**
     * The last alpha applied to the title bar, 0 or 255. It starts at -1 so the first
     * updateTitleBar call always applies a state.
     */
    int titleState = -1;
    FrameLayout mainLayout;
    private View emptyView;

    /**
     * The list the adapter is built on. The list callback clears and fills it, and
     * onBindViewHolder reads rows from it by position.
     */
    ArrayList<MYData> items = new ArrayList<>();

    /**
     * The page the next list request asks for. It starts at 1 and is raised only after a non-empty
     * page.
     */
    int pageIndex = 1;

    /**
     * The banner from the latest banner response. Page 1 puts it first in items when the list
     * response carries a title.
     */
    MYBannerInfo bannerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.newer_groupon_list_activity);
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.activity_list_view);
        mainLayout = (FrameLayout) findViewById(R.id.main_layout);
        adapter = new NewersGrouponListAdapter(items);
        adapter.setEnableLoadMore(true);
        refreshView.setPtrEnabled(true);
        adapter.setLoadMoreView(new WithdrawLoadMoreView());
        adapter.setNoDataView(View.inflate(this, R.layout.mia_commons_page_view_loading, null));
        adapter.setErrorView(View.inflate(this, R.layout.mia_commons_page_view_network_error, null));
        emptyView = LayoutInflater.from(this).inflate(R.layout.mia_commons_page_view_empty, null);
        ((TextView) emptyView.findViewById(R.id.page_view_empty_text)).setText(R.string.groupon_home_empty);
        // The empty page serves as the header view, which the callbacks show through
        // showHeaderView when page 1 has nothing to display.
        adapter.setHeaderView(emptyView);
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        refreshView.getRefreshableView().setAdapter(adapter);
        refreshView.getRefreshableView().setPadding(0, 0, 0, UiUtils.dpToPx(50F));
        refreshView.getRefreshableView().setClipToPadding(false);
        refreshView.getRefreshableView().addOnScrollListener(new NewersGrouponScrollListener(this));
        PullToRefreshHeader headerLayout = (PullToRefreshHeader) this.refreshView.getHeaderView();
        headerLayout.setShowWhiteTheme();

        adapter.setOnLoadMoreListener(new NewersGrouponLoadMoreListener(this), refreshView.getRefreshableView());
        refreshView.setOnRefreshListener(new NewersGrouponRefreshListener(this));
        adapter.setErrorRefreshListener(this::retryLoad);
        adapter.showNoDataView();
        this.initTitleBar();
        loadFirstPage();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.setBackgroundColorAlpha(R.color.newers_groupon_title_background_color, 0);
        mHeader.setBottomLineVisible(false);
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
    }

    private void retryLoad(){
        loadFirstPage();
    }

    /**
     * Resets paging before the banner request, because the banner callback requests the list only
     * while noMoreData is false.
     */
    final void loadFirstPage(){
        this.pageIndex = 1;
        this.noMoreData = false;
        loadBanner();
    }

    private void loadBanner(){
        GrouponApi.getOneGrouponBanner(4, new NewersGrouponBannerCallback(this));
    }

    // Shows the title bar once the list has scrolled past 150dp, hides it again above that.
    final void updateTitleBar(int dy) {
        scrollOffset += dy;
        int colorState = 0;
        // For example, at 3x density 150dp is 450px. Scrolling down 300px and then 200px reaches
        // 500 and sets 255; scrolling back up 100px drops to 400 and returns to 0.
        int maxScrollHeight = UiUtils.dpToPx(150.0f);
        if (scrollOffset >= maxScrollHeight) {
            colorState = 255;
        }
        if (titleState != colorState) {
            if (colorState == 0) {
                mHeader.getTitleTextView().setText("");
                mHeader.getLeftButton().setVisibility(View.GONE);
            } else {
                mHeader.getTitleTextView().setTextColor(Color.WHITE);
                mHeader.getTitleTextView().setText("邀新团");
                mHeader.getTitleTextView().setTextSize(16f);
                mHeader.getLeftButton().setVisibility(View.VISIBLE);
                mHeader.getLeftButton().setBackgroundResource(R.drawable.mia_commons_header_back_white);
            }
            mHeader.setBackgroundColorAlpha(R.color.newers_groupon_title_background_color,colorState);
            titleState = colorState;
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }

    final class NewersGrouponListAdapter extends MYBaseQuickAdapter {

        /**
         * These view types also serve as layout ids in registerItemType, so getItemView receives 0
         * or 1 and builds the matching custom row. The delegate must return the same numbers.
         */
        private final int bannerType = 0;
        private final int productType = 1;

        public NewersGrouponListAdapter(List<MYData> data) {
            super(data);
            this.setMultiTypeDelegate(new NewersGrouponMultiTypeDelegate(this,NewersGrouponListActivity.this));
            this.getMultiTypeDelegate()
                    .registerItemType(this.bannerType, this.bannerType)
                    .registerItemType(this.productType, this.productType);
        }

        @Override
        public final void onBindViewHolder(final BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            switch (holder.getItemViewType()){
                // Rows are bound here by position from items, not through convert.
                case bannerType:
                    final NewersGrouponBannerItem bannerItem = (NewersGrouponBannerItem) holder.itemView;
                    bannerItem.bind((MYBannerInfo)items.get(position));
                    break;
                case productType:
                    final NewersGrouponProductItem productItem = (NewersGrouponProductItem) holder.itemView;
                    // 0: top background, 2: bottom background (last item), 1: plain
                    int type = 1;
                    // Both positions 0 and 1 get the top style; with a banner at 0, that means the
                    // first card.
                    if(position == 0 || position == 1){
                        type = 0;
                    }else if(position == items.size() - 1){
                        type = 2;
                    }
                    productItem.bind((GrouponCardInfo)items.get(position), type);
                    break;
            default:
                break;
            }
        }

        @Override
        protected final void convert(BaseViewHolder helper, Object item) {
        }

        @Override
        protected final View getItemView(int layoutResId, ViewGroup parent) {
            if(layoutResId == productType){
                return new NewersGrouponProductItem(NewersGrouponListActivity.this);
            }else if(layoutResId == bannerType){
                return new NewersGrouponBannerItem(NewersGrouponListActivity.this);
            }
            return super.getItemView(layoutResId, parent);
        }
    }
}
