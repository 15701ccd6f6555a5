/*
 * Lists a user's reward records with pull-to-refresh and load-more paging. onCreate reads the
 * reward type and a title flag from the intent, wires up the loading view, list and empty view,
 * then sends the first request. Every request goes through loadData, which keeps only one in
 * flight by using the requesting flag. RewardDetailCallback clears that flag, fills
 * activeCashInfos and advances page. The adapter reads activeCashInfos directly, so the activity
 * holds that list and the callback fills it.
 */
package com.mia.miababy.module.plus.activityreward;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.PlusActiveCashInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.plus.incomemanager.ActiveCashListEmptyView;
import com.mia.miababy.module.plus.incomemanager.ActiveCashListItemView;

import java.util.ArrayList;

public class PlusRewardDetailActivity extends BaseActivity implements PageLoadingView.OnErrorRefreshClickListener,
        OnLoadMoreListener, PullToRefreshBase.OnRefreshListener {

    /**
     * 奖励类型
     */
    private int rewardType;

    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView recyclerView;
    ActiveCashListEmptyView emptyView;
    RewardDetailAdapter adapter;
    /**
     * Set by loadData and cleared by the callback's onStart. While it is true, further loadData
     * calls return without sending anything.
     */
    boolean requesting;
    /**
     * Set by the callback when a response brings no items. It stops load-more until a later
     * response, such as a refresh of page 1, returns items.
     */
    boolean allLoaded;
    /**
     * Next page to request. It starts at 1 and is raised by the callback after each page with
     * content.
     */
    int page = 1;
    /**
     * Null until the first response with content. The callback clears it when the loaded page is 1
     * and appends to it otherwise.
     */
    ArrayList<PlusActiveCashInfo> activeCashInfos;
    /**
     * Read from the "is_plusValue" extra; it only chooses which header title is shown.
     */
    private boolean plusValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_active_cash_list_activity);
        rewardType = getIntent().getIntExtra("type", 0);
        plusValue = getIntent().getBooleanExtra("is_plusValue",false);
        this.mHeader = (CommonHeader) findViewById(R.id.commonHeader);

        if (plusValue){
            mHeader.getTitleTextView().setText("推荐奖励明细");
        }else {
            mHeader.getTitleTextView().setText("奖励明细");
        }

        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_loading);

        this.recyclerView = (PullToRefreshRecyclerView) this.findViewById(R.id.recycler_view);
        // The recycler view is registered as the loading view's content, so showLoading, showEmpty
        // and showNetworkError swap it in and out.
        this.pageLoadingView.setContentView(recyclerView);
        this.pageLoadingView.setOnErrorRefreshClickListener(this);
        this.pageLoadingView.showLoading();

        this.recyclerView.setPtrEnabled(true);
        this.recyclerView.setOnRefreshListener(this);
        this.recyclerView.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        this.adapter = new RewardDetailAdapter();
        this.recyclerView.setAdapter(adapter);

        this.emptyView = new ActiveCashListEmptyView(this);
        this.pageLoadingView.setEmptyView(emptyView);

        // The first request goes out with page 1, the same page that refresh and error-retry use.
        this.loadData();
    }

    private void loadData() {
        if (requesting) {
            return;
        }
        this.requesting = true;
        // The callback reads the activity's current page field, not a copied value, to decide
        // whether to clear the list or append to it.
        PlusApi.requestUserCommissionLog(rewardType, page, new RewardDetailCallback(this));
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        this.page = 1;
        this.loadData();
    }

    @Override
    public void onLoadMore() {
        // allLoaded blocks only load-more; refresh and error retry reset page and call loadData
        // directly.
        if (this.allLoaded) {
            return;
        }
        this.loadData();
    }

    @Override
    public void onErrorRefreshClick() {
        this.page = 1;
        this.loadData();
    }

    final class RewardDetailAdapter extends RecyclerView.Adapter {
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RewardViewHolder(this, new ActiveCashListItemView(PlusRewardDetailActivity.this));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ActiveCashListItemView itemView = (ActiveCashListItemView) holder.itemView;
            itemView.bindInfo(activeCashInfos.get(position),1);
        }

        @Override
        public final int getItemCount() {
            // Reports zero rows until the callback creates the list.
            return activeCashInfos == null ? 0 : activeCashInfos.size();
        }
    }
}
