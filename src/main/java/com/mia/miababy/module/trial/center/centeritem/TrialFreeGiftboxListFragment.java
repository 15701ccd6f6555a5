/*
 * Paged list of free gift boxes in the second tab. initView only builds the list and its
 * listeners, so the first request waits for lazyLoad. loadData sends the current page to the free
 * gift list path and hands the TrialFreeGiftBoxListDto result to TrialFreeGiftboxListCallback. The
 * load-more and error-retry listeners also go through loadData. The tab shares the layout file and
 * row spacing of TrialCenterListFragment but uses TrialFreeGiftBoxItem rows and no EventBus.
 */
package com.mia.miababy.module.trial.center.centeritem;

import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.TrialApi;
import com.mia.miababy.dto.TrialFreeGiftBoxListDto;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 免费礼盒列表
 */
@PageTrack
public class TrialFreeGiftboxListFragment extends BaseFragment {

    PageLoadingView loadingView;
    PullToRefreshRecyclerView listView;
    GiftboxListAdapter adapter;

    /**
     * isLoading, page, isEnd and items are package-visible so that the callback and listeners in
     * this package can update them.
     */
    boolean isLoading;
    /**
     * page starts at 1 so the first request asks for the first page.
     */
    int page = 1;
    boolean isEnd;
    /**
     * Backing list for GiftboxListAdapter, indexed by row position.
     */
    ArrayList<TrialItem> items = new ArrayList<>();

    public static TrialFreeGiftboxListFragment newInstance() {
        return new TrialFreeGiftboxListFragment();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.trial_center_list_fragment;
    }

    @Override
    public final void initView(View view) {
        this.loadingView = view.findViewById(R.id.trial_center_contenter);
        this.loadingView.showLoading();
        this.listView = view.findViewById(R.id.trial_center_commodity_ptr_list);
        this.adapter = new GiftboxListAdapter();
        this.listView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.listView.getRefreshableView().addItemDecoration(new GiftboxSpaceItemDecoration());
        this.listView.getRefreshableView().setAdapter(this.adapter);
        // The loading view switches between its progress state, its error state and this list.
        this.loadingView.setContentView(this.listView);

        this.listView.setOnLoadMoreListener(new TrialFreeGiftboxLoadMoreListener(this));
        this.loadingView.setOnErrorRefreshClickListener(new TrialFreeGiftboxErrorRefreshListener(this));
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void lazyLoad() {
        // Loading starts here rather than in initView, so this tab requests nothing until lazyLoad
        // runs.
        this.loadData();
    }

    final void loadData() {
        // Drops calls while a request is in flight, which blocks repeated load-more and retry
        // requests.
        if (this.isLoading) return;

        this.isLoading = true;
        int page = this.page;
        TrialFreeGiftboxListCallback callback = new TrialFreeGiftboxListCallback(this);
        HashMap<String, Object> params = new HashMap<>();
        // The page number is the only request parameter, for example {page=1} on the first call.
        params.put("page", page);
        TrialApi.getHost("/trial/free_gift_list/", TrialFreeGiftBoxListDto.class, callback, params);
    }

    public final class GiftboxSpaceItemDecoration extends RecyclerView.ItemDecoration {
        int spacing = UiUtils.dpToPx(7.0F);

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Overwrites the base offsets with a 7dp gap above each row.
            outRect.set(0, this.spacing, 0, 0);
        }
    }

    final class GiftboxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There is a single row type, and each holder wraps a new TrialFreeGiftBoxItem built
            // on the hosting activity.
            return new TrialFreeGiftboxViewHolder(this, new TrialFreeGiftBoxItem(TrialFreeGiftboxListFragment.this.getActivity()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TrialFreeGiftBoxItem itemView = (TrialFreeGiftBoxItem) holder.itemView;
            // The background is reset to white on each bind, before the row's data is filled in.
            itemView.setBackgroundColor(Color.WHITE);
            itemView.bind(items.get(position));
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }
    }
}
