/*
 * Receives the reward summary for PlusMyRewardActivity. It fills the header totals when content is
 * present and otherwise switches the loading view to its error state.
 */
package com.mia.miababy.module.plus.activityreward.myreward;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MyRewardSummaryDto;

final class SummaryCallback extends ApiCallbacks.ResponseCallback {
    final PlusMyRewardActivity activity;

    SummaryCallback(PlusMyRewardActivity plusMyRewardActivity) {
        this.activity = plusMyRewardActivity;
    }

    @Override
    public final void onData(BaseDTO data) {
        MyRewardSummaryDto dto = (MyRewardSummaryDto) data;
        super.onData(data);
        if (dto.content != null) {
            activity.rewardHeader.setValues(dto.content.today_comm, dto.content.current_comm, dto.content.total_comm);
            // Reveals the header and tabs, which were hidden behind the loading view.
            activity.loadingView.showContent();

        } else {
            // A reply without content goes through this class's error handling.
            onError((VolleyError) null);
        }
    }

    /**
     * Alerts and replies without content also reach this method, passing null. The error does not
     * go on to the base class.
     */
    @Override
    public final void onError(VolleyError error) {
        activity.loadingView.showNetworkError();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        onError((VolleyError) null);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
