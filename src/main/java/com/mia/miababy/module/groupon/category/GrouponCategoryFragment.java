/*
 * Shows a paged two-column grid of group-buy products for one category, optionally topped by
 * navigation tabs and banners. lazyLoad reads the arguments and starts at page 1. loadData then
 * either requests navigation, whose callback starts the product request, or requests products
 * directly. The listener and callback classes in this package read and write the fragment's
 * fields. page and categoryId change only when a product response arrives, loading blocks
 * overlapping product requests, and noMoreData stops paging. Pull-to-refresh and tab selection
 * restart at page 1.
 */
package com.mia.miababy.module.groupon.category;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.MYBaseQuickAdapter;
import com.mia.miababy.module.groupon.home.Groupon99ProductItemView;
import com.mia.miababy.module.order.list.WithdrawLoadMoreView;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;

import java.util.ArrayList;

/**
 * 拼团商品分类列表
 *
 */
public class GrouponCategoryFragment extends BaseFragment implements OnLoadMoreListener, PullToRefreshBase.OnRefreshListener {

    // params
    String categoryId;

    /**
     * True only when the fragment was created through createFirstCategory; it decides whether page
     * 1 requests navigation.
     */
    private boolean isFirstCategory;

    /**
     * Stays the argument id for navigation requests, while categoryId follows the selected tab.
     */
    private String rootCategoryId;

    // data
    ArrayList<GrouponProductInfo> products = new ArrayList<>();
    /**
     * The next page to request; it starts at 1, and ProductCallback sets it to the loaded page
     * plus one.
     */
    int page;
    /**
     * Set before a product request and cleared in ProductCallback.onStart; while it is true,
     * loadProducts ignores further calls.
     */
    boolean loading;
    boolean noMoreData;

    /**
     * NavigationCallback sets this once the tabs and banners arrive, and this fragment's onRefresh
     * clears it.
     */
    boolean navLoaded;

    // views
    PullToRefreshRecyclerView listView;
    GrouponCategoryBannerHeader bannerHeader;

    private View emptyView;
    private MYProgressDialog progressDialog;

    ProductAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;

    public static GrouponCategoryFragment createFirstCategory(String categoryId) {
        return GrouponCategoryFragment.newInstance(categoryId, true);
    }

    public static GrouponCategoryFragment newInstance(String categoryId, boolean isFirstCategory) {
        GrouponCategoryFragment fragment = new GrouponCategoryFragment();
        Bundle args = new Bundle();
        args.putString("groupon_category_id", categoryId);
        args.putBoolean("is_first_category", isFirstCategory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.groupon_category_fragment;
    }

    @Override
    public final void initView(View contentView) {
        // The adapter is built over the products list, which the error handlers later check for
        // emptiness.
        this.adapter = new ProductAdapter(this.products);
        this.adapter.setNoDataView(View.inflate(this.getContext(), R.layout.mia_commons_page_view_loading, null));
        this.adapter.setErrorView(View.inflate(this.getContext(), R.layout.mia_commons_page_view_network_error, null));

        this.listView = contentView.findViewById(R.id.list_view);
        this.listView.setBackgroundColor(Color.WHITE);

        this.bannerHeader = new GrouponCategoryBannerHeader(this.getContext());
        this.bannerHeader.setChangeListener(new TabSelectListener(this));

        PullToRefreshHeader ptrHeader = (PullToRefreshHeader) this.listView.getHeaderView();
        ptrHeader.setHeaderSlogan(R.string.groupon_home_pull_to_refresh_text);

        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.mia_commons_page_view_empty, null);
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.page_view_empty_text);
        emptyTextView.setText(R.string.search_detail_empty_text);

        // The empty page, showing the search-empty text, becomes the adapter's no-data view.
        this.adapter.setNoDataView(this.emptyView);
        this.adapter.setHeaderView(this.bannerHeader);

        this.listView.setAdapter(adapter);

        this.adapter.setLoadMoreView(new WithdrawLoadMoreView());

        // Two columns scrolling vertically; each product takes one span.
        this.layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.listView.getRefreshableView().setLayoutManager(this.layoutManager);
        this.listView.getRefreshableView().addItemDecoration(new SpacingDecoration());
        this.listView.setPtrEnabled(true);
        this.adapter.showNoDataView();
    }

    /**
     * Spaces the two columns. With edgeSpacing at 10 dp and rowSpacing at 7.5 dp, a left-column
     * item gets 10 dp on the left, 7.5 dp on top and 5 dp on the right. A right-column item gets 0
     * on the left, 7.5 dp on top and 10 dp on the right. Both outer edges are therefore 10 dp and
     * the gap between columns is 5 dp. Full-span items keep the default offsets.
     */
    final class SpacingDecoration extends RecyclerView.ItemDecoration {

        int rowSpacing = UiUtils.dpToPx(7.5f);
        int edgeSpacing = UiUtils.dpToPx(10f);

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (!layoutParams.isFullSpan()) {
                if (layoutParams.getSpanIndex() == 0) {
                    outRect.set(this.edgeSpacing, this.rowSpacing, this.edgeSpacing / 2, 0);
                } else {
                    outRect.set(0, this.rowSpacing, this.edgeSpacing, 0);
                }
            }
        }
    }

    @Override
    public final void initData() {
        // Load-more and pull-to-refresh are handled by separate listener classes that call back
        // into this fragment.
        this.adapter.setOnLoadMoreListener(new LoadMoreListener(this), this.listView.getRefreshableView());
        this.listView.setOnRefreshListener(new RefreshListener(this));
    }


    @Override
    public final void lazyLoad() {
        // Both ids start as the argument id; categoryId later follows tab selections.
        this.categoryId = this.rootCategoryId = this.getArgumentString("groupon_category_id");
        this.isFirstCategory = this.getArguments().getBoolean("is_first_category");

        // Starts from the first page with paging enabled.
        this.page = 1;
        this.noMoreData = false;
        this.loadData();
    }

    /**
     * Example: a first-category fragment on page 1 requests navigation, and NavigationCallback
     * then loads the products. On page 2, or in any fragment that is not a first category,
     * products for the current categoryId are requested directly.
     */
    final void loadData() {
        if (this.isFirstCategory && this.page == 1) {
            this.loadNavigation();
        } else {
            this.loadProducts(this.categoryId, this.page);
        }
    }

    private void loadNavigation() {
        GrouponApi.getNavigationTabs("nav_recommend", this.rootCategoryId, new NavigationCallback(this));
    }

    void loadProducts(String categoryId, int page) {
        // Drops the call while a product request is pending; this includes a tab tap made during
        // loading.
        if (this.loading) {
            return;
        }

        this.loading = true;
        // The callback remembers the requested page and category, and writes them back to the
        // fragment only when data arrives.
        GrouponApi.getCategoryProducts(categoryId, page, new ProductCallback(this, page, categoryId));
    }

    /**
     * Repeats whichever request loadData chooses for the current page and category.
     */
    public void onEventErrorRefresh() {
        this.loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        this.page = 1;
        this.navLoaded = false;
        this.loadData();
    }

    @Override
    public void onLoadMore() {
        if (this.noMoreData) {
            return;
        }
        this.loadData();
    }

    /**
     * Any dialog still showing is dismissed before a new cancelable one is created, so only one is
     * on screen at a time.
     */
    public final void showProgress() {
        if(this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = new MYProgressDialog(getActivity());
        this.progressDialog.setCancelable(true);
        this.progressDialog.show();
    }

    public final void hideProgress() {
        if(this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }


    /**
     * Binds each product into the item layout, whose root must be a Groupon99ProductItemView
     * because convert casts it.
     */
    final class ProductAdapter extends MYBaseQuickAdapter {

        public ProductAdapter(ArrayList<GrouponProductInfo> products) {
            super(R.layout.groupon_category_fragment_item, products);
        }

        @Override
        protected final void convert(BaseViewHolder helper, Object item) {
            GrouponProductInfo data = (GrouponProductInfo) item;
            Groupon99ProductItemView view = (Groupon99ProductItemView) helper.itemView;
            // The grey style is set before binding, on every bind.
            view.enableGreyStyle();
            view.bindProduct(data);
        }
    }

}
