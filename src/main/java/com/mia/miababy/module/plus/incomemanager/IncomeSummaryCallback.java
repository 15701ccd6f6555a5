/*
 * Handles the income summary request, which runs before the list. On success it fills and attaches
 * the header, then starts the income list with the stored page and type 0. A business alert
 * becomes the full-page network error when no rows are loaded yet, and a toast otherwise.
 * Transport errors always show the full-page error.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusIncomeSummaryDTO;
import com.mia.miababy.utils.AppUtils;

final class IncomeSummaryCallback extends ApiCallbacks.ResponseCallback {
    final IncomeActivity activity;

    IncomeSummaryCallback(IncomeActivity incomeActivity) {
        this.activity = incomeActivity;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onSuccess(BaseDTO baseDTO) {
        PlusIncomeSummaryDTO plusIncomeSummaryDTO = (PlusIncomeSummaryDTO) baseDTO;
        super.onSuccess(plusIncomeSummaryDTO);
        this.activity.pageLoadingView.showContent();
        // With null content no header is added, but the list still loads below.
        if (plusIncomeSummaryDTO.content != null) {
            this.activity.headerView.setData(plusIncomeSummaryDTO.content.today_income, plusIncomeSummaryDTO.content.total_income, plusIncomeSummaryDTO.content.top_tips_info);
            this.activity.headerContainer.addView(this.activity.headerView);
        }
        // The list request is chained here, so it starts only after the summary has succeeded.
        this.activity.loadIncomeList(this.activity.status, 0);
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    protected final boolean shouldShowError() {
        return false;
    }

    @Override // com.mia.miababy.api.ApiCallbacks.ResponseCallback
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // With no rows on screen a toast would leave a blank page, so the call is routed to
        // onError to show the error view instead.
        if (this.activity.dataList.isEmpty()) {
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
        this.activity.recyclerView.refreshComplete();
        IncomeActivity.onRequestFinished(this.activity);
    }
}
