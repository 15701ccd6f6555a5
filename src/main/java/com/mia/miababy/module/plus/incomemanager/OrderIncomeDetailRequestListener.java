/*
 * Feeds OrderIncomeDetailActivity from the order-income response. Detail rows are appended to
 * incomeList and the adapter is refreshed. The header is bound with the fans photo, nickname and
 * user id plus the activity's orderCode. An alert falls back to the full network-error page only
 * when nothing is listed yet; otherwise a toast keeps the loaded rows visible.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusOrderIncomeDTO;
import com.mia.miababy.utils.AppUtils;

final class OrderIncomeDetailRequestListener extends ApiCallbacks.ResponseCallback {
    final OrderIncomeDetailActivity activity;

    OrderIncomeDetailRequestListener(final OrderIncomeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        OrderIncomeDetailActivity activity = this.activity;
        final PlusOrderIncomeDTO dto = (PlusOrderIncomeDTO)baseDTO;
        super.onData(dto);
        activity.pageLoadingView.showContent();

        // Rows are added to whatever incomeList already holds; nothing here clears it.
        if(dto.content != null && dto.content.detail_list != null && !dto.content.detail_list.isEmpty()){
            activity.incomeList.addAll(dto.content.detail_list);
        }

        // The header is bound only when a nickname is present, so a response without one keeps the
        // current header.
        if(dto.content != null && !TextUtils.isEmpty(dto.content.fans_nickname)){
            activity.headerView.bind(dto.content.fans_user_photo, dto.content.fans_nickname, activity.orderCode, dto.content.fans_user_id);
        }

        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
        OrderIncomeDetailActivity activity = this.activity;
        activity.listView.refreshComplete();
        activity.showProgressLoading();
    }

    @Override
    public final void onAlert(BaseDTO data) {
        super.onAlert(data);
        OrderIncomeDetailActivity activity = this.activity;
        // With an empty list, the alert is routed to onError so the error page replaces the blank
        // content.
        if(activity.incomeList.isEmpty()){
            onError(null);
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }

    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.pageLoadingView.showNetworkError();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
