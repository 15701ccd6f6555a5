/*
 * Fragment that shows one tab's paged coupon list inside CouponCenterActivity, picked by the tabId
 * argument. lazyLoad and reload fetch page 1 through MemberApi; CouponListCallback fills coupons,
 * nextPage and noMoreData, and CouponLoadMoreListener requests further pages. The loading flag
 * blocks loadPage until the callback's onStart clears it. While coupons is empty the adapter shows
 * one shared PageLoadingView row instead of cards. The fragment turns the activity's
 * pull-to-refresh on only while the list sits at its top.
 */
package com.mia.miababy.module.couponcenter.page;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.model.CouponCenterItem;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.couponcenter.CouponCenterActivity;
import com.mia.miababy.module.personal.member.MemberApi;

import java.util.ArrayList;
import java.util.List;

public class CouponPageFragment extends BaseFragment implements PageLoadingView.OnErrorRefreshClickListener {

    /**
     * Backing data for the adapter; CouponListCallback clears it on page 1 and appends later
     * pages.
     */
    List<CouponCenterItem> coupons = new ArrayList<>();
    /**
     * Set by loadPage and cleared by CouponListCallback.onStart; while it is true, further
     * loadPage calls are ignored.
     */
    boolean loading;
    /**
     * Created by the adapter the first time it builds the placeholder row, and null until then;
     * reload and the callback check for that.
     */
    PageLoadingView loadingView;
    /**
     * True from initView until a request starts; together with loading, it picks the empty state
     * or the spinner for the placeholder row.
     */
    boolean hasLoaded;
    PullToRefreshRecyclerView listView;
    /**
     * Set when a page after the first returns nothing; lazyLoad and reload reset it.
     */
    boolean noMoreData;
    private int tabId;
    /**
     * Page number the next load-more call requests; it stays at 0 until the first response sets
     * it.
     */
    int nextPage;
    CouponAdapter adapter;

    /**
     * Passes tabId through the arguments bundle, which initView reads back.
     */
    public static CouponPageFragment newInstance(int tabId) {
        CouponPageFragment fragment = new CouponPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabId", tabId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initView(View container) {
        // getArguments() is null without arguments; newInstance always sets them.
        this.tabId = this.getArguments().getInt("tabId");
        this.hasLoaded = true;
        this.listView = (PullToRefreshRecyclerView) container.findViewById(R.id.recycler_view);
        this.listView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.adapter = new CouponAdapter();
        this.listView.setAdapter(this.adapter);
        this.listView.getRefreshableView().addItemDecoration(new SpacingDecoration());
    }

    @Override
    public final void initData() {
        // The list's own pull-to-refresh is off; refreshing is left to the activity through
        // setRefreshEnabled.
        this.listView.setPtrEnabled(false);
        this.listView.getRefreshableView().addOnScrollListener(new CouponScrollListener(this));
        this.listView.setOnLoadMoreListener(new CouponLoadMoreListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the activity's refresh switch each time the fragment resumes.
        this.onVisible();
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        // Returns early while listView has not been created yet; otherwise refresh is enabled only
        // when the list cannot scroll further up.
        if (this.listView == null) {
            return;
        }
        ((CouponCenterActivity) this.getActivity()).setRefreshEnabled(!this.listView.getRefreshableView().canScrollVertically(-1));
    }

    @Override
    public final void lazyLoad() {
        // A fresh load resets noMoreData, so load-more works again after an earlier end of data.
        this.noMoreData = false;
        this.loadPage(1);
    }

    final void loadPage(int page) {
        // Drops the call while a request is in flight; for example, a load-more during a page-1
        // fetch is ignored.
        if (this.loading) {
            return;
        }
        this.loading = true;
        // The callback keeps the page number so it knows whether to replace or append.
        MemberApi.getCouponCenterCategoryList(this.tabId, page, new CouponListCallback(this, page));
    }

    @Override
    public void onErrorRefreshClick() {
        this.reload();
    }

    public final void reload() {
        // loadingView exists only after the placeholder row has been created.
        if (this.loadingView != null) {
            this.loadingView.showLoading();
        }
        this.noMoreData = false;
        this.loadPage(1);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.groupon_center_list_fragment;
    }

    final class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 is the placeholder used while coupons is empty; it reuses the one
            // PageLoadingView, whose error-refresh click calls reload.
            if (viewType != 0) {
                if (CouponPageFragment.this.loadingView == null) {
                    CouponPageFragment.this.loadingView = new PageLoadingView(CouponPageFragment.this.getContext());
                    // Makes the placeholder fill the whole list area.
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
                    CouponPageFragment.this.loadingView.setLayoutParams(layoutParams);
                    CouponPageFragment.this.loadingView.setOnErrorRefreshClickListener(CouponPageFragment.this);
                }
                return new LoadingViewHolder(CouponAdapter.this, CouponPageFragment.this.loadingView);
            }
            // Cards are built with the activity as context and bound by position.
            return new CouponItemViewHolder(CouponAdapter.this, new CouponFragmentPageItem(CouponPageFragment.this.getActivity()));
        }

        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() != 0) {
                // Shows the empty state once hasLoaded and loading are both false, as they are
                // after CouponListCallback.onStart. Before any request hasLoaded is still true
                // from initView, so the spinner shows.
                if (!CouponPageFragment.this.hasLoaded && !CouponPageFragment.this.loading) {
                    CouponPageFragment.this.loadingView.showEmpty();
                    return;
                } else {
                    CouponPageFragment.this.loadingView.showLoading();
                    return;
                }
            }
            ((CouponFragmentPageItem) holder.itemView).bind(coupons.get(position), 0);
        }

        public final int getItemCount() {
            // An empty list still reports one row, so the placeholder appears.
            if (CouponPageFragment.this.coupons.isEmpty()) {
                return 1;
            }
            return CouponPageFragment.this.coupons.size();
        }

        public final int getItemViewType(int position) {
            if (CouponPageFragment.this.coupons.isEmpty()) {
                return 1;
            }
            return 0;
        }
    }

    private final class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int verticalSpacing;
        private int horizontalSpacing;

        private SpacingDecoration() {
            // Converts the 10dp vertical and 15dp horizontal gaps to pixels once.
            this.verticalSpacing = UiUtils.dpToPx(10.0f);
            this.horizontalSpacing = UiUtils.dpToPx(15.0f);
        }

        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every card gets 15dp on its left and right, and only position 0 gets a 10dp top gap.
            // The bottom gap is 10dp, except at position 10, which gets four times that: 40dp.
            int position = parent.getLayoutManager().getPosition(view);
            outRect.set(this.horizontalSpacing,
                    (position != 0 ? 0 : this.verticalSpacing),
                    this.horizontalSpacing,
                    (position == 10 ? this.verticalSpacing * 4 : this.verticalSpacing));
        }
    }
}
