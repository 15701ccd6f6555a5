/*
 * Shows the detail of one sale reward as a paged, pull-to-refresh list with a header row followed
 * by product rows. onCreate reads the reward id, wires the loading view, adapter and listeners,
 * and starts the first page. loadFirstPage, loadNextPage and loadPage share pageNo, noMoreData and
 * the loading flag, so only one request runs at a time. Each request hands its page number to a
 * RewardDetailRequestCallback. The adapter binds the header from detailDto and the products from
 * dataList.
 */
package com.mia.miababy.module.plus.activityreward.newrewarddetail;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.SaleRewardDetailDto;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.MYBaseQuickAdapter;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public class PlusRewardNewDetailActivity extends BaseActivity {
    PullToRefreshRecyclerView refreshView;
    SaleRewardDetailDto detailDto;

    PageLoadingView pageLoadingView;
    MyAdapter adapter;
    /**
     * Set when a request starts; while it is true, further loadPage calls are ignored.
     */
    boolean loading;
    /**
     * When true, load-more requests are skipped; loadFirstPage clears it.
     */
    boolean noMoreData;
    /**
     * Page to request next; loadFirstPage resets it to 1.
     */
    int pageNo;

    private String saleRewardId;
    /**
     * Backing list passed to the adapter.
     */
    List<MYData> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_base_list_layout);
        // A deep link carries the id as the sale_reward_id query parameter; an in-app launch
        // passes it as the id extra.
        if(this.getIntent().getData() != null) {
            this.saleRewardId = this.getIntent().getData().getQueryParameter("sale_reward_id");
        }
        else {
            this.saleRewardId = this.getIntent().getStringExtra("id");
        }

        this.initTitleBar();
        this.pageLoadingView = ((PageLoadingView)this.findViewById(R.id.page_view));
        this.refreshView = ((PullToRefreshRecyclerView)this.findViewById(R.id.recycler_view));
        this.pageLoadingView.setContentView(this.refreshView);
        this.adapter = new MyAdapter(this.dataList);
        this.refreshView.getRefreshableView().addItemDecoration(new SpacingItemDecoration());
        this.refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        this.refreshView.setAdapter(this.adapter);
        this.pageLoadingView.showLoading();
        this.loadFirstPage();
        this.refreshView.setPtrEnabled(true);

        // Load-more only requests another page while noMoreData is false; see loadNextPage.
        this.adapter.setOnLoadMoreListener(() -> {
                PlusRewardNewDetailActivity.this.loadNextPage();
        }, refreshView.getRefreshableView());

        refreshView.setOnRefreshListener(new RefreshListener(this));
        this.pageLoadingView.setOnErrorRefreshClickListener(new ErrorRefreshListener(this));

        // Without a session, the login screen opens and this activity closes. The setup and the
        // first request above have already run by then.
        if(!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this);
            this.finish();
        }
    }

    /**
     * Resets the paging state so a refresh starts over from page 1.
     */
    final void loadFirstPage() {
        this.noMoreData = false;
        this.pageNo = 1;
        this.loadPage(this.pageNo);
    }

    private void loadPage(int page) {
        // Ignored while a request is pending, so fast scrolls or repeated refreshes cannot stack
        // requests.
        if(this.loading) {

        } else {
            this.loading = true;
            PlusApi.requestSaleRewardDetail(this.saleRewardId, page, new RewardDetailRequestCallback(this, page));
        }
    }

    /**
     * Does nothing for an empty url. Otherwise the title bar's right button gets a fixed label and
     * opens the url through LinkClickListener.
     */
    public final void showVenueButton(String url) {
        if(!TextUtils.isEmpty(url)) {
            this.mHeader.getRightButton().setText((CharSequence)"活动会场");
            this.mHeader.getRightButton().setOnClickListener(new LinkClickListener(this, url));
        }
    }

    private void loadNextPage() {
        if(this.noMoreData) {
        } else {
            this.loadPage(this.pageNo);
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText((CharSequence)"奖励详情");
    }

    public class MyAdapter extends MYBaseQuickAdapter {
        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            MYData data = ((MYData)item);
            // Type 1 is the header layout registered in the constructor; ItemTypeDelegate decides
            // which items get it.
            if(holder.getItemViewType() == 1) {
                RewardDetailHeaderView headView = ((RewardDetailHeaderView)holder.itemView);
                // Layout params are set on every bind so the header spans the full width.
                headView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                headView.bindData(PlusRewardNewDetailActivity.this.detailDto);
            } else {
                PlusRewardProductItem itemView = (PlusRewardProductItem)holder.itemView;
                itemView.bindProduct(((MYProductInfo)data));
            }
        }

        public MyAdapter(List<MYData> list) {
            super(list);
            // These type ids must match the checks in convert: 1 is the header and 2 is a product.
            this.setMultiTypeDelegate(new ItemTypeDelegate(this, PlusRewardNewDetailActivity.this));
            this.getMultiTypeDelegate().registerItemType(1, R.layout.plus_reward_detail_header);
            this.getMultiTypeDelegate().registerItemType(2, R.layout.plus_reward_detail_item);
        }
    }

    private final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item gets 5 dp on both sides; top and bottom keep the default offsets.
            outRect.left = outRect.right = UiUtils.dpToPx(5f);//设置间隙

        }
    }
}
