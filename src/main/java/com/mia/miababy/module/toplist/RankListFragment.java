/*
 * Shows one ranking list in a pull-to-refresh RecyclerView. newInstance stores the category id and
 * the needRec flag as arguments, and initView reads them and sets up the adapter and the loading
 * view. lazyLoad or an error refresh then calls loadData, which asks RankApi.getRankItemList with
 * a RankListCallback. MYProductInfo items render as RankListItemView rows, and every other item
 * renders as a RankListItemMore row with a fixed title.
 */
package com.mia.miababy.module.toplist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.RankApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

@PageTrack
public class RankListFragment extends BaseFragment {
    ArrayList<MYData> items;
    private boolean needRec;
    private PullToRefreshRecyclerView recyclerView;
    RankItemAdapter adapter;
    boolean loading; // 是否正在加载中
    private String categoryId;
    PageLoadingView pageLoadingView;

    /**
     * Clears the loading flag so that a later loadData call can run. It always returns false.
     */
    static boolean resetLoading(RankListFragment fragment) {
        fragment.loading = false;
        return false;
    }

    final class RankItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * These final fields have constant initializers, which makes them constant variables and
         * so usable as the switch case labels below.
         */
        private final int productType = 0;
        private final int moreType = 1;

        RankItemAdapter() {
        }

        @Override
        public int getItemViewType(int position) {
            if (items.get(position) instanceof MYProductInfo) {
                return productType;
            } else {
                return moreType;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case productType:
                    return new RankListItemViewHolder(this, new RankListItemView(getActivity(), !needRec));
                case moreType:
                    return new RankListSecondViewHolder(this, new RankListItemMore(getActivity()));
            }
            // getItemViewType yields only the two types above, so this null return is not reached.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case productType:
                    RankListItemView rankView = (RankListItemView)holder.itemView;
                    rankView.bindData((MYProductInfo)items.get(position), position);
                    break;
                case moreType:
                    RankListItemMore more = (RankListItemMore)holder.itemView;
                    more.setTitle("- 年轻妈妈 品质生活 -");
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * items starts empty, so getItemCount is 0 until data is added.
     */
    public RankListFragment() {
        this.loading = false;
        this.items = new ArrayList<>();
    }

    public static RankListFragment newInstance(String categoryId, boolean needRec) {
        RankListFragment fragment = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        bundle.putBoolean("needRec", needRec);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        // Reuses the coupon list layout, which supplies the recyclerView and page_view ids looked
        // up in initView.
        return R.layout.fragment_mibean_coupon;
    }

    @Override
    public void initView(View contentView) {
        // Expects the arguments bundle that newInstance sets. Creating the fragment with the bare
        // constructor leaves getArguments null.
        Bundle bundle = getArguments();
        this.categoryId = bundle.getString("categoryId");
        this.needRec = bundle.getBoolean("needRec");
        this.recyclerView = (PullToRefreshRecyclerView) contentView.findViewById(R.id.recyclerView);
        this.adapter = new RankItemAdapter();
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        pageLoadingView = (PageLoadingView) contentView.findViewById(R.id.page_view);
        pageLoadingView.setContentView(recyclerView);
        pageLoadingView.setEmptyText("暂无数据");
        pageLoadingView.subscribeRefreshEvent(this);
        // The loading state shows right away, while the request itself waits for lazyLoad.
        pageLoadingView.showLoading();
    }

    @Override
    public void initData() {
    }

    @Override
    public void lazyLoad() {
        this.loadData();
    }

    public void onEventErrorRefresh() {
        this.loadData();
    }

    private void loadData() {
        // A call made while a request is running is ignored. resetLoading clears the flag.
        if (this.loading) {
            return;
        }
        this.loading = true;
        RankApi.getRankItemList(needRec, categoryId, new RankListCallback(this));
    }
}
