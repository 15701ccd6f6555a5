package com.mia.miababy.module.toplist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.widget.ptr.PullToRefreshLoadMoreView;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.TopListInfo;
import com.mia.miababy.model.TopListRecommendInfo;

import java.util.ArrayList;

/**
 * TopListFragment's rows: a recommended top list (TopListTopEnterItemView), a ranked product with
 * its user review (TopListUserAppraiseView), then a footer that shows loading, the end, or a failed
 * page that a tap asks for again. The list's type does not change the rows.
 */
public final class TopListFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private static final int FOOTER_LOADING = 1, FOOTER_END = 2, FOOTER_FAILED = 3;

    private final Context context;
    private final TopListRefreshListener refreshListener;
    private final ArrayList<MYData> items = new ArrayList<MYData>();
    private int footer;

    public TopListFragmentAdapter(Context context, TopListRefreshListener refreshListener, int type) {
        this.context = context;
        this.refreshListener = refreshListener;
    }

    public final void appendItems(ArrayList<? extends MYData> additional) {
        if (additional != null && !additional.isEmpty()) {
            items.addAll(additional);
            footer = FOOTER_LOADING;
            notifyDataSetChanged();
        }
    }

    public final void showLoadMoreFinished() {
        setFooter(FOOTER_END);
    }

    public final void showLoadError() {
        setFooter(FOOTER_FAILED);
    }

    private void setFooter(int state) {
        if (!items.isEmpty()) {
            footer = state;
            notifyDataSetChanged();
        }
    }

    public final boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) {
            return 3;
        }
        return items.get(position) instanceof TopListRecommendInfo ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == 3 ? new PullToRefreshLoadMoreView(context)
                : viewType == 1 ? new TopListTopEnterItemView(context) : new TopListUserAppraiseView(context);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (view instanceof TopListTopEnterItemView) {
            ((TopListTopEnterItemView) view).bindRecommend((TopListRecommendInfo) items.get(position));
        } else if (view instanceof TopListUserAppraiseView) {
            ((TopListUserAppraiseView) view).bindAppraise((TopListInfo) items.get(position));
        } else {
            PullToRefreshLoadMoreView moreView = (PullToRefreshLoadMoreView) view;
            if (footer == FOOTER_FAILED) {
                moreView.showLoadNetworkError();
                moreView.setOnClickListener(this);
            } else {
                moreView.isLoading(footer == FOOTER_LOADING);
                moreView.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        footer = FOOTER_LOADING;
        notifyDataSetChanged();
        refreshListener.onLoadMoreRequested();
    }
}
