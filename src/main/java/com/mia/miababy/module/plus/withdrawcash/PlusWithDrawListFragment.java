/*
 * Shows a paged, pull-to-refresh list of reward entries for one type id, mixing month header rows
 * with income rows. lazyLoad reads the type id from the arguments and calls requestData, which
 * uses the loading flag to allow one request at a time and sends the page number and the month of
 * the last income row loaded. RewardListCallback and ListLoadMoreListener each receive the
 * fragment, and the static helpers let them append rows and change the loaded and loading flags.
 * The adapter chooses a view type from each row's class and builds a header, an income or an empty
 * view.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusRewardItemInfo;
import com.mia.miababy.model.PlusTotalIncomeItemInfo;
import com.mia.miababy.model.PlusTotalIncomeSumInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.plus.incomemanager.PlusTotalIncomeItemView;

import java.util.ArrayList;

public class PlusWithDrawListFragment extends BaseFragment {

    private int typeId;
    private PullToRefreshRecyclerView recyclerView;
    DataAdapter adapter;
    /**
     * Flat row list shared with the adapter: header infos, income infos and any other MYData, in
     * append order.
     */
    ArrayList<MYData> items = new ArrayList<>();

    /**
     * Sets loaded and returns true, for use as one expression by a callback.
     */
    static boolean markLoaded(PlusWithDrawListFragment fragment) {
        fragment.loaded = true;
        return true;
    }

    /**
     * Clears loading and returns false; until this runs, requestData ignores every call.
     */
    static boolean finishLoading(PlusWithDrawListFragment fragment) {
        fragment.loading = false;
        return false;
    }

    /**
     * The type id travels in the arguments bundle, which the system keeps when it recreates the
     * fragment; it is read only in lazyLoad.
     */
    public static PlusWithDrawListFragment newInstance(int typeId) {
        PlusWithDrawListFragment fragment = new PlusWithDrawListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type_id", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.plus_drawcash_list;
    }

    @Override
    public final void initView(View rootView) {
        this.recyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.list_view);
        this.adapter = new DataAdapter();
        this.recyclerView.getRefreshableView().setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.getRefreshableView().setLayoutManager(linearLayoutManager);

        // The page view wraps the list so its loading state replaces the list, and it starts out
        // showing loading.
        pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
        pageLoadingView.setContentView(this.recyclerView);
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {
        this.recyclerView.setOnLoadMoreListener(new ListLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        // Read here rather than in initView, so typeId is set just before the first request.
        this.typeId = getArguments().getInt("type_id");
        this.requestData();
    }

    /**
     * Starts at 1; in this class only onEventErrorRefresh sets it, and only back to 1.
     */
    int page = 1;
    boolean loaded;
    boolean loading;
    /**
     * Null for the first request; addRewardItems sets it, and requestData sends it along with the
     * page.
     */
    String month;
    PageLoadingView pageLoadingView;

    /**
     * Only the page is reset; items and month keep their current values.
     */
    public void onEventErrorRefresh() {
        this.page = 1;
        this.requestData();
    }

    public final void requestData() {
        // A call while loading is true is ignored, and loading stays true until finishLoading
        // clears it.
        if (this.loading) {
            return;
        }
        this.loading = true;
        PlusApi.requestMyRewardList(page, this.typeId, this.month, new RewardListCallback(this));
    }

    /** Flattens each reward entry into its month header and income row, remembering the last month. */
    static void addRewardItems(PlusWithDrawListFragment fragment, ArrayList<PlusRewardItemInfo> list) {
        // Each entry adds zero, one or two rows, always the header before the income row.
        for (PlusRewardItemInfo info : list) {
            if (info.sumInfo != null) {
                fragment.items.add(info.sumInfo);
            }
            if (info.incomeDetail != null) {
                fragment.items.add(info.incomeDetail);
                // Overwritten for each income row, so after the loop it holds the month of the
                // last one.
                fragment.month = info.incomeDetail.month;
            }
        }
    }

    final class DataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private DataAdapter() {
        }

        @Override
        public final int getItemViewType(int position) {
            // The default 2 covers any other MYData subclass, which is drawn as the empty view.
            int result = 2;
            MYData data = items.get(position);
            if (data instanceof PlusTotalIncomeSumInfo) {
                result = 0;
            } else if (data instanceof PlusTotalIncomeItemInfo) {
                result = 1;
            }
            return result;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new MonthHeaderHolder(this, new PlusDrawCashMonthItemView(getActivity()));

            } else if (viewType == 1) {
                return new IncomeItemHolder(this, new PlusTotalIncomeItemView(getActivity()));

            } else {
                // The empty text is given the list's measured height so it centres in the visible
                // area; measured height is 0 if the list has not yet been measured.
                int height = recyclerView.getMeasuredHeight();
                FrameLayout containerView = new FrameLayout(getActivity());
                containerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView emptyView = new TextView(getActivity());
                containerView.addView(emptyView);
                emptyView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                emptyView.setGravity(Gravity.CENTER);
                emptyView.setText("暂无数据");
                return new EmptyHolder(this, containerView);
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The type is worked out again from the row data rather than read from the holder.
            int viewType = getItemViewType(position);
            if (viewType == 0) {
                // Binds through holder.itemView, whose class matches the view type chosen in
                // onCreateViewHolder; empty rows need no binding.
                PlusDrawCashMonthItemView monthHeader = (PlusDrawCashMonthItemView) holder.itemView;
                PlusTotalIncomeSumInfo sumInfo = (PlusTotalIncomeSumInfo) items.get(position);
                monthHeader.mMonthTextView.setText(sumInfo.sub_title);

            } else if (viewType == 1) {
                PlusTotalIncomeItemView itemView = (PlusTotalIncomeItemView) holder.itemView;
                itemView.bindData((PlusTotalIncomeItemInfo) items.get(position), false);
            }

        }

        @Override
        public final int getItemCount() {
            // Counts every row, headers and empty rows included.
            return items.size();
        }
    }
}
