/*
 * Holds the top-list rows plus one trailing footer entry and renders them in a RecyclerView.
 * appendItems, showLoadMoreFinished and showLoadError each remove any existing footer through
 * removeFooter and then add a new LoadMoreItem, so after any of them exactly one footer sits at
 * the end. The footer's flags choose how it is drawn in onBindViewHolder. A failed footer sends
 * clicks through RetryClickListener to the RetryListener given at construction.
 */
package com.mia.miababy.module.plus.toplist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.widget.ptr.PullToRefreshLoadMoreView;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusTopListInfo;

import java.util.ArrayList;

public final class PlusTopListAdapter extends RecyclerView.Adapter implements PlusTopListProductItemView.ExpandListener {

    private Context context;
    RetryListener retryListener;
    private ArrayList<MYData> items = new ArrayList<MYData>();
    /**
     * Positions to draw as expanded; onBindViewHolder passes contains(position) to each product
     * row.
     */
    private ArrayList<Integer> lastExpandPositions = new ArrayList<Integer>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        MYData item = this.items.get(position);
        if (item instanceof PlusTopListInfo) {
            return 0;
        } else if (item instanceof LoadMoreItem) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            PlusTopListProductItemView itemView = new PlusTopListProductItemView(this.context);
            // Each product row gets this adapter as its expand listener.
            itemView.setExpandListener(this);
            return new ItemViewHolder(itemView);
        } else if (viewType == 3) {
            return new ItemViewHolder(new PullToRefreshLoadMoreView(this.context));
        } else {
            return new ItemViewHolder(new PlusTopListMoreTitleView(this.context));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 2 rows need no binding and keep their views as created.
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                ((PlusTopListProductItemView)holder.itemView).bind((PlusTopListInfo) this.items.get(position), position, lastExpandPositions.contains(position));
                break;
            case 3:
                PullToRefreshLoadMoreView moreView = (PullToRefreshLoadMoreView) holder.itemView;
                LoadMoreItem loadMore = (LoadMoreItem) this.items.get(position);
                // A failed footer shows the network error and takes clicks for retry. Otherwise
                // the listener is cleared, so a recycled footer view never keeps an earlier retry
                // handler.
                if (loadMore.loadFailed) {
                    moreView.showLoadNetworkError();
                    moreView.setOnClickListener(new RetryClickListener(this));
                } else {
                    moreView.isLoading(loadMore.loading);
                    moreView.setOnClickListener(null);
                }
                break;
        }
    }

    public PlusTopListAdapter(Context context,RetryListener retryListener) {
        this.context = context;
        this.retryListener = retryListener;
    }

    public final void appendItems(ArrayList<PlusTopListInfo> additional) {
        // Null or empty pages change nothing and leave the current footer. On the first page there
        // is no footer, and removeFooter would fail on an empty list.
        if (additional != null && !additional.isEmpty()) {
            if (!this.items.isEmpty()) {
                this.removeFooter();
            }

            this.items.addAll(additional);
            // The new footer starts in the loading state until a later page, the finished call or
            // an error replaces it.
            this.items.add(new LoadMoreItem(true));
            this.notifyDataSetChanged();
        }
    }

    public final void showLoadMoreFinished() {
        // When the adapter is empty, no footer is added, so an empty list stays empty.
        if (!this.items.isEmpty()) {
            this.removeFooter();
            this.items.add(new LoadMoreItem(false));
            this.notifyDataSetChanged();
        }
    }

    public final void showLoadError() {
        if (!this.items.isEmpty()) {
            this.removeFooter();
            LoadMoreItem loadMore = new LoadMoreItem(false);
            loadMore.loadFailed = true;
            this.items.add(loadMore);
            this.notifyDataSetChanged();
        }
    }

    private void removeFooter() {
        // Precondition: items is non-empty. Only a trailing LoadMoreItem is removed, so product
        // rows are never dropped.
        MYData last = this.items.get(this.items.size() - 1);
        if (last instanceof LoadMoreItem) {
            this.items.remove(this.items.size() - 1);
        }
    }

    public final boolean isEmpty() {
        return this.items.isEmpty();
    }

    public final static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Footer entry. loading true draws the loading state. loading false alone is the finished
     * state set by showLoadMoreFinished. loadFailed true draws the error with retry.
     */
    public final class LoadMoreItem extends MYData {
        public boolean loading;
        public boolean loadFailed;

        public LoadMoreItem(boolean loading) {
            this.loading = loading;
        }
    }

    public interface RetryListener{
        void onRetry();
    }
}
