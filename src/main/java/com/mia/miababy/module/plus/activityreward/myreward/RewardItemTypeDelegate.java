/*
 * Picks each item's row type for MyAdapter. Items with a summary get 1, the month summary layout.
 * All others get 2, the reward card layout.
 */
package com.mia.miababy.module.plus.activityreward.myreward;

import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.mia.miababy.model.MySaleReward;

final class RewardItemTypeDelegate extends MultiTypeDelegate {
    final MyRewardFragment.MyAdapter adapter;
    final MyRewardFragment fragment;

    RewardItemTypeDelegate(MyRewardFragment.MyAdapter myAdapter, MyRewardFragment myRewardFragment) {
        this.adapter = myAdapter;
        this.fragment = myRewardFragment;
    }

    @Override
    protected final int getItemType(Object data) {
        MySaleReward item = (MySaleReward) data;
        return item.summary != null ? 1 : 2;
    }
}
