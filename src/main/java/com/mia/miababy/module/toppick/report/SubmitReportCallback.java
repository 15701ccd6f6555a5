/*
 * Last step of the submit chain, used for the create request. The dialog closes as soon as the
 * request starts. On success it posts a CountLabel event, shows a success toast and closes the
 * screen.
 */
package com.mia.miababy.module.toppick.report;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TypeHolders;

/*
Description: 上传报告回调
*/
final class SubmitReportCallback extends ApiCallbacks.ResponseCallback {
    final ToppickReportCreateActivity activity;
    final MYProgressDialog dialog;

    SubmitReportCallback(ToppickReportCreateActivity toppickReportCreateActivity, MYProgressDialog mYProgressDialog) {
        this.activity = toppickReportCreateActivity;
        this.dialog = mYProgressDialog;
    }

    @Override
    public final void onStart() {
        this.dialog.dismiss();
    }

    @Override
    public final void onData(BaseDTO data) {
        // The event goes to the default EventBus for any subscriber.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TypeHolders.CountLabel());
        AppUtils.showToast(R.string.toppick_report_create_submit_success);
        this.activity.finish();
    }
}
