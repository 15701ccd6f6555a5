package com.mia.commons.widget.ptr;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that refreshes on pull and asks for more near its end.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private AbsListView.OnScrollListener mOnScrollListener;
    private PullToRefreshLoadMoreView mLoadMoreView;
    private boolean mManualShowLoadMoreLoading;
    private ListAdapter mAdapter;
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }
    };

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        mLoadMoreView = new PullToRefreshLoadMoreView(context);
        mLoadMoreView.loadMoreComplete();
        listView.addFooterView(mLoadMoreView, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Follows the adapter the list has (set here or on the ListView), a new one being new data.
                ListAdapter adapter = ((ListView) view).getAdapter();
                if (adapter != mAdapter) {
                    if (mAdapter != null) {
                        mAdapter.unregisterDataSetObserver(mDataSetObserver);
                        onDataChanged();
                    }
                    mAdapter = adapter;
                    if (adapter != null) {
                        adapter.registerDataSetObserver(mDataSetObserver);
                    }
                }
                if (visibleItemCount > 0) {
                    checkLoadMore(firstVisibleItem + visibleItemCount - 1, totalItemCount);
                }
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        return listView;
    }

    @Override
    protected void checkLoadMore(int lastVisible, int count) {
        boolean wasLoading = mLoadingMore;
        super.checkLoadMore(lastVisible, count);
        if (!wasLoading && mLoadingMore && !mManualShowLoadMoreLoading) {
            mLoadMoreView.showLoading();
        }
    }

    /** The page asked for has come: the end row no longer shows loading. */
    @Override
    protected void onDataChanged() {
        if (mLoadingMore && !mManualShowLoadMoreLoading) {
            mLoadMoreView.loadMoreComplete();
        }
        super.onDataChanged();
    }

    @Override
    public void showLoadMoreLoading() {
        super.showLoadMoreLoading();
        mLoadMoreView.showLoading();
    }

    @Override
    public void onLoadMoreComplete(boolean noMoreData) {
        super.onLoadMoreComplete(noMoreData);
        mLoadMoreView.loadMoreComplete();
    }

    /** The next page failed: the end row says so, and scrolling asks again. */
    public void showLoadNetworkError() {
        super.onLoadMoreComplete(false);
        mLoadMoreView.showLoadNetworkError();
    }

    /** The end row shows loading only when the caller says so. */
    public void enableManualShowLoadMoreLoading() {
        mManualShowLoadMoreLoading = true;
    }

    public void manualShowLoadMoreLoading(boolean show) {
        if (show) {
            mLoadMoreView.showLoading();
        } else {
            mLoadMoreView.loadMoreComplete();
        }
    }

    public AbsListView.OnScrollListener getmOnScrollListener() {
        return mOnScrollListener;
    }

    public int getHeaderViewsCount() {
        return getRefreshableView().getHeaderViewsCount();
    }

    /** Shows the empty view set by setEmptyView in place of the list, or the list. */
    public void showEmptyView(boolean show) {
        View emptyView = getRefreshableView().getEmptyView();
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        getRefreshableView().setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setEmptyView(View emptyView) {
        getRefreshableView().setEmptyView(emptyView);
    }

    public void addHeaderView(View view) {
        getRefreshableView().addHeaderView(view);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setSelection(int position) {
        getRefreshableView().setSelection(position);
    }
}
