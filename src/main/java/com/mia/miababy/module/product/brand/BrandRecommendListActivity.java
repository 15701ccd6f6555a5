/*
 * Lists a brand's recommended products in a two-column grid, paged from
 * BrandApi.getRecommendProducts. onCreate places the list inside a PageLoadingView, shows loading
 * and asks for page 1; the load-more listener and the error-refresh event also go through
 * loadPage. RecommendRequestCallback gets this activity and the requested page, and the adapter
 * reads products and recommendContent when binding each row.
 */
package com.mia.miababy.module.product.brand;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.BrandApi;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.product.list.OutletProductView;

import java.util.ArrayList;

public class BrandRecommendListActivity extends BaseActivity {

    PageLoadingView loadingView;
    PullToRefreshRecyclerView recyclerView;
    RecommendAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Has to be set before any row is bound, because onBindViewHolder reads its exp_id, recs_id,
     * sku and ruuid for every product's click parameters.
     */
    RecommendProductContent recommendContent;

    /**
     * loading guards loadPage against overlapping requests; page starts at 1.
     */
    boolean finished, loading;
    int page = 1;

    private String brandId;
    ArrayList<MYProductInfo> products = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.brand_recommend_activity);

        this.brandId = this.getIntent().getStringExtra("brand_id");
        this.initTitleBar();

        this.mHeader.getTitleTextView().setText(R.string.brand_recommend_title);

        this.loadingView = ((PageLoadingView) this.findViewById(R.id.page_view));
        this.loadingView.subscribeRefreshEvent(this);

        this.recyclerView = (PullToRefreshRecyclerView) this.findViewById(R.id.list);

        this.layoutManager = new GridLayoutManager(this, 2);
        this.recyclerView.getRefreshableView().setLayoutManager(this.layoutManager);
        // Gives 5 dp grid spacing plus 5 dp top padding, and setClipToPadding(false) lets rows
        // scroll into the padding instead of being clipped at its edge.
        this.recyclerView.getRefreshableView().addItemDecoration(new GridSpacingItemDecoration(UiUtils.dpToPx(5f)));
        this.recyclerView.getRefreshableView().setPadding(0, UiUtils.dpToPx(5f), 0, 0);
        this.recyclerView.getRefreshableView().setClipToPadding(false);

        this.adapter = new RecommendAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.loadingView.setContentView(this.recyclerView);
        this.loadingView.showLoading();

        this.recyclerView.setOnLoadMoreListener(new RecommendLoadMoreListener(this));

        this.loadPage(1);
    }

    final void loadPage(int page) {
        // Ignores calls while a request is pending; for example, an error refresh during a
        // load-more request does not start a second request.
        if(this.loading) {
            return;
        }

        this.loading = true;
        BrandApi.getRecommendProducts(this.brandId, page, new RecommendRequestCallback(this, page));
    }

    final class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row is the same OutletProductView, so viewType is not used.
            return new RecommendViewHolder2(this, new OutletProductView(BrandRecommendListActivity.this));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MYProductInfo info = products.get(position);

            OutletProductView productView = (OutletProductView) holder.itemView;
            productView.setData(info);

            String exp_id = recommendContent.exp_id;
            String recs_id = recommendContent.recs_id;
            String sku = recommendContent.sku;
            String ruuid = recommendContent.ruuid;
            // The adapter position goes into the click parameters along with the product's id,
            // model_id and srank and the shared recommendation ids.
            ProductClickParam param = new ProductClickParam(2157, position, info.getId(), exp_id, recs_id ,sku, info.model_id, ruuid, info.srank);
            productView.setClickParam(param);
        }

        @Override
        public final int getItemCount() {
            return products.size();
        }
    }

    /**
     * Handles the error-refresh event subscribed in onCreate; it restarts from page 1 but is still
     * subject to the loading guard.
     */
    public void onEventErrorRefresh() {
        this.loadPage(1);
    }
}
