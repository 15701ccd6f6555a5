/*
 * Lists the products that apply to an activity or coupon, one page at a time and sortable by the
 * selection bar. Parameters come from the launch Uri's query when there is one, else from intent
 * extras. loadData sends one page request at a time with a ProductListCallback, which fills the
 * shared items list, advances page and sets isEnd. LoadMoreListener asks for the following pages,
 * while a sort change or an error refresh starts again from page 1 through resetAndLoad.
 */
package com.mia.miababy.module.product.list;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.SuningActivityApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.SuningProductParams;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.MYBaseQuickAdapter;
import com.mia.miababy.module.order.list.WithdrawLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class SuningProductListActivity extends BaseActivity implements SuningSelectionBar.ActionListener {
    private String activityId;
    private String couponId;
    private int type;
    /**
     * Package-private so the callback can add a title row on page 1 only when it is non-empty, and
     * so the adapter can show it in that row.
     */
    String title;

    PullToRefreshRecyclerView recyclerView;
    SuningProductAdapter adapter;

    /**
     * Set by the callback when a page comes back empty; it blocks further loads until resetAndLoad
     * clears it.
     */
    boolean isEnd;
    /**
     * Set by loadData; cleared by the callback's onStart and again on failure.
     */
    boolean requesting;

    /**
     * Backing list shared with the adapter by reference; the callback changes it in place and then
     * notifies the adapter.
     */
    ArrayList<MYData> items = new ArrayList<>();

    /**
     * Next page to ask for, starting at 1; the callback increments it after a page that is not the
     * last and compares it with the page its own request asked for.
     */
    int page = 1;
    /**
     * Sort code taken from the selection bar (0, 9 or 10) and sent as params.order.
     */
    int order;
    PageLoadingView pageLoadingView;
    private View emptyView;
    private SuningSelectionBar selectionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suning_activity_list);

        Uri uri = this.getIntent().getData();
        if (uri != null){
            // The Uri keys and the extra keys differ: the title comes from "title" or
            // "activityName", and the coupon from "couponId" or "couponCode".
            activityId = uri.getQueryParameter("activityId");
            title = uri.getQueryParameter("title");
            couponId = uri.getQueryParameter("couponId");
            // A "type" parameter that is absent or not numeric falls back to 0, as for intent
            // extras.
            try {
                type = Integer.parseInt(uri.getQueryParameter("type"));
            } catch (NumberFormatException e) {
                type = 0;
            }

        } else {
            activityId = getIntent().getStringExtra("activityId");
            title = getIntent().getStringExtra("activityName");
            couponId = getIntent().getStringExtra("couponCode");
            type = getIntent().getIntExtra("type", 0);
        }
        initTitleBar();
        selectionBar = this.findViewById(R.id.activity_list_selection_bar);
        recyclerView = this.findViewById(R.id.activity_list_view);
        pageLoadingView = this.findViewById(R.id.page_view);
        // The loading view switches between the recycler view as its content and its own empty
        // state.
        pageLoadingView.setContentView(recyclerView);
        pageLoadingView.setEmptyText("暂无数据");
        adapter = new SuningProductAdapter(items);
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new WithdrawLoadMoreView());
        // Inflated with no parent, so the root's layout params from the XML are not applied; the
        // view then becomes the adapter's header, above all rows.
        emptyView = LayoutInflater.from(this).inflate(R.layout.mia_commons_page_view_empty, null);
        ((TextView) emptyView.findViewById(R.id.page_view_empty_text)).setText(R.string.search_detail_empty_text);
        adapter.setHeaderView(emptyView);

        recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        recyclerView.getRefreshableView().setAdapter(adapter);
        selectionBar.setActionListener(this);
        // Load-more triggers go through LoadMoreListener, which skips when isEnd is set; loadData
        // checks the flag too.
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), recyclerView.getRefreshableView());
        adapter.setErrorRefreshListener(this::reload);
        // The first load asks for page 1 with order 0.
        resetAndLoad();

    }

    private void reload() {
        this.resetAndLoad();
    }

    /**
     * Starts over from page 1; items are cleared when page 1 answers, so old rows show until
     * then.
     */
    private void resetAndLoad() {
        page = 1;
        isEnd = false;
        loadData();
    }

    @Override
    public void initTitleBar() {
        mHeader = this.findViewById(R.id.commonHeader);
        mHeader.getTitleTextView().setText("适用商品");
    }

    @Override
    public final void setOrder(int order) {
        this.order = order;
        this.resetAndLoad();
    }

    final void loadData() {
        // Only one request may be in flight, and none is sent once the last page has been seen;
        // the callback clears requesting in onStart.
        if (this.requesting || this.isEnd) {
            return;
        }
        this.requesting = true;

        SuningProductParams params = new SuningProductParams();

        params.activityId = this.activityId;
        params.couponId = this.couponId;
        params.type = this.type;
        params.order = this.order;

        // The callback copies order and page when it is built, so it must be created here, with
        // the values this request actually uses.
        SuningActivityApi.fetchActiveList(params, page, new ProductListCallback(this));
    }

    final class SuningProductAdapter extends MYBaseQuickAdapter {
        /**
         * These numbers must match the 1 and 2 that ProductTypeDelegate returns.
         */
        private final int viewTypeTips = 1;
        private final int viewTypeProduct = 2;

        public SuningProductAdapter(List<MYData> data) {
            super(data);
            setMultiTypeDelegate(new ProductTypeDelegate(this, SuningProductListActivity.this));
            // the view type is passed on as the "layout" key; getItemView builds the views from it
            getMultiTypeDelegate().registerItemType(viewTypeTips, viewTypeTips)
                    .registerItemType(viewTypeProduct, viewTypeProduct);
        }

        @Override
        protected final void convert(BaseViewHolder helper, Object item) {
            MYData data = (MYData) item;
            switch (helper.getItemViewType()) {
                case viewTypeTips:
                    TextView tips = (TextView) helper.itemView;
                    tips.setText(SuningProductListActivity.this.title);
                    break;
                case viewTypeProduct:
                    SingleColumnProductItemView productItemView = (SingleColumnProductItemView) helper.itemView;
                    productItemView.showAddCartButton();
                    productItemView.setData((MYProductInfo) data);
                    break;
            }
        }

        @Override
        protected final View getItemView(int layoutResId, ViewGroup parent) {
            if (layoutResId == viewTypeTips) {
                return View.inflate(SuningProductListActivity.this, R.layout.suning_product_tips_specification, null);
            } else if (layoutResId == viewTypeProduct) {
                return new SingleColumnProductItemView(SuningProductListActivity.this);
            } else {
                return super.getItemView(layoutResId, parent);
            }
        }


    }
}
