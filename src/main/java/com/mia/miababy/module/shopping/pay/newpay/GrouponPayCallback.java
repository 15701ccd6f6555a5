/*
 * Handles a successful group-buy pay response by opening the group detail page for groupon_son_id,
 * then calling onPayFinished and closing the pay activity. A response without content, or with an
 * empty id, leaves the page open.
 */
package com.mia.miababy.module.shopping.pay.newpay;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponPayDto;
import com.mia.miababy.utils.ActivityLauncher;

final class GrouponPayCallback extends ApiCallbacks.ResponseCallback<GrouponPayDto> {

    final NewPayActivity activity;


    GrouponPayCallback(NewPayActivity newPayActivity) {
        super();
        this.activity = newPayActivity;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        GrouponPayDto grouponPayDto = (GrouponPayDto) baseDTO;
        if (grouponPayDto.content != null && !TextUtils.isEmpty(grouponPayDto.content.groupon_son_id)) {
            // The true flag goes to openGrouponDetail as given.
            ActivityLauncher.openGrouponDetail(activity, grouponPayDto.content.groupon_son_id, true);
            activity.onPayFinished();
            activity.finish();
        }
    }

    @Override
    protected final boolean shouldShowError() {
	    // Returning false tells the base callback not to show errors for this request.
	    return false;
    }
}
