/*
 * Paged list of platform vouchers for one platform type, which newInstance passes in through the
 * arguments. initView builds a PageLoadingView around a pull-to-refresh RecyclerView and starts in
 * the loading state. initData attaches the refresh, load-more and error-retry listeners, each
 * holding this fragment. lazyLoad starts from page 1. loadPage sends one request at a time,
 * guarded by the loading flag, to a MemberVoucherPlatformCallback that gets this fragment and the
 * page number. The adapter shows platformList as voucher rows followed by one footer row.
 */
package com.mia.miababy.module.personal.member;

import android.graphics.Canvas;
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
import com.mia.miababy.dto.MibeanCouponPlatformListDto;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

public class MemberVoucherFragment extends BaseFragment{
    /**
     * Set from the arguments in initView, then passed to both the list request and every bound
     * row.
     */
    private int platformType;
    /**
     * loadPage sets this to true before sending a request, and nothing in this class sets it back.
     * While it is true, loadPage returns without sending anything.
     */
    boolean loading;
    int page;
    boolean noMore;
    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView recyclerView;
    PlatformAdapter adapter;
    /**
     * Backs the adapter, which shows one row per entry plus one footer.
     */
    ArrayList<MibeanCouponPlatformListDto.MibeanPlatform> platformList = new ArrayList<MibeanCouponPlatformListDto.MibeanPlatform>();

    public static MemberVoucherFragment newInstance(int platformType) {
        MemberVoucherFragment fragment = new MemberVoucherFragment();

        Bundle argument= new Bundle();
        // Must be the same key that initView reads.
        argument.putInt("platform_coupon", platformType);
        fragment.setArguments(argument);

        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_member_voucher;
    }

    @Override
    public final void initView(View contentView) {
        // If the argument is missing, the type defaults to 0, the same type as the first tab.
        platformType = getArguments().getInt("platform_coupon", 0);
        pageLoadingView = (PageLoadingView) contentView.findViewById(R.id.page_loading_view);
        View emptyView = View.inflate(this.getActivity(), R.layout.fragment_member_voucher_empty, null);
        pageLoadingView.setEmptyView(emptyView);

        recyclerView = (PullToRefreshRecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getActivity()));
        recyclerView.getRefreshableView().addItemDecoration(new PlatformItemDecoration());
        adapter = new PlatformAdapter();
        recyclerView.setAdapter(adapter);
        pageLoadingView.setContentView(recyclerView);
        // The list stays behind the loading state until the PageLoadingView is switched to another
        // state.
        pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {
        pageLoadingView.setOnErrorRefreshClickListener(new ErrorRefreshClickListener(this));
        recyclerView.setOnRefreshListener(new PullRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
        // Pull-to-refresh is turned on only after its listener is attached.
        recyclerView.setPtrEnabled(true);
    }

    final class PlatformItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        PlatformItemDecoration() {
            this.spacing = UiUtils.dpToPx(10.0F);
        }

        @Override
        public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int paddingLeft = 0;
            int paddingRight = 0;
            // Every row gets bottom spacing, and only the row at position 0 also gets top spacing,
            // so gaps are even. At density 3, spacing is 30px: row 0 gets top 30 and bottom 30,
            // and every later row, including the footer, gets top 0 and bottom 30.
            int paddingBottom = spacing;

            int position = parent.getLayoutManager().getPosition(view);
            int paddingTop = position == 0 ? spacing : 0;
            outRect.set(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public final class PlatformAdapter extends RecyclerView.Adapter{
        final MemberVoucherFragment fragment = MemberVoucherFragment.this;
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType 0 builds a voucher row and any other type builds the footer. The types come
            // from getItemViewType.
            if (viewType == 0) {
                return new MemberVoucherViewHolder(this, new MemberVoucherItem(MemberVoucherFragment.this.getActivity()));
            }
            return new MemberVoucherFooterHolder(this, new MemberVoucherBottom(MemberVoucherFragment.this.getActivity()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer has nothing to bind.
            if (holder.getItemViewType() == 1) {
                return;
            }
            MemberVoucherItem itemView = (MemberVoucherItem) holder.itemView;
            MibeanCouponPlatformListDto.MibeanPlatform mibeanPlatform = platformList.get(position);
            // Each row gets its category, its exchange count and this fragment's platform type.
            itemView.bindCoupon(mibeanPlatform.mibean_coupon_category, mibeanPlatform.exchange_count, platformType);
            // A new listener holding this adapter is created on every bind.
            itemView.setUpdateMibeanNumListener(new MemberVoucherCollectionCenterListener(this));
        }

        @Override
        public final int getItemCount() {
            // The extra row is the footer, so an empty list still has one row.
            return MemberVoucherFragment.this.platformList.size() + 1;
        }

        @Override
        public final int getItemViewType(int position) {
            // The footer is always the last position. For example, with 3 entries, positions 0 to
            // 2 are type 0 and position 3 is type 1.
            if (MemberVoucherFragment.this.platformList.size() == position) {
                return 1;
            }
            return 0;
        }
    }

    @Override
    public final void lazyLoad() {
        // Restarts from page 1 with noMore cleared.
        page = 1;
        noMore = false;
        // Passes the field page, which was just reset to 1.
        loadPage(page);
    }

    /**
     * The page parameter shadows the field. The request uses the argument, and the callback gets
     * the same number.
     */
    final void loadPage(int page) {
        if (loading) {
            return;
        }
        loading = true;
        MemberApi.getMibeanCouponPlatformList(platformType, page, new MemberVoucherPlatformCallback(this, page));
    }

}
