/*
 * Shows subjects as a two-column staggered grid of CategoryMiYaItemView cells inside a
 * PageLoadingView. lazyLoad and error retry both go through loadData, which requests the current
 * page from ActCuteApi.loadIndexList with a SubjectDataCallback. loadingMore stops overlapping
 * requests until resetLoadingMore clears it. markHasMore sets hasMore. The view starts in the
 * loading state as soon as it is built.
 */
package com.mia.miababy.module.sns.actcute.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ActCuteApi;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.search.CategoryMiYaItemView;

import java.util.ArrayList;

@PageTrack
public class ActcuteSubjectFragment extends BaseFragment {

    ArrayList<MYSubject> items = new ArrayList<MYSubject>();
    boolean loadingMore;
    boolean hasMore;
    private PullToRefreshRecyclerView listView;
    PageLoadingView pageLoadingView;
    SubjectAdapter adapter;

    int page = 1;

    /**
     * Sets hasMore and returns the value it just set.
     */
    static boolean markHasMore(ActcuteSubjectFragment fragment) {
        fragment.hasMore = true;
        return true;
    }

    /**
     * Clears the guard read by loadData. Without this call after a request, no further page can
     * load.
     */
    static boolean resetLoadingMore(ActcuteSubjectFragment fragment) {
        fragment.loadingMore = false;
        return false;
    }

    public static ActcuteSubjectFragment newInstance() {
        return new ActcuteSubjectFragment();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.actcute_index_list_fragment;
    }

    @Override
    public final void initView(View parent) {

        this.listView = (PullToRefreshRecyclerView) parent.findViewById(R.id.actcute_list_view);

        this.adapter = new SubjectAdapter();
        this.listView.setAdapter(adapter);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the layout manager does not move cells to close column gaps, so
        // items stay where they were laid out while scrolling.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        this.listView.getRefreshableView().addItemDecoration(new SpacingItemDecoration());
        this.listView.getRefreshableView().setLayoutManager(manager);
        // Matches the rank list: 100dp of bottom padding that rows can scroll through.
        listView.getRefreshableView().setPadding(0, 0, 0, UiUtils.dpToPx(100));
        listView.getRefreshableView().setClipToPadding(false);

        pageLoadingView = (PageLoadingView) parent.findViewById(R.id.page_view);
        pageLoadingView.setContentView(listView);
        pageLoadingView.setEmptyText(R.string.mymia_coupon_records_empty_text);
        pageLoadingView.subscribeRefreshEvent(this);
        // Unlike the rank tab, the loading state is shown at once, because lazyLoad here fetches
        // data.
        pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {
        listView.setOnLoadMoreListener(new SubjectLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        // Every call fetches the current page; repeated calls are absorbed by the loadingMore
        // guard.
        loadData();
    }

    /**
     * Retry resets to page 1 but leaves the loading view as it is.
     */
    public void onEventErrorRefresh() {
        this.page = 1;
        loadData();
    }

    final class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each cell is a fresh CategoryMiYaItemView, bound through bindSubject.
            return new SubjectViewHolder(this, new CategoryMiYaItemView(getContext()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((CategoryMiYaItemView) holder.itemView).bindSubject(items.get(position));
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }
    }

    /**
     * Each cell gets 5dp left and right and 10dp on top, with no bottom offset. With two columns
     * that gives 10dp between columns and 5dp at the outer edges.
     */
    private final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int horizontalSpacing = UiUtils.dpToPx(5);
        private int verticalSpacing = UiUtils.dpToPx(10);

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, 0);
        }
    }

    public final void loadData() {
        // A request is already running, so this call is dropped.
        if (this.loadingMore) return;
        this.loadingMore = true;
        // page is not advanced here; this method only reads it.
        ActCuteApi.loadIndexList(this.page, new SubjectDataCallback(this));
    }
}
