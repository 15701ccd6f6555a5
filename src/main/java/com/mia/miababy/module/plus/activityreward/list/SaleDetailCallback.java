/*
 * Loads the detail of one reward into its list item. The detail is stored on the item's reward
 * through setInnerInfo, and the item is then expanded from that stored copy.
 */
package com.mia.miababy.module.plus.activityreward.list;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SaleIncentivesDetailDTO;
import com.mia.miababy.module.base.BaseActivity;

final class SaleDetailCallback extends ApiCallbacks.ResponseCallback {
    final ActivityRewardItem item;

    SaleDetailCallback(ActivityRewardItem item) {
        this.item = item;
    }

    @Override
    public final void onData(BaseDTO data) {
        final SaleIncentivesDetailDTO dto = (SaleIncentivesDetailDTO) data;
        super.onData(dto);

        // With no content or no detail, nothing is stored and the item stays collapsed.
        if (dto.content == null || dto.content.plus_sales_reward == null) return;
        this.item.reward.setInnerInfo(dto.content.plus_sales_reward);
        this.item.expandInner(this.item.reward.getInnerInfo());
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.item.requesting = false;
        // Only a BaseActivity context has the progress dialog to dismiss.
        if (this.item.getContext() instanceof BaseActivity) {
            ((BaseActivity) this.item.getContext()).dismissProgressLoading();
        }
    }
}
