/*
 * Shows a three-column grid of suits loaded page by page from the recommend API, with
 * pull-to-refresh, load-more, an error-retry page and a share button. Loading goes through
 * loadPage, which the requesting flag keeps to one request at a time. reloadFirstPage resets the
 * page counter to 1 before loading. The adapter reads spus and recommendContent when binding each
 * cell, to build that cell's click-tracking parameter. The share content is built once in onCreate
 * and points at the more-suit page URL.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.KidApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.model.KidClothesSpu;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.DomainConfig;

import java.util.ArrayList;

/**
 * 儿童服装频道-更多套装
 */
public class KidClothesSpuListActivity extends BaseActivity implements ShareDialog.OnShareClickListener {

    /**
     * Built once from DomainConfig.apiDomain when the class loads, and used as the link in the
     * shared content.
     */
    private static String moreSuitUrl = "https://" + DomainConfig.apiDomain + "/children/clothes/moresuit";

    CommonHeader header;
    PullToRefreshRecyclerView recyclerView;
    PageLoadingView loadingView;

    boolean requesting;
    boolean noMore;
    /**
     * The current page number, starting at 1; reloadFirstPage sets it back to 1.
     */
    int page = 1;
    MYShareContent shareContent;
    RecommendProductContent recommendContent;
    SpuAdapter adapter;

    private GridLayoutManager layoutManager;
    ArrayList<KidClothesSpu> spus = new ArrayList<>();

    // 请求结束后由回调调用
    static boolean resetRequesting(KidClothesSpuListActivity activity) {
        activity.requesting = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kid_clothes_spu_list_layout);

        header = (CommonHeader) findViewById(R.id.commonHeader);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.list);
        loadingView = (PageLoadingView) findViewById(R.id.page_view);
        loadingView.subscribeRefreshEvent(this);

        // Three columns, matching the modulo 3 used by SpacingItemDecoration.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        recyclerView.setPtrEnabled(true);
        adapter = new SpuAdapter();
        recyclerView.setAdapter(adapter);
        loadingView.setContentView(recyclerView);
        loadingView.showLoading();
        // 5 dp on the sides and 7 dp below each cell, converted to pixels.
        recyclerView.getRefreshableView().addItemDecoration(new SpacingItemDecoration(UiUtils.dpToPx(5), UiUtils.dpToPx(7)));
        recyclerView.setOnLoadMoreListener(new SpuListLoadMoreListener(this));
        recyclerView.setOnRefreshListener(new SpuListRefreshListener(this));

        this.initTitleBar();
        // Created here, so showShareDialog has content even before any data arrives.
        this.shareContent = new MYShareContent();
        this.shareContent.image = "res://com.mia.miababy/2131232401";
        this.shareContent.title = this.getResources().getString(R.string.kid_clothes_spu_share_title);
        this.shareContent.content = this.getResources().getString(R.string.kid_clothes_spu_share_content);
        this.shareContent.share_mia_url = moreSuitUrl;

        this.reloadFirstPage();
    }

    @Override
    public void initTitleBar() {
        header.getTitleTextView().setText(R.string.kid_clothes_more_spu_title);
        int padding = UiUtils.dpToPx(14);
        header.getRightContainer().setPadding(0, 0, padding, 0);
        header.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_product_detail_share);
        header.getRightButton().setOnClickListener(new SpuListShareClickListener(this));
    }

    public void onEventErrorRefresh() {
        this.reloadFirstPage();
    }

    final void reloadFirstPage() {
        // Page 1 serves both as the first load and as the reset used by error retry.
        this.page = 1;
        this.loadPage(this.page);
    }

    @Override
    public void onShareToWechatClick() {
        ShareHelper.shareContentMoments(this.shareContent, false);
    }

    @Override
    public void onShareToMomentsClick() {
        ShareHelper.shareContentMoments(this.shareContent, true);
    }

    final void loadPage(int page) {
        // A call made while another request is pending is dropped, not queued, so a load-more
        // during a refresh is lost rather than deferred.
        if (requesting) return;

        requesting = true;
        // Passes null as the first argument and the children_spu_list type name; the callback is
        // given the page number that was requested.
        KidApi.getRecommendProducts(null, page, RecommendProductContent.RecommendType.children_spu_list.name(), new SpuListCallback(this, page));
    }

    static void showShareDialog(KidClothesSpuListActivity activity) {
        if (activity.shareContent != null) {
            ShareDialog dialog = new ShareDialog(activity);
            dialog.setOnShareClickListener(activity);
            dialog.show();
        }
    }

    static void setShareButtonVisible(KidClothesSpuListActivity activity, boolean visible) {
        activity.header.getRightContainer().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    final class SpuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SpuListItemHolder(this, new KidClothesSpuItemView(parent.getContext()));
        }

        @Override
        public final int getItemViewType(int position) {
            // All cells share a single view type.
            return 0;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            KidClothesSpuItemView itemView = (KidClothesSpuItemView) holder.itemView;
            // Binding needs recommendContent to be set, because its fields are read for every
            // cell.
            itemView.setData(spus.get(position));
            String exp_id = recommendContent.exp_id;
            String recs_id = recommendContent.recs_id;
            String sku = recommendContent.sku;
            String ruuid = recommendContent.ruuid;
            // Each cell gets a new ProductClickParam holding its grid position, the suit's id and
            // model id, and the shared experiment fields; KidClothesSpuItemView sends it on tap.
            itemView.setClickParam(new ProductClickParam(2169, position, spus.get(position).children_spu_id, exp_id, recs_id, sku, spus.get(position).model_id, ruuid, null));
        }

        @Override
        public final int getItemCount() {
            return KidClothesSpuListActivity.this.spus != null ? KidClothesSpuListActivity.this.spus.size() : 0;
        }
    }

    /**
     * 每列左侧和底部留间隙，第三列右侧也留间隙
     */
    final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int sideSpacing;
        private int bottomSpacing;

        public SpacingItemDecoration(int sideSpacing, int bottomSpacing) {
            this.sideSpacing = sideSpacing;
            this.bottomSpacing = bottomSpacing;

        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The call to super sets outRect to zero before the cases below fill it.
            super.getItemOffsets(outRect, view, parent, state);
            // This can be RecyclerView.NO_POSITION (-1). In Java -1 % 3 is -1, so no case matches
            // and the offsets stay zero.
            int position = parent.getChildAdapterPosition(view);
            // The adapter position modulo 3 gives the column: position 5 gives 2, the third
            // column, which gets spacing on both sides.
            switch (position % 3) {
                case 0:
                case 1:
                    // First and second columns get only a left gap and a bottom gap; the next
                    // column's left gap separates them.
                    outRect.set(sideSpacing, 0, 0, bottomSpacing);
                    break;
                case 2:
                    // The third column also gets a right gap, which closes the grid's right edge.
                    outRect.set(sideSpacing, 0, sideSpacing, bottomSpacing);
                    break;
            }
        }
    }
}
