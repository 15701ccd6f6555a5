/*
 * Builds the Plus manager screen's rows from one server response. The rows are a cash row,
 * optional fans and member count rows, the function rows from buildFunctions, and a trailing
 * MYData entry. Each success appends to the activity's items instead of replacing them. With no
 * content, buildFunctions still receives an empty Content object.
 */
package com.mia.miababy.module.plus.manager;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusManagerDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusDataInfo;
import com.mia.miababy.utils.AppUtils;

final class PlusManagerCallback extends ApiCallbacks.ResponseCallback {

    final PlusManagerActivity activity;

    PlusManagerCallback(PlusManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO data) {
        PlusManagerDTO plusManager = (PlusManagerDTO) data;
        super.onData(plusManager);
        activity.pageLoadingView.showContent();
        if(plusManager.content != null) {
            // The cash row is added whenever content exists, whatever account_cash holds.
            PlusManagerActivity.CashItem cashItem = activity.new CashItem();
            cashItem.cash = plusManager.content.account_cash;
            activity.items.add(cashItem);
            if(plusManager.content.plus_fans_count != null) {
                PlusDataInfo dataInfo = plusManager.content.plus_fans_count;
                // Type 1 marks the fans count and type 2 the member count, so the two PlusDataInfo
                // rows can be told apart.
                dataInfo.type = 1;
                activity.items.add(dataInfo);
            }
            if (plusManager.content.plus_member_count != null) {
                PlusDataInfo dataInfo = plusManager.content.plus_member_count;
                dataInfo.type = 2;
                activity.items.add(dataInfo);
            }
            PlusManagerActivity.buildFunctions(activity, plusManager.content);
        } else {
            PlusManagerActivity.buildFunctions(activity, plusManager.new Content());
        }
        // The trailing MYData entry is added on every success, with or without content.
        activity.items.add(new MYData());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.listView.refreshComplete();
        PlusManagerActivity.resetLoading(activity);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // When nothing is listed yet, an alert goes through onError, which switches to the
        // network-error view. Otherwise the existing rows stay and only a toast appears.
        if(activity.items.isEmpty()) {
            onError(null);
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        activity.pageLoadingView.showNetworkError();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
