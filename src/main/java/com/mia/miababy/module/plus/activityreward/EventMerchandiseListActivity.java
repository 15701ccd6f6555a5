/*
 * Lists the products of one reward event in a pull-to-refresh recycler view, paging through
 * PlusApi.requestRewardItemList. The event id comes from the intent's id extra or, when the intent
 * carries a URI, from its id query parameter. The first load, error retry and load-more all go
 * through loadPage, whose loading flag lets only one request run at a time, and
 * MerchandiseListCallback is given the page it asked for.
 */
package com.mia.miababy.module.plus.activityreward;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.MYBaseQuickAdapter;
import com.mia.miababy.module.product.list.SingleColumnProductItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动单品
 */
public class EventMerchandiseListActivity extends BaseActivity {

    PullToRefreshRecyclerView recyclerView;
    MyAdapter adapter;

    /**
     * Page to request next: refresh sets it to 1, and loadMore asks for whatever it currently
     * holds.
     */
    int page;
    private int eventId;
    /**
     * True while a page request is in flight; while it is set, loadPage returns at once.
     */
    boolean loading;
    boolean noMore;

    // Clears the loading flag so the next page request can start
    static boolean resetLoading(EventMerchandiseListActivity activity) {
        activity.loading = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_reward_item_list_activity);

        // -1 when the intent has no id extra.
        this.eventId = getIntent().getIntExtra("id", -1);
        Uri uri = getIntent().getData();
        if (uri != null) {
            // A URI id wins over the extra; a missing or non-numeric id parameter keeps the extra's value.
            try {
                this.eventId = Integer.valueOf(uri.getQueryParameter("id"));
            } catch (NumberFormatException e) {
                // Keep the id from the extra.
            }
        }

        this.initTitleBar();

        this.adapter = new MyAdapter(new ArrayList());
        // The loading layout serves as the no-data view, so after refresh calls showNoDataView the
        // loading layout stays up until the first page arrives.
        this.adapter.setNoDataView(View.inflate(EventMerchandiseListActivity.this, R.layout.mia_commons_page_view_loading, null));
        this.adapter.setErrorView(View.inflate(EventMerchandiseListActivity.this, R.layout.mia_commons_page_view_network_error, null));
        this.adapter.setEnableLoadMore(true);
        this.recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.getRefreshableView().addItemDecoration(new EmptyItemDecoration());
        this.recyclerView.setPtrEnabled(true);
        this.recyclerView.setOnRefreshListener(new MerchandiseRefreshListener(this));
        this.adapter.setOnLoadMoreListener(() -> {
            loadMore();
        }, this.recyclerView.getRefreshableView());
        this.adapter.setErrorRefreshListener(() -> {
            refresh();
        });

        this.refresh();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("活动商品");
    }

    /**
     * Adds no offsets: the base class leaves each item's offsets at zero.
     */
    public final class EmptyItemDecoration extends RecyclerView.ItemDecoration {}

    private void loadMore() {
        this.loadPage(this.page);
    }

    private void refresh() {
        // Going back to page 1 and showing the loading view starts the list over.
        this.page = 1;
        this.adapter.showNoDataView();
        this.loadPage(this.page);
    }

    final void loadPage(int page) {
        // A call made while a request is running is dropped, so a load-more during a refresh sends
        // no second request.
        if (this.loading) {
            return;
        }
        this.loading = true;
        // The callback gets the page number so it knows which page its reply belongs to.
        PlusApi.requestRewardItemList(this.eventId, page, new MerchandiseListCallback(this, page));
    }

    public class MyAdapter extends MYBaseQuickAdapter {

        public MyAdapter(List data) {
            super(R.layout.plus_event_merchandise_item, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            // Items must be MYProductInfo and the item layout's root must be a
            // SingleColumnProductItemView, or these casts throw ClassCastException.
            MYProductInfo productInfo = (MYProductInfo) item;
            SingleColumnProductItemView itemView = (SingleColumnProductItemView) baseViewHolder.itemView;
            itemView.setData(productInfo);
        }
    }
}
