/*
 * Shows a short toast and finishes SNSDiscussReportActivity once the report response reports
 * success; a null or failed response leaves the screen open.
 */
package com.mia.miababy.module.sns.discuss;

import android.widget.Toast;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;

final class ReportCallback extends ApiCallbacks.ResponseCallback<BaseDTO> {
    final SNSDiscussReportActivity activity;

    ReportCallback(SNSDiscussReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        if (baseDTO != null && baseDTO.isSucceeded()) {
            Toast.makeText(this.activity, "举报成功", Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }
}
