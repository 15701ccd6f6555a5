/*
 * Feeds a swipeable RecyclerView of reward items, with an optional recommendation header at
 * position 0 whenever the recommend list is non-empty. getItemCount, getItemViewType and
 * onBindViewHolder all test that same condition, so adapter positions shift by one while the
 * header is shown. Each item row gets a StickyClickListener on its pin label. That listener and
 * StickyRequestCallback share the adapter's requesting flag and tabType, and report success
 * through stickyListener. Items come from the list passed to the constructor, and the header is
 * rebound from recommendList on each bind.
 */
package com.mia.miababy.module.plus.activityreward.newlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusSaleRewardItemInfo;

import java.util.ArrayList;
import java.util.List;

public final class RewardListAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    /**
     * Caches the swipe container, the pin-toggle label and the item content view, all looked up
     * from the row layout.
     */
    public static final class RewardItemViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        TextView toppingView;
        RewardItem rewardItem;

        public RewardItemViewHolder(View view) {
            super(view);
            this.swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
            this.toppingView = (TextView) view.findViewById(R.id.topping);
            this.rewardItem = (RewardItem) view.findViewById(R.id.reward_item);
        }
    }

    /**
     * Null or empty means no header row. setRecommendList does not notify the adapter, so callers
     * must refresh it afterwards.
     */
    private List<PlusSaleRewardItemInfo> recommendList;
    /**
     * Held by reference, not copied; StickyClickListener indexes it with the position stored in
     * each row's tag.
     */
    ArrayList<PlusSaleRewardItemInfo> rewardItems;
    private Context context;
    int tabType;

    public static interface OnStickyChangeListener {
        void onStickyChanged();
    }

    OnStickyChangeListener stickyListener;
    /**
     * True while a pin or unpin request is in flight; StickyClickListener ignores taps until
     * StickyRequestCallback clears it.
     */
    boolean requesting;

    public final void setTabType(int tabType) {
        this.tabType = tabType;
    }


    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_ITEM = 2;

    public RewardListAdapter(Context context, ArrayList<PlusSaleRewardItemInfo> rewardItems) {
        this.context = context;
        this.rewardItems = rewardItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_ITEM produces a header.
        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_reward_list_item, parent, false);
            return new RewardItemViewHolder(itemView);
        } else {
            PlusRewardListNewHeader header = new PlusRewardListNewHeader(context);
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderViewHolder(this, header);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == VIEW_TYPE_ITEM) {
            RewardItemViewHolder itemViewHolder = (RewardItemViewHolder) holder;
            // The header occupies adapter position 0, so for example adapter position 3 maps to
            // rewardItems index 2.
            if (recommendList != null && !recommendList.isEmpty()) {
                position--;
            }
            PlusSaleRewardItemInfo info = rewardItems.get(position);
            // Swiping is disabled only for non-sticky items on tab 1. Sticky items on tab 1, and
            // all items on other tabs, can be swiped to reveal the pin label.
            itemViewHolder.swipeLayout.setSwipeEnabled((tabType == 1 && !info.isSticky()) ? false: true);
            // Recycled rows may have been left open, so each bind resets them to closed.
            itemViewHolder.swipeLayout.close();
            itemViewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            itemViewHolder.rewardItem.bindItem(info, tabType);
            itemViewHolder.toppingView.setText(info.isSticky()?"取消置顶" : "点击置顶");
            // Stores the rewardItems index, with the header already subtracted, for
            // StickyClickListener to read back.
            itemViewHolder.toppingView.setTag(position);
            itemViewHolder.toppingView.setOnClickListener(new StickyClickListener(this));
            mItemManger.bindView(holder.itemView, position);
        } else {
            PlusRewardListNewHeader header = (PlusRewardListNewHeader) holder.itemView;
            header.bindItems(recommendList);
        }
    }

    public final void setRecommendList(List<PlusSaleRewardItemInfo> recommendList) {
        this.recommendList = recommendList;
    }

    @Override
    public int getItemCount() {
        // For example, 5 reward items plus a non-empty recommend list give 6 rows.
        int count = rewardItems.size();
        if (recommendList != null && !recommendList.isEmpty()) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (recommendList != null && !recommendList.isEmpty() && position == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe container id.
        return R.id.swipe;
    }
}
