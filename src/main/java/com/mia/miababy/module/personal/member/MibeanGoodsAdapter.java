/*
 * Recycler adapter for the mibean goods list, holding goods entries plus at most one trailing
 * load-more footer in a single list. Callbacks call clear for page 1, addItems for each page, and
 * showRetry or showLoading to swap the footer; each of these first removes any existing footer, so
 * only one stays at the end. The row type comes from each entry's class. The footer's flags decide
 * whether it binds as a spinner, an idle footer, or a network error that forwards clicks to the
 * RetryListener.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.widget.ptr.PullToRefreshLoadMoreView;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MibeanExchangeGoods;

import java.util.ArrayList;

public final class MibeanGoodsAdapter extends RecyclerView.Adapter {
    /**
     * Row types assigned in the static block: 0 header, 1 goods, 2 footer; GoodsSpanSizeLookup
     * compares against TYPE_ITEM.
     */
    public static int TYPE_ITEM;
    public static int TYPE_FOOTER;
    public static int TYPE_TOP;
    RetryListener listener;
    private Context context;
    private ArrayList<MYData> items = new ArrayList<>();

    public interface RetryListener {
        void onRetry();
    }

    /**
     * failed takes priority in binding; when it is false, loading chooses between a spinner and an
     * idle footer.
     */
    public final class LoadMoreItem extends MYData {
        public boolean failed;
        public boolean loading;

        public LoadMoreItem(boolean isLoading) {
            this.loading = isLoading;
        }
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    static {
        TYPE_ITEM = 1;
        TYPE_FOOTER = 2;
        TYPE_TOP = 0;
    }

    public MibeanGoodsAdapter(Context context, RetryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void addItems(ArrayList<MibeanExchangeGoods> list) {
        if (list != null && !list.isEmpty()) {
            removeFooter();
            this.items.addAll(list);
            // The footer is appended only when the list holds more than 10 entries after adding: a
            // first page of 8 shows none, and a first page of 12 gets a loading footer as entry
            // 13.
            if (this.items.size() > 10) {
                this.items.add(new LoadMoreItem(true));
            }
            notifyDataSetChanged();
        }
    }

    public final void clear() {
        this.items.clear();
    }

    /**
     * Both footer methods do nothing on an empty list, so the list never consists of a footer
     * alone.
     */
    public final void showRetry() {
        if (!this.items.isEmpty()) {
            removeFooter();
            this.items.add(new LoadMoreItem(false));
            notifyDataSetChanged();
        }
    }

    public final void showLoading() {
        if (!this.items.isEmpty()) {
            removeFooter();
            LoadMoreItem loadMoreItem = new LoadMoreItem(false);
            loadMoreItem.failed = true;
            this.items.add(loadMoreItem);
            notifyDataSetChanged();
        }
    }

    // Drops the trailing load-more footer, if any
    private void removeFooter() {
        if (this.items.size() > 0 && (this.items.get(this.items.size() - 1) instanceof LoadMoreItem)) {
            this.items.remove(this.items.size() - 1);
        }
    }

    public final boolean isEmpty() {
        return this.items.size() <= 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            return new ItemViewHolder(new MemberMibeanGoodTopView(this.context));
        }
        if (viewType == TYPE_ITEM) {
            return new ItemViewHolder(new MemberMibeanGoodItemView(this.context));
        }
        return new ItemViewHolder(new PullToRefreshLoadMoreView(this.context));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MYData item = this.items.get(position);
        int type = getItemViewType(position);
        if (type == TYPE_TOP) {
            ((MemberMibeanGoodTopView) holder.itemView).setData((MemberMibeanGoodTopView.HeaderData) item);
        } else if (type == TYPE_ITEM) {
            ((MemberMibeanGoodItemView) holder.itemView).bind((MibeanExchangeGoods) item);
        } else {
            PullToRefreshLoadMoreView loadView = (PullToRefreshLoadMoreView) holder.itemView;
            final LoadMoreItem loadMoreItem = (LoadMoreItem) item;
            if (loadMoreItem.failed) {
                loadView.showLoadNetworkError();
                loadView.setOnClickListener(new RetryClickListener(this));
                return;
            }
            loadView.isLoading(loadMoreItem.loading);
            // Clearing the listener stops a recycled footer view that once showed an error from
            // still triggering a retry.
            loadView.setOnClickListener(null);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        MYData item = this.items.get(position);
        if (item instanceof MemberMibeanGoodTopView.HeaderData) {
            return TYPE_TOP;
        }
        if (item instanceof MibeanExchangeGoods) {
            return TYPE_ITEM;
        }
        // Any entry that is neither header nor goods binds as the footer, which in practice means
        // a LoadMoreItem.
        return TYPE_FOOTER;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
