/*
 * Handles the response to a delete request sent from a discussion detail title view. On success,
 * it sets the subject's status to 0 and finishes the hosting Activity. Errors and alerts both show
 * the generic network error toast.
 */
package com.mia.miababy.module.sns.discuss;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.utils.AppUtils;

final class TitleDeleteCallback extends ApiCallbacks.ResponseCallback {
    final SNSDiscussDetailTitle title;

    TitleDeleteCallback(SNSDiscussDetailTitle title) {
        this.title = title;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        BooleanBaseDto booleanBaseDto = (BooleanBaseDto) baseDTO;
        // A null or unsuccessful response leaves the screen open without any message.
        if (booleanBaseDto != null && booleanBaseDto.isSucceeded()) {
            this.title.subject.status = 0;
            ((Activity) this.title.getContext()).finish();
        }
    }

    @Override
    public final void onError(VolleyError volleyError) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // The server's alert text is not shown; the same generic toast appears.
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    protected final boolean shouldShowError() {
        // Returns false, and onError above shows its own toast.
        return false;
    }
}
