/*
 * Lists mibean coupons for one category in a pull-to-refresh RecyclerView behind a page loading
 * view. newInstance puts the category id in the arguments; initView reads it and wires up the
 * adapter, layout manager and load-more listener. lazyLoad and the error refresh call loadPage
 * with the current page field. loadPage lets only one request run at a time through the loading
 * flag, which resetLoading clears, and MiBeanCouponListCallback receives the page number that was
 * requested.
 */
package com.mia.miababy.module.personal.member;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MemberMiBeanCouponList;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.uiwidget.RecyclerEmptyItemView;

import java.util.ArrayList;

/**
 * 蜜豆兑优惠券列表 蜜豆兑－兑好券
 */
@PageTrack
public class MiBeanCouponFragment extends BaseFragment {

    private String categoryId;
    private PullToRefreshRecyclerView recyclerView;

    MibeanCouponAdapter adapter;

    /**
     * Page passed to loadPage by lazyLoad and onEventErrorRefresh; it starts at 1.
     */
    int page = 1;
    /**
     * Adapter data: MemberMiBeanCouponList entries become coupon rows, and any other entry becomes
     * the empty row.
     */
    ArrayList<MYData> items = new ArrayList<MYData>();
    /**
     * True while a request is in flight; in this class only resetLoading sets it back to false.
     */
    boolean loading;
    PageLoadingView pageLoadingView;

    /**
     * Clears loading and always returns false.
     */
    static boolean resetLoading(MiBeanCouponFragment fragment) {
        fragment.loading = false;
        return false;
    }

    public static MiBeanCouponFragment newInstance(String categoryId) {
        MiBeanCouponFragment fragment = new MiBeanCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_mibean_coupon;
    }

    @Override
    public final void initData() {}

    @Override
    public final void initView(View view) {
        // Needs the arguments set by newInstance; getArguments() is null for a fragment created
        // without them.
        this.categoryId = this.getArguments().getString("categoryId");
        this.recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);

        adapter = new MibeanCouponAdapter();
        this.recyclerView.setAdapter(adapter);
        RecyclerView listView = recyclerView.getRefreshableView();
        listView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.recyclerView.setOnLoadMoreListener(new MiBeanCouponLoadMoreListener(this));

        pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        pageLoadingView.setContentView(recyclerView);
        pageLoadingView.setEmptyText(R.string.mibean_empty);
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.showLoading();
    }

    @Override
    public final void lazyLoad() {
        this.loadPage(page);
    }

    public void onEventErrorRefresh() {
        loadPage(page);
    }

    /**
     * The parameter shadows the page field and is the value passed to the callback, so callers
     * choose which page is fetched. While loading is true, calls return without sending a request.
     */
    public final void loadPage(int page) {
        if(loading) {
            return;
        }

        loading = true;
        MemberApi.getMibeanCouponList(this.categoryId, page, new MiBeanCouponListCallback(this, page));
    }

    final class MibeanCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int TYPE_ITEM = 0;
        private final int TYPE_EMPTY = 1;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            RecyclerView.ViewHolder holder = null;
            switch (type) {
                case TYPE_ITEM:
                    holder = new MiBeanCouponViewHolder(this, new MemberMiBeanCouponProgressItem(getActivity()));
                    break;

                case TYPE_EMPTY:
                    // The empty row takes the list's measured height so that it fills the visible
                    // area.
                    int itemHeight = recyclerView.getMeasuredHeight();
                    RecyclerEmptyItemView emptyItemView = new RecyclerEmptyItemView(getContext());
                    emptyItemView.fillData(itemHeight, getString(R.string.mibean_empty));
                    holder = new MiBeanCouponFooterHolder(this, emptyItemView);
                    break;
            }

            return holder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_ITEM) {
                MemberMiBeanCouponProgressItem item = (MemberMiBeanCouponProgressItem) holder.itemView;
                item.bind((MemberMiBeanCouponList) items.get(position));
            }
        }

        @Override
        public final int getItemCount() {
            return MiBeanCouponFragment.this.items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // Any entry that is not a MemberMiBeanCouponList is shown as the empty row.
            return items.get(position) instanceof MemberMiBeanCouponList ? TYPE_ITEM : TYPE_EMPTY;
        }
    }
}
