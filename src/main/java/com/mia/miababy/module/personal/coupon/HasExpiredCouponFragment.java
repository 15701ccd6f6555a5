/*
 * Lists expired coupons page by page for the coupon type in the host activity's "type" intent
 * extra, drawing every row as unavailable. loadCoupons calls CouponApi.listUserAllCoupons with the
 * expired state, current page and type, passing a HasExpiredCouponRequestCallback; showCoupons
 * merges the coupons field into the adapter and toggles empty and content views. Separate retry,
 * refresh and load-more listener classes drive it through its package-private fields and methods.
 * Two flags split the work: requesting blocks overlapping requests, while loading, despite its
 * name, records that the last response was empty and stops load-more.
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

public class HasExpiredCouponFragment extends BaseFragment {
    PullToRefreshListView listView;
    /**
     * The page that showCoupons merges; it is read there and not written in this class.
     */
    ArrayList<MYCoupon> coupons;
    PageLoadingView pageLoadingView;
    CouponListAdapter adapter;
    /**
     * Pull-to-refresh resets it to 1; nothing in this class advances it.
     */
    int page = 1;
    /**
     * True after an empty response; loadMore then does nothing until pull-to-refresh sets it back
     * to false.
     */
    boolean loading;
    /**
     * Set when a request starts; while true, loadCoupons returns without sending another.
     */
    boolean requesting;
    TypeHolders.CheckedFlag tracker;
    private int couponType;

    public static HasExpiredCouponFragment newInstance() {
        HasExpiredCouponFragment fragment = new HasExpiredCouponFragment();
        fragment.setArguments(null);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_nonuse_coupon;
    }

    @Override
    public final void initView(View view) {
        // Coupon type defaults to 0 when the intent carries no "type" extra.
        couponType = getActivity().getIntent().getIntExtra("type", 0);
        listView = (PullToRefreshListView) view.findViewById(R.id.coupon_list);
        listView.setPtrEnabled(true);
        adapter = new CouponListAdapter(getActivity());
        // Marking before attaching the adapter means every row is drawn as unavailable from the
        // first layout.
        adapter.markUnavailable();
        listView.setAdapter(adapter);

        pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_loading);
        pageLoadingView.setContentView(listView);
        pageLoadingView.setEmptyText(R.string.no_expired_coupons_tips);
        pageLoadingView.setEmptyImage(R.drawable.coupon_empty_image);
        tracker = new TypeHolders.CheckedFlag();
    }

    @Override
    public final void initData() {
        pageLoadingView.setOnErrorRefreshClickListener(new HasExpiredRetryListener(this));
        listView.setOnRefreshListener(new HasExpiredRefreshListener(this));
        listView.setOnLoadMoreListener(new HasExpiredCouponLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.loadCoupons();
    }

    final void loadCoupons() {
        if (requesting) {
            return;
        }
        requesting = true;
        // The full-page loading view appears only for an empty list, so refresh and paging keep
        // current rows visible.
        if (adapter.getCoupons().isEmpty()) {
            pageLoadingView.showLoading();
        }
        CouponApi.listUserAllCoupons(CouponApi.CouponStates.expired, page, couponType, new HasExpiredCouponRequestCallback(this));
    }

    void loadMore() {
        if (!loading) {
            loadCoupons();
        }
    }

    /**
     * Example: page 1 returning nothing sets loading to true, clears old rows and shows the empty
     * view; page 1 returning 5 coupons replaces the rows and shows the list.
     */
    void showCoupons() {
        // An empty response means there is nothing more to load.
        loading = coupons == null || coupons.size() <= 0 || coupons.isEmpty();
        if (coupons == null || coupons.size() <= 0) {
            if (page == 1) {
                adapter.getCoupons().clear();
            }
        } else {
            if (page == 1) {
                adapter.getCoupons().clear();
            }
            adapter.addCoupons(coupons);
        }
        // The two calls take opposite flags, so exactly one of the empty and content views is
        // requested for the current row count.
        pageLoadingView.showEmpty(adapter.getCoupons().isEmpty());
        pageLoadingView.showContent(!adapter.getCoupons().isEmpty());
        adapter.notifyDataSetChanged();
    }
}
