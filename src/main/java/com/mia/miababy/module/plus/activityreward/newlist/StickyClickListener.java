/*
 * Toggles the pinned state of the tapped reward row by posting to the sticky or cancelSticky
 * endpoint, chosen from the item's current state. The adapter's requesting flag allows one request
 * at a time, and StickyRequestCallback clears it.
 */
package com.mia.miababy.module.plus.activityreward.newlist;

import android.view.View;

import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.PlusSaleRewardItemInfo;

import java.util.HashMap;

final class StickyClickListener implements View.OnClickListener {
    final RewardListAdapter adapter;
    StickyClickListener(RewardListAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public final void onClick(View view) {
        // The tag holds the rewardItems index set during binding, already shifted past any header.
        int position = (int)view.getTag();
        PlusSaleRewardItemInfo info = adapter.rewardItems.get(position);
        if(!adapter.requesting) {
            adapter.requesting = true;
            boolean sticky = !info.isSticky();
            StickyRequestCallback callback = new StickyRequestCallback(adapter);
            HashMap<String, Object> params = new HashMap<>();
            params.put("sale_reward_id", info.reward_id);
            params.put("tab_type", adapter.tabType);
            PlusApi.getHost(sticky ? "/saleIncentives/sticky" : "/saleIncentives/cancelSticky", BaseDTO.class, callback, params);
        }
    }
}
