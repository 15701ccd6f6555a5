/*
 * Handles the self-saving summary request, which runs before the list. On success it fills and
 * attaches the header with the total saving and tips, then starts the list with the stored page
 * and 0. A business alert becomes the full-page network error when no items are loaded yet, and a
 * toast otherwise. Transport errors always show the full-page error.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusSaveMoneySummaryDTO;
import com.mia.miababy.utils.AppUtils;

final class SelfSaveMoneySummaryCallback extends ApiCallbacks.ResponseCallback {
    final SelfSaveMoneyActivity activity;

    SelfSaveMoneySummaryCallback(SelfSaveMoneyActivity selfSaveMoneyActivity) {
        this.activity = selfSaveMoneyActivity;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onSuccess(BaseDTO baseDTO) {
        PlusSaveMoneySummaryDTO plusSaveMoneySummaryDTO = (PlusSaveMoneySummaryDTO) baseDTO;
        super.onSuccess(plusSaveMoneySummaryDTO);
        this.activity.pageLoadingView.showContent();
        // With null content no header is added, but the list still loads.
        if (plusSaveMoneySummaryDTO.content != null) {
            this.activity.headerView.setData(plusSaveMoneySummaryDTO.content.total_saving, plusSaveMoneySummaryDTO.content.top_tips_info);
            this.activity.headerContainer.addView(this.activity.headerView);
        }
        // The list request is chained here, so it starts only after the summary has succeeded.
        this.activity.loadList(this.activity.page, 0);
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    protected final boolean shouldShowError() {
        return false;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // With no items on screen a toast would leave a blank page, so the call is routed to
        // onError to show the error view instead.
        if (this.activity.items.isEmpty()) {
            onError(null);
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        this.activity.pageLoadingView.showNetworkError();
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onStart() {
        super.onStart();
        this.activity.refreshRecyclerView.refreshComplete();
        SelfSaveMoneyActivity.onRequestFinished(this.activity);
    }
}
