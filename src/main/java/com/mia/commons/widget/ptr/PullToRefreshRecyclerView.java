package com.mia.commons.widget.ptr;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that refreshes on pull and asks for more near its end.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {
    private View mEmptyView;
    private RecyclerView.Adapter mAdapter;
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }
    };

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        recyclerView.setId(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Follows the adapter the list has (set here or on the RecyclerView), a new one being new data.
                RecyclerView.Adapter adapter = view.getAdapter();
                if (adapter != mAdapter) {
                    if (mAdapter != null) {
                        mAdapter.unregisterAdapterDataObserver(mDataObserver);
                        onDataChanged();
                    }
                    mAdapter = adapter;
                    if (adapter != null) {
                        adapter.registerAdapterDataObserver(mDataObserver);
                    }
                }
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                if (manager == null || manager.getChildCount() == 0) {
                    return;
                }
                int last;
                if (manager instanceof LinearLayoutManager) {
                    last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                } else if (manager instanceof StaggeredGridLayoutManager) {
                    last = 0;
                    for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                        last = Math.max(last, position);
                    }
                } else {
                    return;
                }
                checkLoadMore(last, manager.getItemCount());
            }
        });
        return recyclerView;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    /** Shows the empty view in place of the list, or the list. */
    public void showEmptyView(boolean show) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        getRefreshableView().setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        getRefreshableView().setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        getRefreshableView().addItemDecoration(decoration);
    }
}
