/*
 * Handles the visit trace reply for the access record page. When the reply has content, it fills
 * the header, shows the content and then starts the rank menu request, so that request runs after
 * this one. A reply with no content shows the full-page error. A network error shows the full-page
 * error while no rank menus are loaded, and otherwise only a toast.
 */
package com.mia.miababy.module.plus.accessrecord;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.MemberplusVisittraceDTO;
import com.mia.miababy.utils.AppUtils;

final class VisitTraceCallback extends ApiCallbacks.ResponseCallback<MemberplusVisittraceDTO> {

    final AccessRecordActivity activity;

    VisitTraceCallback(AccessRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(MemberplusVisittraceDTO data) {
        super.onData(data);
        // A null reply or missing content is treated as a failed load, and the header is left
        // unbound.
        if (data == null || data.content == null) {
            this.activity.pageLoadingView.showNetworkError();
            return;
        }
        this.activity.headerView.bindData(data);
        this.activity.pageLoadingView.showContent();
        AccessRecordActivity.requestRankMenus(this.activity);
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        AccessRecordActivity.finishLoading(this.activity);
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        // Any loaded rank menus mean the page already has content, so a toast is enough.
        if (this.activity.rankMenus == null || this.activity.rankMenus.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }
}
