/*
 * Turns the reward reply into the flat, mixed-type items list behind
 * GrouponOneFenRewardListActivity's adapter. The order is the group info, then a status 1 label
 * with the first list, then a status 2 label with the second list. Each section is skipped when it
 * is absent or empty. The whole list is rebuilt on each reply, since there is no paging.
 */
package com.mia.miababy.module.groupon.free;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponOnefenRewardDto;
import com.mia.miababy.model.GrouponOneFenLabelInfo;
import com.mia.miababy.utils.AppUtils;

final class RewardListRequestListener extends ApiCallbacks.ResponseCallback {
    final GrouponOneFenRewardListActivity activity;

    RewardListRequestListener(GrouponOneFenRewardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO data) {
        GrouponOnefenRewardDto rewardDto = (GrouponOnefenRewardDto) data;
        super.onData(rewardDto);
        this.activity.pageView.showContent();

        // When content is null the previous items are kept, so the empty check below still sees
        // the old rows.
        if (rewardDto.content != null) {
            this.activity.items.clear();

            if (rewardDto.content.grouponInfo != null) {
                this.activity.items.add(rewardDto.content.grouponInfo);
            }

            if (rewardDto.content.firstList != null && !rewardDto.content.firstList.isEmpty()) {
                // Label rows mark where each section begins, and status 1 or 2 tells the two
                // apart. Example: group info, 3 first-list items and no second list give 5 rows:
                // the info, label 1 and the three items.
                GrouponOneFenLabelInfo label = new GrouponOneFenLabelInfo();
                label.status = 1;
                this.activity.items.add(label);
                this.activity.items.addAll(rewardDto.content.firstList);
            }

            if (rewardDto.content.secondList != null && !rewardDto.content.secondList.isEmpty()) {
                GrouponOneFenLabelInfo label = new GrouponOneFenLabelInfo();
                label.status = 2;
                this.activity.items.add(label);
                this.activity.items.addAll(rewardDto.content.secondList);
            }
        }

        // This runs after showContent, so an empty rebuild switches the page to the empty view.
        if (this.activity.items.isEmpty()) {
            this.activity.pageView.showEmpty();
        }

        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.listView.onRefreshComplete();
        this.activity.loading = false;
    }

    @Override
    public final void onError(VolleyError error) {
        // With no rows on screen the full network error page is used; with rows present only a
        // toast appears.
        if (this.activity.items.isEmpty()) {
            this.activity.pageView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO data) {
        this.onError((VolleyError) null);
    }
}
