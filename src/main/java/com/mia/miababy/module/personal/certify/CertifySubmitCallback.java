/*
 * Response callback for submitting certification details. On success it shows a toast, stores the
 * returned id on the activity and finishes it; otherwise it shows the server alert or a fallback
 * message. onStart re-enables the header button and dismisses the progress dialog.
 */
package com.mia.miababy.module.personal.certify;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CertifyDto;
import com.mia.miababy.utils.AppUtils;

final class CertifySubmitCallback extends ApiCallbacks.ResponseCallback {
    final CertifyActivity activity;

    CertifySubmitCallback(CertifyActivity certifyActivity) {
        this.activity = certifyActivity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CertifyDto certifyDto = (CertifyDto) baseDTO;
        if (certifyDto.isSucceeded()) {
            AppUtils.showToast(R.string.certify_submit_success);
            this.activity.setResultId(certifyDto.content.id);
            this.activity.finish();
        } else if (TextUtils.isEmpty(certifyDto.alert)) {
            AppUtils.showToast(R.string.certify_submit_failure);
        } else {
            AppUtils.showToast(certifyDto.alert);
        }
    }

    @Override
    public final void onStart() {
        this.activity.mHeader.getRightButton().setEnabled(true);
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // A missing DTO or missing alert text gets a fixed toast; otherwise the alert is shown as
        // a dialog.
        if (baseDTO == null || baseDTO.alert == null) {
            AppUtils.showToast(R.string.certify_submit_photo_exception);
        } else {
            AppUtils.showAlert(this.activity, baseDTO.alert);
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        AppUtils.showToast("当前网络不可用，请检查网络配置");
    }
}
