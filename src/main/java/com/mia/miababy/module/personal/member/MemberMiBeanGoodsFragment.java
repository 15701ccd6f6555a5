/*
 * Shows one category's exchangeable goods as a two-column grid that loads page by page.
 * newInstance stores the category id in the arguments, initView reads it back and builds the list
 * and adapter, and initData then attaches the span lookup, refresh, load-more and scroll
 * listeners. initView must run before initData, because initData uses layoutManager and
 * recyclerView. Every request goes through loadPage, which lazyLoad, onRetry and
 * onEventErrorRefresh all call with the current page. ScrollRefreshController turns
 * pull-to-refresh on only for certain app-bar offsets and list positions, and it is attached only
 * when setAppBarLayout gave a non-null bar before initData.
 */
package com.mia.miababy.module.personal.member;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseFragment;

@PageTrack
public class MemberMiBeanGoodsFragment extends BaseFragment implements MibeanGoodsAdapter.RetryListener {

    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView recyclerView;

    /**
     * Read from the "categoryId" argument in initView and sent with every page request.
     */
    private String categoryId;
    MibeanGoodsAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Set through setAppBarLayout; if it is still null when initData runs, ScrollRefreshController
     * registers nothing.
     */
    private AppBarLayout appBarLayout;

    /**
     * Set true when a request starts; while it stays true, loadPage ignores further calls, so
     * refresh, retry and lazy load cannot stack duplicate requests.
     */
    boolean  loading;
    boolean noMore;
    /**
     * Page number passed by lazyLoad, onRetry and onEventErrorRefresh; starts at the first page.
     */
    int page = 1;

    /**
     * The category id goes into the fragment arguments, which the framework keeps when it
     * re-creates the fragment, so initView can read it back under the same "categoryId" key.
     */
    public static MemberMiBeanGoodsFragment newInstance(String categoryId) {
        MemberMiBeanGoodsFragment fragment = new MemberMiBeanGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void lazyLoad() {
        loadPage(page);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.personal_member_mibean_goods_fragment;
    }

    public final void setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    public void onEventErrorRefresh() {
        this.loadPage(this.page);
    }

    /**
     * The parameter shadows the field, so the caller chooses the page; GoodsListCallback receives
     * both this fragment and that page number.
     */
    void loadPage(final int page) {
        if (this.loading) {
            return;
        }
        this.loading = true;

        MemberApi.getExchangeItemInfo(this.categoryId, page, new GoodsListCallback(this, page));
    }

    @Override
    public final void onRetry() {
        this.loadPage(this.page);
    }

    @Override
    public final void initView(View view) {
        this.categoryId = getArguments().getString("categoryId");
        this.adapter = new MibeanGoodsAdapter(getActivity(), this);
        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.loadingView);
        this.recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.goodsRecyclerView);
        // A 1.5dp bottom padding with clipToPadding off leaves a gap below the last row, while
        // rows still scroll through the padded strip.
        this.recyclerView.getRefreshableView().setPadding(0, 0, 0, UiUtils.dpToPx(1.5f));
        this.recyclerView.getRefreshableView().setClipToPadding(false);
        // The list becomes the loading view's content, and showLoading at the end of this method
        // puts it into its loading state first.
        this.pageLoadingView.setContentView(this.recyclerView);
        this.pageLoadingView.setEmptyText("亲~暂时没有可兑换的商品！");
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.recyclerView.setPtrEnabled(true);

        // Two spans per row; GoodsSpanSizeLookup, installed in initData, decides how many spans
        // each position takes.
        this.layoutManager = new GridLayoutManager(this.getActivity(), 2);
        this.recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        this.recyclerView.getRefreshableView().addItemDecoration(new AlternatingSpacingDecoration());
        this.recyclerView.getRefreshableView().setAdapter(adapter);

        this.pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {
        this.layoutManager.setSpanSizeLookup(new GoodsSpanSizeLookup(this));
        this.recyclerView.setOnRefreshListener(new GoodsRefreshListener(this));
        this.recyclerView.setOnLoadMoreListener(new GoodsLoadMoreListener(this));
        // The pull-to-refresh wrapper is passed as the layout to enable or disable, and the inner
        // RecyclerView as the list whose scroll position is checked.
        this.recyclerView.getRefreshableView().addOnScrollListener(new ScrollRefreshController(this.appBarLayout, this.recyclerView, this.recyclerView.getRefreshableView()));
    }

    /**
     * Enables pull-to-refresh only when the list and the app bar are in a position where refreshing makes sense.
     */
    public static final class ScrollRefreshController extends RecyclerView.OnScrollListener implements AppBarLayout.OnOffsetChangedListener {

        private RecyclerView recyclerView;
        private AppBarLayout appBarLayout;
        private ViewGroup refreshLayout;

        /**
         * atTop means the app bar is fully expanded and atBottom means it is fully collapsed;
         * until the first offset callback the bar counts as expanded.
         */
        private boolean atTop = true;
        private boolean atBottom;

        public ScrollRefreshController(AppBarLayout appBarLayout, ViewGroup refreshLayout, RecyclerView recyclerView) {
            this.appBarLayout = appBarLayout;
            this.refreshLayout = refreshLayout;
            this.recyclerView = recyclerView;
            // If any of the three is missing, nothing is registered and updateRefreshEnabled also
            // returns early, so the controller does nothing.
            if (this.appBarLayout == null || this.recyclerView == null || this.refreshLayout == null) return;
            this.appBarLayout.addOnOffsetChangedListener(this);
            this.recyclerView.addOnScrollListener(this);
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            this.updateRefreshEnabled();
        }

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Offsets run from 0 when the bar is expanded down to minus the total scroll range
            // when it is collapsed. For a range of 200, offset 0 gives atTop, -200 gives atBottom
            // and -80 gives neither; a range of 0 makes both true.
            this.atTop = verticalOffset >= 0;
            this.atBottom = appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset);
            this.updateRefreshEnabled();
        }

        private void updateRefreshEnabled() {
            if (this.recyclerView == null || this.appBarLayout == null || this.refreshLayout == null) return;

            // True when the list holds more than fits on screen, in either direction.
            final boolean currentHasMoreChild = ViewCompat.canScrollVertically(this.recyclerView, -1) || ViewCompat.canScrollVertically(this.recyclerView, 1);

            // The content fits on screen, so refresh follows the app bar alone and is on only when
            // the bar is fully expanded.
            if (!currentHasMoreChild) {
                this.refreshLayout.setEnabled(this.atTop);
            } else if (this.atTop || this.atBottom) {
                // The list is scrolled away from its start or the bar is collapsed: refresh is on
                // only when the bar is collapsed and the list cannot scroll further down, which is
                // the end of the list.
                if (ViewCompat.canScrollVertically(this.recyclerView, -1) || !this.atTop) {
                    if (this.atBottom && !ViewCompat.canScrollVertically(this.recyclerView, 1)) {
                        this.refreshLayout.setEnabled(true);
                    } else {
                        this.refreshLayout.setEnabled(false);
                    }
                } else {
                    // The bar is expanded and the list shows its first row, the usual
                    // pull-to-refresh position.
                    this.refreshLayout.setEnabled(true);
                }
            } else {
                // The app bar is partly collapsed, so refresh stays off whatever the list
                // position.
                this.refreshLayout.setEnabled(false);
            }
        }
    }

}
