/*
 * Shows one tab of Plus coupons, filtered by the CouponStates value passed to newInstance, in a
 * pull-to-refresh list with a loading cover. initView reads the state and builds the list,
 * initData attaches the retry, load-more and refresh listeners, and lazyLoad requests page 1.
 * loadCoupons is the single request path and uses the loading flag, so overlapping calls are
 * dropped. The adapter reads items directly, drawing coupons with PlusCouponItemView and EmptyItem
 * entries with PlusCouponEmptyView.
 */
package com.mia.miababy.module.plus.manager;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYNewCouponInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券fragment
 */
@PageTrack
public class PlusCouponFragment extends BaseFragment {

    PageLoadingView loadingView;
    PullToRefreshRecyclerView refreshList;
    CouponAdapter adapter;

    List<MYData> items = new ArrayList<MYData>();
    int currentPage = 1;

    boolean loading;
    boolean noMore;
    CouponApi.CouponStates states;

    /**
     * Stores the state under the "condition" key, the same key initView reads back.
     */
    public static PlusCouponFragment newInstance(CouponApi.CouponStates states) {
        PlusCouponFragment f = new PlusCouponFragment();
        Bundle args = new Bundle();
        args.putSerializable("condition", states);
        f.setArguments(args);
        return f;
    }
    @Override
    public final void initView(View contentView) {
        // Without arguments states stays null, and that null is passed to the coupon request and
        // to each item view's bind.
        if (getArguments() != null) {
            states = (CouponApi.CouponStates) getArguments().getSerializable("condition");
        }
        refreshList = (PullToRefreshRecyclerView) contentView.findViewById(R.id.list_view);
        loadingView = (PageLoadingView) contentView.findViewById(R.id.page_loading);

        refreshList.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshList.getRefreshableView().addItemDecoration(new SpacingDecoration());
        refreshList.setPtrEnabled(true);

        adapter = new CouponAdapter();
        // The adapter is set on the inner RecyclerView rather than through the pull-to-refresh
        // wrapper.
        refreshList.getRefreshableView().setAdapter(adapter);

        loadingView.setContentView(refreshList);
        loadingView.showLoading();
    }

    @Override
    public final void initData() {
        loadingView.setOnErrorRefreshClickListener(new CouponErrorRefreshListener(this));
        refreshList.setOnLoadMoreListener(new CouponLoadMoreListener(this));
        refreshList.setOnRefreshListener(new CouponRefreshListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.loadCoupons(1);
    }

    /**
     * The parameter shadows the currentPage field, which is not changed here; the page goes both
     * to the request and to the callback.
     */
    void loadCoupons(int currentPage) {
        if(loading) return;
        loading = true;
        CouponApi.listPlusUserAllCoupons(states,
                currentPage, new CouponListCallback(this, currentPage));
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_mix_coupon;
    }

    public final class SpacingDecoration extends RecyclerView.ItemDecoration {

        private final int spacing = UiUtils.dpToPx(8.0F);

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The first row gets 8dp on all sides; later rows drop the top inset, so the gap
            // between rows is just the previous row's 8dp bottom inset, not 16dp. At density 3
            // that is 24px.
            int itemPosition = parent.getChildLayoutPosition(view);
            if(itemPosition == 0) {
                outRect.set(spacing, spacing, spacing, spacing);
            } else {
                outRect.set(spacing, 0, spacing, spacing);
            }
        }
    }

    final class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int itemType = 0;
        private final int emptyType = 1;

        @Override
        public final int getItemViewType(int position) {
            // items must hold only MYNewCouponInfo or EmptyItem: every other entry takes the empty
            // type and is cast to EmptyItem in onBindViewHolder.
            MYData data = PlusCouponFragment.this.items.get(position);
            if(data instanceof MYNewCouponInfo) {
                return itemType;
            }
            return emptyType;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case itemType:
                    return new CouponItemViewHolder(this, new PlusCouponItemView(parent.getContext()));
                case emptyType:
                    return new CouponPromptViewHolder(this, new PlusCouponEmptyView(parent.getContext()));
                default:
                    return null;
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int itemVewType = getItemViewType(position);
            switch (itemVewType) {
                case itemType:
                    // Each row passes the tab state on, since the item view derives usability and
                    // button visibility from it.
                    MYNewCouponInfo item = (MYNewCouponInfo) items.get(position);
                    ((PlusCouponItemView) holder.itemView).bind(item, states);
                    break;
                case emptyType:
                    ((PlusCouponEmptyView) holder.itemView).bind((EmptyItem) items.get(position));
                    break;
            }
        }

        @Override
        public final int getItemCount() {
            // A null list counts as empty.
            return items != null ? items.size() : 0;
        }
    }

    /**
     * Placeholder row data: the message text, an optional banner and whether to show it. It is an
     * inner non-static class, so creating one needs a PlusCouponFragment instance.
     */
    public final class EmptyItem extends MYData {
        public String text;
        public MYBannerInfo bannerInfo;
        public boolean showBanner;
    }
}
