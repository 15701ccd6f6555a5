/*
 * Fragment that lists the user's used coupons page by page in a pull-to-refresh list wrapped by a
 * loading view. loadCoupons requests the current pageIndex for the type read from the activity
 * intent, and the loading flag stops overlapping requests. The static helpers serve the listeners
 * and request callback: they reset paging and flags, load more unless the last page came back
 * empty, and pass each fetched page to onCouponsLoaded. That method merges the page into the
 * adapter and picks the empty or content state.
 */
package com.mia.miababy.module.personal.coupon;

import android.view.View;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.TypeHolders;

import java.util.ArrayList;

public class AlreadyUseCouponFragment extends BaseFragment {
    /**
     * The page most recently handed to onCouponsLoaded; null or empty marks the end of the list.
     */
    ArrayList<MYCoupon> coupons;
    CouponListAdapter adapter;
    PullToRefreshListView listView;
    PageLoadingView pageLoadingView;
    /**
     * 1-based page number sent to the API, where 1 means the list is rebuilt from scratch.
     */
    int pageIndex = 1;
    /**
     * Set when a page comes back empty, so loadMoreIfAvailable stops requesting further pages.
     */
    boolean loadedEmpty;
    /**
     * Set in loadCoupons and cleared only through resetLoading, so a request that never clears it
     * blocks all later loads.
     */
    boolean loading;
    TypeHolders.CheckedFlag stateHolder;
    private int type;

    public static AlreadyUseCouponFragment newInstance() {
        AlreadyUseCouponFragment alreadyUseCouponFragment = new AlreadyUseCouponFragment();
        alreadyUseCouponFragment.setArguments(null);
        return alreadyUseCouponFragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_nonuse_coupon;
    }

    @Override
    public final void initView(View view) {
        // Coupon type filter from the hosting activity's intent, defaulting to 0, passed on with
        // every request.
        this.type = getActivity().getIntent().getIntExtra("type", 0);
        this.listView = (PullToRefreshListView) view.findViewById(R.id.coupon_list);
        this.listView.setPtrEnabled(true);
        this.adapter = new CouponListAdapter(getActivity());
        // Used coupons are shown in the adapter's unavailable style.
        this.adapter.markUnavailable();
        this.listView.setAdapter(this.adapter);
        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_loading);
        this.pageLoadingView.setContentView(this.listView);
        this.pageLoadingView.setEmptyText(R.string.no_yi_coupons_tips);
        this.pageLoadingView.setEmptyImage(R.drawable.coupon_empty_image);
        this.stateHolder = new TypeHolders.CheckedFlag();
    }

    @Override
    public final void initData() {
        this.pageLoadingView.setOnErrorRefreshClickListener(new AlreadyUseRetryListener(this));
        this.listView.setOnRefreshListener(new AlreadyUseCouponRefreshListener(this));
        this.listView.setOnLoadMoreListener(new AlreadyUseCouponLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        loadCoupons();
    }

    final void loadCoupons() {
        if (!this.loading) {
            this.loading = true;
            // The full-page spinner appears only when the adapter is empty; with coupons already
            // shown, the list stays visible during the load.
            if (this.adapter.getCoupons().isEmpty()) {
                this.pageLoadingView.showLoading();
            }
            CouponApi.listUserAllCoupons(CouponApi.CouponStates.used, Integer.valueOf(this.pageIndex), this.type, new AlreadyUseCouponRequestCallback(this));
        }
    }

    /**
     * After login, paging starts over from page 1 and load-more is re-enabled before reloading.
     */
    public void onEventLogin() {
        this.pageIndex = 1;
        this.loadedEmpty = false;
        loadCoupons();
    }

    static int resetPageIndex(AlreadyUseCouponFragment fragment) {
        fragment.pageIndex = 1;
        return 1;
    }

    static boolean resetLoadedEmpty(AlreadyUseCouponFragment fragment) {
        fragment.loadedEmpty = false;
        return false;
    }

    /**
     * A pending request must be cleared through this helper, or every later loadCoupons call
     * returns without loading.
     */
    static boolean resetLoading(AlreadyUseCouponFragment fragment) {
        fragment.loading = false;
        return false;
    }

    static void loadMoreIfAvailable(AlreadyUseCouponFragment fragment) {
        if (!fragment.loadedEmpty) {
            fragment.loadCoupons();
        }
    }

    // Shows the last loaded page; the first page replaces what the adapter held.
    static void onCouponsLoaded(AlreadyUseCouponFragment fragment) {
        // For example, page 2 with 5 coupons appends them after page 1's coupons. An empty page 2
        // keeps page 1 and sets loadedEmpty, and an empty page 1 clears the list and shows the
        // empty view.
        fragment.loadedEmpty = fragment.coupons == null || fragment.coupons.isEmpty();
        if (fragment.coupons != null && !fragment.coupons.isEmpty()) {
            if (fragment.pageIndex == 1) {
                fragment.adapter.getCoupons().clear();
            }
            fragment.adapter.addCoupons(fragment.coupons);
        } else if (fragment.pageIndex == 1) {
            fragment.adapter.getCoupons().clear();
        }
        fragment.adapter.notifyDataSetChanged();
        if (fragment.adapter.getCoupons().isEmpty()) {
            fragment.pageLoadingView.showEmpty();
            return;
        }
        fragment.pageLoadingView.showContent();
    }
}
