/*
 * Shows free-order products in a pull-to-refresh RecyclerView that has a header view at position
 * 0. Startup and error-refresh call loadData, which asks for the user's coupons; product pages are
 * requested separately through loadProducts. Both methods share one loading flag, so while either
 * request is pending, new calls to both are skipped. The items list mixes GrouponProductInfo
 * entries with ProductSection markers for the empty and load-more rows, and the adapter offsets
 * every position by one for the header. A scroll-to-top button and a scroll listener are also
 * attached to the list.
 */
package com.mia.miababy.module.groupon.free;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshLoadMoreView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.dto.GrouponFreeCouponDto;
import com.mia.miababy.dto.GrouponFreeProductListDTO;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.groupon.home.MyGrouponIconView;

import java.util.ArrayList;
import java.util.HashMap;

public class FreeProductListActivity extends BaseActivity {

    PageLoadingView loadingView; // 页面列表,以便控制显示/加载中/加载失败/完成
    PullToRefreshRecyclerView recyclerList;
    TextView scrollToTopView;
    FreeProductListHeaderView headerView;
    ProductAdapter adapter;
    LinearLayoutManager layoutManager;

    GrouponFreeCouponDto couponDto;

    ArrayList<MYData> items = new ArrayList<>();
    /**
     * This flag is shared by loadData and loadProducts. Once set, neither one starts a new request
     * until it is cleared again.
     */
    boolean loading;
    int page = 1;
    MyGrouponIconView iconView;
    boolean allLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.groupon_free_product_list);
        this.initTitleBar();

        mHeader.getTitleTextView().setText(R.string.groupon_free_title);
        mHeader.getRightContainer().removeAllViews();
        iconView = new MyGrouponIconView(this);
        mHeader.getRightContainer().addView(iconView);
        // Adds 10dp of right padding, converted to pixels, so the icon sits away from the edge of
        // the title bar.
        mHeader.getRightContainer().setPadding(0, 0, UiUtils.dpToPx(10.0F), 0);

        loadingView = (PageLoadingView) findViewById(R.id.page_view);
        recyclerList = (PullToRefreshRecyclerView) findViewById(R.id.list);

        // The loading view controls the whole content container, not only the list.
        loadingView.setContentView(findViewById(R.id.content));
        loadingView.subscribeRefreshEvent(this);

        loadingView.showLoading();

        scrollToTopView = (TextView) findViewById(R.id.scroll_to_top);

        scrollToTopView.setOnClickListener(new ScrollToTopClickListener(this));
        recyclerList.setPtrEnabled(true);
        adapter = new ProductAdapter();
        recyclerList.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        // The layout manager must be set on the inner RecyclerView returned by getRefreshableView.
        recyclerList.getRefreshableView().setLayoutManager(layoutManager);

        recyclerList.setOnLoadMoreListener(new ProductListLoadMoreListener(this));
        recyclerList.setOnRefreshListener(new ProductListRefreshListener(this));
        recyclerList.getRefreshableView().addOnScrollListener(new ProductListScrollListener(this));
        // Created inside onCreate, before the list's first layout pass, so it exists by the time
        // the adapter builds the position-0 holder.
        headerView = new FreeProductListHeaderView(this);
        loadData();
    }

    public void onEventErrorRefresh() {
        this.loadData();
    }

    /**
     * Uses the same loading guard as loadProducts. A call made while any request is pending is
     * dropped.
     */
    final void loadData() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        GrouponApi.getMyCoupons(2, new ProductListRequestListener(this));
    }

    // 按页请求免单商品列表
    final void loadProducts(int page) {
        // The page number goes in the params map under the "page" key. The response is parsed as
        // GrouponFreeProductListDTO and handed to a listener that knows the page.
        if (!this.loading) {
            this.loading = true;
            ProductPageRequestListener listener = new ProductPageRequestListener(this, page);
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", page);
            GrouponApi.getHost("/groupon/grouponCouponFreeItems/", GrouponFreeProductListDTO.class, listener, params);
        }
    }

    /**
     * Position 0 is always the header, and position p > 0 maps to items.get(p - 1). For example,
     * items [product, product, section(2)] give 4 positions, and position 3 is the load-more row.
     */
    final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int typeProduct = 0;
        private final int typeEmpty = 1;
        private final int typeLoadMore = 2;
        private final int typeHeader = 3;

        @Override
        public final int getItemViewType(int position) {
            if (position == 0) {
                return typeHeader;
            }
            MYData data = items.get(position - 1);
            if (data instanceof GrouponProductInfo) {
                return typeProduct;
            }
            // Any item that is not a product is cast to ProductSection. Type 1 means the empty
            // row, and any other type means the load-more row.
            if (((ProductSection) data).type == 1) {
                return typeEmpty;
            } else {
                return typeLoadMore;
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case typeProduct:
                    GrouponFreeProductItemView productItemView = new GrouponFreeProductItemView(FreeProductListActivity.this);
                    setFullWidth(productItemView);
                    return new ProductFirstViewHolder(this, productItemView);
                case typeEmpty:
                    // The empty text is sized to the list's measured height so the message is
                    // centred in the visible list. Before the list is measured, this height is 0.
                    int listHeight = recyclerList.getMeasuredHeight();
                    FrameLayout frameLayout = new FrameLayout(FreeProductListActivity.this);
                    frameLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    TextView emptyView = new TextView(FreeProductListActivity.this);
                    frameLayout.addView(emptyView);
                    emptyView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight));
                    emptyView.setGravity(Gravity.CENTER);
                    emptyView.setText(R.string.groupon_home_empty);
                    return new ProductSecondViewHolder(this, frameLayout);
                case typeLoadMore:
                    PullToRefreshLoadMoreView loadMoreView = new PullToRefreshLoadMoreView(FreeProductListActivity.this);
                    setFullWidth(loadMoreView);
                    // Set to the completed state as soon as it is created.
                    loadMoreView.loadMoreComplete();
                    return new ProductThirdViewHolder(this, loadMoreView);
                case typeHeader:
                    // The same headerView instance is wrapped each time this holder type is
                    // created.
                    setFullWidth(headerView);
                    return new ProductFourthViewHolder(this, headerView);
            }
            // Reached only for view types other than the four that getItemViewType returns.
            return null;
        }

        /**
         * Gives the view RecyclerView layout params: full width, with height wrapping its content.
         */
        private void setFullWidth(View view) {
            View itemView = view;
            RecyclerView.LayoutParams layoutParams =
                    new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only product rows bind data. The position - 1 offset skips the header.
            if (getItemViewType(position) == typeProduct) {
                ((GrouponFreeProductItemView) holder.itemView).setData((GrouponProductInfo) items.get(position - 1));
            }
        }

        @Override
        public final int getItemCount() {
            // The extra 1 is the header, so the header shows even while items is empty.
            return items.size() + 1;
        }

    }

    /**
     * A marker entry in items for a non-product row; its type chooses the empty or the load-more
     * row.
     */
    final class ProductSection extends MYData {

        public int type;

        public ProductSection(int type) {
            this.type = type;
        }
    }
}
