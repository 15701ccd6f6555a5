/*
 * Receives the service product's format data for ServiceProductInfoActivity: the content goes to
 * activity.formatInfo and then the activity's onFormatInfoLoaded runs. When the request starts,
 * the loading views are hidden and the activity's loading state is cleared. Alerts show in a
 * dialog with one confirm button; network errors show a toast.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceProductFormatDto;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.AppUtils;

final class FormatInfoCallback extends ApiCallbacks.ResponseCallback<ServiceProductFormatDto> {
    final ServiceProductInfoActivity activity;

    FormatInfoCallback(ServiceProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDataDto) {
        activity.formatInfo = ((ServiceProductFormatDto) baseDataDto).content;
        ServiceProductInfoActivity.onFormatInfoLoaded(activity);
    }

    @Override
    public final void onAlert(BaseDTO baseDataDto) {
        if (baseDataDto == null)
            return;

        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
        String message = baseDataDto.alert;
        // Nothing is shown for a null result or an empty alert message.
        if (TextUtils.isEmpty(message))
            return;

        dialog.setMessage(message);

        dialog.setSingleButton(R.string.confirm, new FormatDismissListener(this));

        dialog.show();
    }

    @Override
    public final void onStart() {
        // This runs at request start, so the page's loading view and progress are cleared before
        // any reply arrives.
        activity.loadingView.hideLoading();
        activity.dismissProgressLoading();
        ServiceProductInfoActivity.clearLoading(activity);
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
