/*
 * Handles the server's reply to a return-application submission. On success it replaces the
 * activity's form with a success view, hides the submit button and retitles the header. On error
 * it shows a network-error toast. It writes the activity's package-visible header,
 * contentContainer and submitView, so those must already be set when the reply arrives.
 */
package com.mia.miababy.module.virtualservice.refund;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceOrderRefundDTO;
import com.mia.miababy.utils.AppUtils;

final class ApplyReturnSubmitCallback extends ApiCallbacks.ResponseCallback<ServiceOrderRefundDTO> {

    final ServiceOrderApplyReturnActivity activity;

    ApplyReturnSubmitCallback(ServiceOrderApplyReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return true;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        ServiceOrderRefundDTO refundDTO = (ServiceOrderRefundDTO) baseDTO;
        ServiceOrderApplyReturnSuccessView successView = new ServiceOrderApplyReturnSuccessView(activity);
        successView.setData(refundDTO);
        // Clearing the container first makes the success view replace the form instead of being
        // stacked below it.
        activity.contentContainer.removeAllViews();
        activity.contentContainer.addView(successView);
        activity.submitView.setVisibility(View.GONE);
        activity.header.getTitleTextView().setText(activity.getString(R.string.order_refund_apply_return_success));
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
