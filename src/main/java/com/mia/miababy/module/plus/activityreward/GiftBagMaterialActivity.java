/*
 * Shows a paged list of material posts for one item as group cards, fetched through
 * PublishApi.getFineMaterialReviews. The id comes from the intent's id extra, or from the item_id
 * query parameter when the intent has a URI. The first load, error retry and load-more all go
 * through loadPage, whose loading flag allows one request at a time, and GiftBagMaterialCallback
 * is given the requested page. The empty layout sits as a header view above the cards, and
 * posterInfo is passed to each card to set its share style.
 */
package com.mia.miababy.module.plus.activityreward;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PublishApi;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.PosterInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.MYBaseQuickAdapter;
import com.mia.miababy.module.sns.home.MYGroupCardItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品素材
 */
public class GiftBagMaterialActivity extends BaseActivity {

    PullToRefreshRecyclerView recyclerView;
    MyAdapter adapter;

    /**
     * Page to request next: refresh sets it to 1, and loadMore asks for whatever it currently
     * holds.
     */
    int page;
    private String materialId;
    /**
     * True while a request is in flight; while it is set, loadPage returns early.
     */
    boolean loading;
    boolean noMore;

    /**
     * Starts null; each card gets whatever the field holds at the moment it is bound.
     */
    PosterInfo posterInfo;

    // Clears the loading flag so the next page request can start
    static boolean resetLoading(GiftBagMaterialActivity activity) {
        activity.loading = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_quick_list_activity);

        this.materialId = getIntent().getStringExtra("id");
        Uri uri = getIntent().getData();
        // A URI replaces the extra even when it has no item_id parameter, which leaves materialId
        // null.
        if (uri != null) {
            this.materialId = uri.getQueryParameter("item_id");
        }

        this.initTitleBar();

        this.adapter = new MyAdapter(new ArrayList());
        // The loading layout serves as the no-data view, so refresh shows it until the first page
        // arrives.
        this.adapter.setNoDataView(View.inflate(GiftBagMaterialActivity.this, R.layout.mia_commons_page_view_loading, null));
        this.adapter.setHeaderView(View.inflate(GiftBagMaterialActivity.this, R.layout.mia_commons_page_view_empty, null));
        this.adapter.setErrorView(View.inflate(GiftBagMaterialActivity.this, R.layout.mia_commons_page_view_network_error, null));
        this.adapter.setEnableLoadMore(true);
        this.recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.recycler_view);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.getRefreshableView().addItemDecoration(new TopSpacingItemDecoration());
        this.recyclerView.setPtrEnabled(true);
        this.recyclerView.setOnRefreshListener(new GiftBagRefreshListener(this));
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
        mHeader.getTitleTextView().setText("精选商品素材");
    }

    /**
     * Gives every item except the one at layout position 0 a top gap of 5dp, converted to pixels
     * once for each decoration.
     */
    public final class TopSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing = UiUtils.dpToPx(5f);

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Skipping the first item
            if (parent.getLayoutManager().getPosition(view) != 0) {
                outRect.top = this.spacing;
            }
        }
    }

    private void loadMore() {
        this.loadPage(this.page);
    }

    private void refresh() {
        this.page = 1;
        this.adapter.showNoDataView();
        this.loadPage(this.page);
    }

    final void loadPage(int page) {
        // A call made while a request is running is dropped, so a load-more during a refresh
        // cannot send a duplicate request.
        if (this.loading) {
            return;
        }
        this.loading = true;
        // The request sends the field this.page while the callback gets the parameter; both
        // callers pass this.page, so the two match.
        PublishApi.getFineMaterialReviews(this.materialId, this.page, new GiftBagMaterialCallback(this, page));
    }

    public class MyAdapter extends MYBaseQuickAdapter {

        public MyAdapter(List data) {
            super(R.layout.plus_gift_bag_material_item, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object item) {
            // Items must be MYSubject and the layout root an MYGroupCardItemView, or these casts
            // throw ClassCastException.
            MYSubject subject = (MYSubject) item;
            MYGroupCardItemView itemView = (MYGroupCardItemView) baseViewHolder.itemView;
            // Every display flag is set on each bind because recycled card views keep whatever an
            // earlier bind left on them.
            itemView.setShowTitleOnly(true);
            itemView.setShowPraise(false);
            itemView.setNeedShowTime(true);
            itemView.setShowReputationRating(false);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            itemView.setShowTopShareStyle(posterInfo);
            itemView.bindSubject(subject);
        }
    }
}
