/*
 * Shows the user's own subjects in a two-column staggered grid with pull-to-refresh and load-more.
 * lazyLoad resets to page 1 and calls loadData, and the loading flag allows only one request at a
 * time. PlayDataCallback fills subjects, advances pageIndex and sets empty when a page returns
 * nothing. The refresh and error-retry listeners call lazyLoad, while load-more calls loadData.
 */
package com.mia.miababy.module.sns.actcute.my;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ActCuteApi;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.search.CategoryMiYaItemView;

import java.util.ArrayList;
import java.util.List;

@PageTrack
public class ActcuteMyPlayFragment extends BaseFragment{

    PageLoadingView loadingView;
    PullToRefreshRecyclerView listView;
    PlayAdapter adapter;

    /**
     * One-based number of the next page to request; lazyLoad resets it to 1.
     */
    int pageIndex;
    /**
     * Backing list for PlayAdapter, filled and cleared by PlayDataCallback.
     */
    List<MYSubject> subjects = new ArrayList<>();
    /**
     * Set when a page returns no subjects, so PlayLoadMoreListener stops asking. lazyLoad clears
     * it again.
     */
    boolean empty;
    /**
     * Makes loadData drop calls while set; PlayDataCallback.onStart clears it.
     */
    boolean loading;

    @Override
    public int getLayoutResId() {
        return R.layout.actcute_my_play_fragment;
    }

    @Override
    public void initView(View view) {
        loadingView = (PageLoadingView) view.findViewById(R.id.page_loading_view);
        listView = (PullToRefreshRecyclerView) view.findViewById(R.id.recycler_view);

        // The loading view toggles the list as its content and uses the inflated layout as its
        // empty state.
        loadingView.setContentView(listView);
        View emptyView = View.inflate(getActivity(), R.layout.actcute_my_play_empty, null);
        loadingView.setEmptyView(emptyView);

        StaggeredGridLayoutManager spanManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Without gap handling, the manager does not move items between columns after layout, so
        // each item keeps the span index the decoration reads.
        spanManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        listView.getRefreshableView().setLayoutManager(spanManager);

        listView.getRefreshableView().addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.px10)));

        adapter = new PlayAdapter();
        listView.getRefreshableView().setAdapter(adapter);

        // The loading state stays until PlayDataCallback switches to content or empty.
        loadingView.showLoading();
    }

    @Override
    public void initData() {
        listView.setPtrEnabled(true);

        loadingView.setOnErrorRefreshClickListener(new ErrorRefreshListener(this));
        listView.setOnLoadMoreListener(new PlayLoadMoreListener(this));
        listView.setOnRefreshListener(new PlayRefreshListener(this));
    }

    @Override
    public void lazyLoad() {
        pageIndex = 1;
        empty = false;
        loadData();
    }

    /**
     * Ignores the call while a request is pending; otherwise it requests pageIndex with a new
     * callback bound to this fragment.
     */
    final void loadData(){
        if(loading) return;
        loading = true;
        ActCuteApi.loadPersonal(pageIndex, new PlayDataCallback(this));
    }

    /**
     * Adds spacing around grid items, split so that both columns end up the same width.
     */
    public final class GridSpacingDecoration extends RecyclerView.ItemDecoration{

        private int spanCount = 2;
        private int spacing;
        private boolean leftFirst;

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
            this.leftFirst = true;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);

            // The column comes from the span index rather than the adapter position, because a
            // staggered grid places items in whichever column is shorter.
            int col = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            if(leftFirst){
                // Outer edges get full spacing and the middle gap is split. With spacing 10:
                // column 0 gets left 10, right 5; column 1 gets left 5, right 10, so the middle
                // gap is 10.
                outRect.left = spacing - col * spacing / spanCount;
                outRect.right = (col + 1) * spacing / spanCount;

                // Only positions 0 and 1 get top spacing. Every item gets bottom spacing, which
                // forms the gap to the next row.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            }else{
                // spacing only between items, none at the outer edges
                outRect.left = col * spacing / spanCount;
                // With spacing 10: column 0 gets left 0, right 5; column 1 gets left 5, right 0.
                outRect.right = spacing - (col + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    /**
     * Single-view-type adapter over subjects that uses CategoryMiYaItemView for every row.
     */
    final class PlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PlayViewHolder(this, new CategoryMiYaItemView(getActivity()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast below holds because onCreateViewHolder only creates CategoryMiYaItemView
            // rows.
            MYSubject data = subjects.get(position);
            ((CategoryMiYaItemView) holder.itemView).bindSubject(data);
        }

        @Override
        public int getItemCount() {
            return subjects.size();
        }
    }
}
