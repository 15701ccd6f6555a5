/*
 * Shows the income ranking in a vertical list wrapped by a PageLoadingView. loadData requests the
 * current page through ActCuteApi.loadIndex with a RankDataCallback. loadingMore blocks
 * overlapping requests until resetLoadingMore clears it. appendItems swaps in the received list,
 * refreshes the adapter, shows content when non-empty and advances page. lazyLoad only redraws; it
 * does not fetch.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ActCuteApi;
import com.mia.miababy.model.ActCuteIncomeInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

@PageTrack
public class ActcuteRankFragment extends BaseFragment {

    ArrayList<ActCuteIncomeInfo> items = new ArrayList<>();
    boolean loadingMore;
    boolean hasMore;
    private PullToRefreshRecyclerView listView;
    PageLoadingView pageLoadingView;
    RankAdapter adapter;

    int page = 1;

    /**
     * Clears the in-flight guard that loadData checks. If a request ends without this call, every
     * later loadData is skipped.
     */
    static boolean resetLoadingMore(ActcuteRankFragment fragment) {
        fragment.loadingMore = false;
        return false;
    }

    public static ActcuteRankFragment newInstance() {
        return new ActcuteRankFragment();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.actcute_index_list_fragment;
    }

    @Override
    public final void initView(View parent) {
        this.listView = (PullToRefreshRecyclerView) parent.findViewById(R.id.actcute_list_view);

        this.adapter = new RankAdapter();
        this.listView.getRefreshableView().setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.listView.getRefreshableView().setLayoutManager(layoutManager);
        // With clipToPadding off, rows scroll through the 100dp bottom padding, and the last row
        // can still be scrolled clear of the bottom edge.
        listView.getRefreshableView().setPadding(0, 0, 0, UiUtils.dpToPx(100));
        listView.getRefreshableView().setClipToPadding(false);

        pageLoadingView = (PageLoadingView) parent.findViewById(R.id.page_view);
        pageLoadingView.setContentView(listView);
        pageLoadingView.setEmptyText(R.string.mymia_coupon_records_empty_text);
        pageLoadingView.subscribeRefreshEvent(this);
    }

    @Override
    public final void initData() {
        listView.setOnLoadMoreListener(new RankLoadMoreListener(this));
    }

    /**
     * Retry starts over from page 1 and shows the loading state before fetching.
     */
    public void onEventErrorRefresh() {
        this.page = 1;
        pageLoadingView.showLoading();
        loadData();
    }

    @Override
    public final void lazyLoad() {
        // Before initView the adapter is null and nothing happens. An empty list leaves the
        // loading view in whatever state it was.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
            if (this.items.size() > 0) {
                pageLoadingView.showContent();
            }
        }
    }

    /**
     * Replaces the list rather than appending. The argument must not be this.items itself, since
     * clear() would empty it before addAll. Each call advances page: the first response at page 1
     * leaves page at 2.
     */
    public final void appendItems(ArrayList<ActCuteIncomeInfo> items) {
        this.items.clear();
        this.items.addAll(items);
        this.lazyLoad(); ++this.page;
    }

    final class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a fresh ActcuteRankItem. onBindViewHolder passes the adapter position as
            // the rank.
            return new RankViewHolder(this, new ActcuteRankItem(getContext()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ActcuteRankItem) holder.itemView).bind(items.get(position), position);
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }
    }

    public final void loadData() {
        // A request is already in flight, so this call is dropped, not queued.
        if (this.loadingMore) return;
        this.loadingMore = true;
        ActCuteApi.loadIndex(this.page, new RankDataCallback(this));
    }
}
