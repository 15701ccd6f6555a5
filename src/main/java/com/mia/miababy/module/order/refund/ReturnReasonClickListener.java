/*
 * Reason-picker handler for the return-apply detail screen. It writes the chosen reason into the
 * activity's views and state, then checks the request again. The index which is used for both the
 * reasons array and returnType.return_reason, so the two lists must share order and length.
 */
package com.mia.miababy.module.order.refund;

import android.content.DialogInterface;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

final class ReturnReasonClickListener implements DialogInterface.OnClickListener {
    final ReturnApplyDetailActivity activity;
    final String[] reasons;

    ReturnReasonClickListener(ReturnApplyDetailActivity activity, final String[] reasons) {
        this.activity = activity;
        this.reasons = reasons;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.reasonDetail.setVisibility(View.VISIBLE); // 理由反写
        activity.reasonDetail.setText(this.reasons[which]);
        activity.reasonSelect.setVisibility(View.GONE);
        // selectedReason comes from the model list, while the text shown comes from the reasons
        // array.
        activity.selectedReason = activity.returnType.return_reason.get(which);
        // A checkable reason puts a required marker with 2dp padding beside the upload-certificate
        // label; otherwise the drawable and padding are cleared.
        if (activity.selectedReason.isCheckable()) {
            activity.uploadCertificate.setCompoundDrawablePadding(UiUtils.dpToPx(2.0F));
            activity.uploadCertificate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_refund_required_, 0, 0, 0);
        } else {
            activity.uploadCertificate.setCompoundDrawablePadding(0);
            activity.uploadCertificate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // After every choice, rebuilds the request parameters for the current product and sends
        // them to checkRequest.
        ReturnApplyDetailActivity.checkRequest(this.activity, ReturnApplyDetailActivity.buildRequestParams(this.activity, activity.product));
    }

}
