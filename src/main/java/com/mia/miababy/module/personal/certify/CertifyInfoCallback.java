/*
 * Response callback for the certification info request that drives the activity's loading view and
 * header right button. An error disables the button and shows the network error state, and an
 * alert shows the error state without touching the button. Success enables the button, shows the
 * content and passes the info to the activity.
 */
package com.mia.miababy.module.personal.certify;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CertifyInfo;

final class CertifyInfoCallback extends ApiCallbacks.ResponseCallback<CertifyInfo> {
    final CertifyActivity activity;

    CertifyInfoCallback(CertifyActivity certifyActivity) {
        this.activity = certifyActivity;
    }

    @Override
    public final void onStart() {
        // Only hides the loading indicator; the other callbacks then choose between content and
        // error.
        this.activity.pageLoadingView.hideLoading();
    }

    @Override
    public final void onError(VolleyError volleyError) {
        this.activity.mHeader.getRightButton().setEnabled(false);
        this.activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.activity.mHeader.getRightButton().setEnabled(true);
        this.activity.pageLoadingView.showContent();
        CertifyInfo certifyInfo = (CertifyInfo) baseDTO;
        this.activity.showCertifyInfo(certifyInfo.certifyInfo);
        // showCertifyInfo is called even when the info is null, but the upload layout is shown
        // only when the info exists and is_upload_pic equals 1.
        if (certifyInfo.certifyInfo != null && certifyInfo.certifyInfo.is_upload_pic == 1) {
            this.activity.showUploadLayout(true);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        this.activity.pageLoadingView.showNetworkError();
    }
}
