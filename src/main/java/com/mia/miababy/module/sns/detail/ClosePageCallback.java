/*
 * Handles a request whose BooleanBaseDto reply closes SubjectDetailActivity: a non-null content
 * sets the subject's status to 0 and finishes the activity. Network errors and alerts both show
 * the same network-error toast. onStart hides the page loading view when the request begins, and
 * shouldShowError returns false.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.utils.AppUtils;

final class ClosePageCallback extends ApiCallbacks.ResponseCallback<BooleanBaseDto> {
    private final SubjectDetailActivity activity;

    ClosePageCallback(final SubjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final BaseDTO baseDTO) {
        if (((BooleanBaseDto) baseDTO).content != null) {
            activity.subject.status = 0;
            activity.finish();
        }
    }

    @Override
    public final void onError(final VolleyError volleyError) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onStart() {
        activity.pageLoading.hideLoading();
    }

    @Override
    public final void onAlert(final BaseDTO baseDTO) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
