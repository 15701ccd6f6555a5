/*
 * Shows material search results as cards in a pull-to-refresh list. Searches, sort changes and
 * lazyLoad go through requestPage, which sends the keyword, order and page to
 * GroupApi.searchMaterials with a callback holding this fragment and the page. A page-loading view
 * wraps the list and carries the empty-result text, and the adapter draws one card for each entry
 * in subjects.
 */
package com.mia.miababy.module.sns.search;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.SortInfo;
import com.mia.miababy.module.sns.home.MYGroupCardItemView;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class MYGroupMaterialSearchResultFragment extends MYGroupBaseSearchResultFragment {

    PullToRefreshRecyclerView listView;

    PageLoadingView loadingView;

    CardAdapter adapter;

    int page = 1;

    private LinearLayoutManager layoutManager;

    ArrayList<MYSubject> subjects = new ArrayList<>();

    boolean hasMore;

    /**
     * Set while a request is in flight; requestPage refuses new requests until it is cleared.
     */
    boolean loading;

    private String order = "hot";

    public static MYGroupMaterialSearchResultFragment newInstance() {
        return new MYGroupMaterialSearchResultFragment();
    }

    @Override
    public final void onSearch() {
        // Asks for page 1; requestPage still drops it if the keyword is empty or a request is in
        // flight.
        this.requestPage(1);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_mygroup_material_search_result;
    }

    @Override
    public final void initView(View view) {
        this.loadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        this.listView = (PullToRefreshRecyclerView) view.findViewById(R.id.list);
        this.layoutManager = new LinearLayoutManager(getContext());
        this.listView.getRefreshableView().setLayoutManager(layoutManager);
        this.listView.getRefreshableView().addItemDecoration(new ItemOffsetDecoration());
        this.loadingView.setEmptyText(R.string.sns_search_material_result_empty_text);
        this.loadingView.setContentView(this.listView);
        this.loadingView.showLoading();

        this.adapter = new CardAdapter();
        this.listView.setAdapter(this.adapter);
    }

    @Override
    public final void initData() {
        this.loadingView.setOnErrorRefreshClickListener(new MaterialErrorRefreshListener(this));

        this.listView.setOnLoadMoreListener(new MaterialLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        // Before any keyword is set this sends nothing, so the loading view stays on screen.
        this.requestPage(this.page);
    }

    @Override
    public final void onSortChanged(int index, SortInfo info) {
        // Reselecting the current sort does nothing.
        if (this.sortIndex == index) {
            return;
        }
        this.sortIndex = index;
        this.order = info.order;
        this.page = 1;
        requestPage(page);
        // The sort click is tracked after the request has started.
        EventTracker.onEventMYGroupSearchSortClick(info);
    }

    void requestPage(int page) {
        // A null or empty keyword sends nothing and leaves loading unchanged.
        if (!TextUtils.isEmpty(keyword)) {
            // Any request in flight blocks this one, first pages included.
            if (this.loading) {
                return;
            }
            this.loading = true;
            GroupApi.searchMaterials(this.keyword, this.order, this.page, new MaterialSearchCallback(this, page));
        }
    }

    /**
     * Spaces cards by 10dp: each card gets 10dp below it and the first also gets 10dp above, so
     * three cards give 10dp above the first, between each pair and below the last.
     */
    final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public ItemOffsetDecoration() {
            spacing = UiUtils.dpToPx(10.0F);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Uses the layout manager's position for the view to find the first card.
            int position = layoutManager.getPosition(view);
            outRect.set(0, position == 0 ? spacing : 0, 0, spacing);
        }
    }

    final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Result cards hide the reputation rating and goods parts.
            MYGroupCardItemView view = new MYGroupCardItemView(getContext());
            view.setShowReputationRating(false);
            view.setShowReputationGoods(false);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            return new MaterialViewHolder(this, view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((MYGroupCardItemView) holder.itemView).bindSubject(subjects.get(position));
        }

        @Override
        public final int getItemCount() {
            // One card per subject with no header row; an empty list draws no rows here.
            return subjects.size();
        }
    }
}
