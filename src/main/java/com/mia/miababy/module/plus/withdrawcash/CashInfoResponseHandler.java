/*
 * Handles the user cash info request for the withdrawal list screen. It reveals the page content,
 * then copies the cash info, withdrawal limit and help URL onto the activity and refreshes the
 * header.
 */
package com.mia.miababy.module.plus.withdrawcash;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusUserCashDTO;

final class CashInfoResponseHandler extends ApiCallbacks.ResponseCallback {

    final WithdrawCashListActivity activity;

    CashInfoResponseHandler(final WithdrawCashListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO data) {
        PlusUserCashDTO dto = (PlusUserCashDTO) data;
        // Content is shown whether or not data came back, so the loading state is replaced on any
        // data reply.
        activity.pageLoadingView.showContent();
        if (dto.content != null) {
            activity.cashInfo = dto.content;
            activity.cashLimitPrice = dto.content.cash_limit_price;
            activity.headerView.bindCashInfo(activity.cashInfo);
            activity.collegeUrl = dto.content.college_url;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the activity's loading flag in onStart, which lets the next loadData call issue a
        // new request.
        activity.loading = false;
    }

}
