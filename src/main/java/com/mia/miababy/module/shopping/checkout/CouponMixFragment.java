/*
 * Shows the checkout coupons of one type in a list and reports the chosen coupon codes to a
 * listener. newInstance stores the type and the CheckoutData as arguments. initView reads them
 * back, builds the list and puts the page into its loading state. lazyLoad starts the single
 * request through CouponApi. The isLoading flag blocks a second request until resetLoading clears
 * it. The confirm button sends the comma-joined codes of coupons whose is_select is 1, and
 * getToggledCouponCodes works out what that string would be after flipping one coupon.
 */
package com.mia.miababy.module.shopping.checkout;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.model.MYNewCouponInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@PageTrack
public class CouponMixFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle keys shared by newInstance, which writes them, and initView, which reads them.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_PARAMS = "params";

    PageLoadingView loadingView;
    PullToRefreshRecyclerView refreshView;
    CouponMixAdapter adapter;
    TextView confirmButton;

    /**
     * Sent to the coupon API and to each item view, which shows its check box only when this is 1.
     */
    int type;
    CheckoutData params;

    /**
     * Backs the adapter, and its is_select flags decide which codes the confirm button sends.
     */
    List<MYNewCouponInfo> coupons = new ArrayList<>();
    /**
     * Scratch list that getToggledCouponCodes clears and rebuilds on every call, so it holds no
     * state between calls.
     */
    List<MYNewCouponInfo> selectedCoupons = new ArrayList<>();

    /**
     * True while a coupon request is in flight, so lazyLoad or a retry cannot send duplicate
     * requests.
     */
    boolean isLoading;
    private CouponSelectListener selectListener;

    /**
     * Clears the in-flight guard so the next requestCoupons call goes through; the result is
     * always false.
     */
    static boolean resetLoading(CouponMixFragment fragment) {
        fragment.isLoading = false;
        return false;
    }

    public static CouponMixFragment newInstance(CheckoutData params, int type) {
        CouponMixFragment fragment = new CouponMixFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        // putSerializable means CheckoutData must be Serializable to survive the fragment being
        // recreated.
        bundle.putSerializable(KEY_PARAMS, params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initView(View view) {
        // Without arguments, type stays 0 and params stays null, and both are passed to the API as
        // they are.
        if (getArguments() != null) {
            type = getArguments().getInt(KEY_TYPE, 0);
            params = (CheckoutData) getArguments().getSerializable(KEY_PARAMS);
        }

        refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.list_view);
        confirmButton = (TextView) view.findViewById(R.id.confirm_btn);

        loadingView = (PageLoadingView) view.findViewById(R.id.page_loading);
        loadingView.setEmptyView(view.findViewById(R.id.coupon_mix_empty));
        confirmButton.setOnClickListener(this);

        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshView.getRefreshableView().addItemDecoration(new SpacingDecoration());

        adapter = new CouponMixAdapter();
        refreshView.getRefreshableView().setAdapter(adapter);

        // The loading view wraps the list and stays in its loading state until a later call
        // switches it.
        loadingView.setContentView(refreshView);
        loadingView.showLoading();
    }

    public final class SpacingDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;

        /**
         * Converted from dp once when the decoration is made, so every item uses the same pixel
         * gap.
         */
        public SpacingDecoration() {
            spacing = UiUtils.dpToPx(8f);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            // Only the first item gets top spacing; later items rely on the previous item's bottom
            // spacing, so each gap is 8dp rather than 16dp.
            if (position == 0) {
                outRect.set(spacing, spacing, spacing, spacing);
            } else {
                outRect.set(spacing, 0, spacing, spacing);
            }
        }
    }

    @Override
    public final void initData() {
        // The error view's retry button gets a listener that holds this fragment.
        loadingView.setOnErrorRefreshClickListener(new CouponMixRefreshListener(this));
    }

    public final void setSelectListener(CouponSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_mix_coupon;
    }

    @Override
    public final void lazyLoad() {
        requestCoupons();
    }

    final void requestCoupons() {
        // A call made while a request is pending is dropped rather than queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
        CouponApi.getCheckoutNewCoupons(type, params, new CouponListCallback(this));
    }

    @Override
    public void onClick(View v) {
        // setSelectListener must be called before the button can be tapped, because selectListener
        // is used without a null check; false limits the string to coupons whose is_select is 1.
        selectListener.onCouponCodeSelected(joinCouponCodes(coupons, false));
    }

    final class CouponMixAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Lets code that receives the adapter reach the owning fragment.
         */
        final CouponMixFragment fragment = CouponMixFragment.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CouponMixViewHolder(this, new CouponMixItemView(parent.getContext()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            CouponMixItemView couponMixItemView = (CouponMixItemView) viewHolder.itemView;
            couponMixItemView.bindData(coupons.get(position), type);
            // A new listener is made on each bind so that it carries the position this view now
            // shows.
            couponMixItemView.setOnClickListener(new CouponItemClickListener(this, position));
        }

        @Override
        public final int getItemCount() {
            return coupons == null ? 0 : coupons.size();
        }
    }

    public interface CouponSelectListener {
        void onCouponCodeSelected(String code);
    }

    /**
     * With isCheckAll set, every code is joined; otherwise only coupons with is_select 1 count.
     * For A (selected), B and C (selected), false gives "A,C" and true gives "A,B,C". A null or
     * empty list gives "".
     */
    private static String joinCouponCodes(List<MYNewCouponInfo> coupons, boolean isCheckAll) {
        if (coupons == null || coupons.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (MYNewCouponInfo info : coupons) {
            if (isCheckAll) {
                // An empty builder means no code has been written yet, so the first code gets no
                // leading comma.
                if (TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append(info.code);
                } else {
                    stringBuilder.append(",");
                    stringBuilder.append(info.code);
                }
            } else {
                if (info.is_select == 1) {
                    if (TextUtils.isEmpty(stringBuilder)) {
                        stringBuilder.append(info.code);
                    } else {
                        stringBuilder.append(",");
                        stringBuilder.append(info.code);
                    }
                }
            }
        }
        return stringBuilder.toString();
    }

    // Codes of the selected coupons as they would be after toggling the given coupon
    static String getToggledCouponCodes(CouponMixFragment fragment, MYNewCouponInfo info) {
        // Rebuilt from the current is_select flags, and those flags are only read here, never
        // changed.
        fragment.selectedCoupons.clear();
        for (MYNewCouponInfo coupon : fragment.coupons) {
            if (coupon.is_select == 1) {
                fragment.selectedCoupons.add(coupon);
            }
        }
        // If the tapped coupon is already selected, every entry with the same code is removed;
        // otherwise it is appended at the end. With A and C selected, tapping C gives "A" and
        // tapping B gives "A,C,B".
        if (info.is_select == 1) {
            Iterator<MYNewCouponInfo> iterator = fragment.selectedCoupons.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().code.equals(info.code)) {
                    iterator.remove();
                }
            }
        } else {
            fragment.selectedCoupons.add(info);
        }
        // True is passed because the list is already filtered to the intended selection.
        return joinCouponCodes(fragment.selectedCoupons, true);
    }
}
