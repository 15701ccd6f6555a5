/*
 * Handles the order issue init response. It stores the returned KoubeiOrderIssueInitDto on the
 * activity and refreshes the adapter so rows can read it. Errors get only the base handling and
 * leave the page state as it is.
 */
package com.mia.miababy.module.sns.reputation;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.KoubeiOrderIssueInitDto;

final class IssueInitCallback extends ApiCallbacks.ResponseCallback {
    final NewPublishReputationActivity activity;

    IssueInitCallback(NewPublishReputationActivity newPublishReputationActivity) {
        this.activity = newPublishReputationActivity;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        KoubeiOrderIssueInitDto dto = (KoubeiOrderIssueInitDto) baseDTO;
        super.onData(baseDTO);
        this.activity.orderIssueInitDto = dto;
        this.activity.adapter.notifyDataSetChanged();
    }
}
