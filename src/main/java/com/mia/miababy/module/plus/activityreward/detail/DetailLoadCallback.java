/*
 * Applies the result of a detail request to PlusActivityDetailActivity. A reply without content or
 * without plus_sales_reward switches the page to its network-error state, and so do a network
 * error and a server alert. Otherwise the page shows its content and the reward is stored on the
 * activity. The reward is then pushed to the header, the sale info and the state button, and the
 * explanation container is rebuilt.
 */
package com.mia.miababy.module.plus.activityreward.detail;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SaleIncentivesDetailDTO;
import com.mia.miababy.model.PlusSalesReward;

final class DetailLoadCallback extends ApiCallbacks.ResponseCallback {
    final PlusActivityDetailActivity activity;

    DetailLoadCallback(PlusActivityDetailActivity context) {
        this.activity = context;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        // The raw callback type hands over a BaseDTO, so this cast relies on the detail request
        // answering with a SaleIncentivesDetailDTO; any other type would throw ClassCastException.
        SaleIncentivesDetailDTO saleIncentivesDetailDTO = (SaleIncentivesDetailDTO) baseDTO;
        super.onData(saleIncentivesDetailDTO);
        if (saleIncentivesDetailDTO.content == null || saleIncentivesDetailDTO.content.plus_sales_reward == null) {
            this.activity.loadingView.showNetworkError();
            return;
        }
        this.activity.loadingView.showContent();
        PlusSalesReward item = saleIncentivesDetailDTO.content.plus_sales_reward;
        // The reward is stored before updateButton is called, because updateButton reads
        // activity.reward for the state-1 booking check.
        this.activity.reward = item;
        this.activity.headerView.bindReward(item);
        this.activity.saleInfoView.setSaleInfo(item.reward_sale_info, item.isSpread());
        this.activity.updateButton(item.reward_status, item.permission, item.reward_button);
        // Clearing first keeps a reload, for example one started from the error view, from
        // stacking duplicate sections.
        if (this.activity.contentContainer.getChildCount() > 0) {
            this.activity.contentContainer.removeAllViews();
        }
        // Sections are appended in a fixed order: instruction, then rules, then notice. Each one
        // is skipped when its text is null or empty.
        if (!TextUtils.isEmpty(item.instruction)) {
            this.activity.contentContainer.addView(new ActivityExplainTextView(this.activity, "活动说明：", item.instruction));
        }
        if (!TextUtils.isEmpty(item.reward_rule_info)) {
            this.activity.contentContainer.addView(new ActivityExplainTextView(this.activity, "活动规则：", item.reward_rule_info));
        }
        if (!TextUtils.isEmpty(item.notice_info)) {
            this.activity.contentContainer.addView(new ActivityExplainTextView(this.activity, "注意：", item.notice_info));
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        this.activity.loadingView.showNetworkError();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        this.activity.loadingView.showNetworkError();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.loading = false;
    }
}
