package com.mia.miababy.module.funplay.actcute;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.ActCuteDetail;
import com.mia.miababy.dto.BaseDTO;

/** The answer of /actcute/detail/: the act-cute goes to the list; a failed request offers a retry. */
final class DetailRequestCallback extends ApiCallbacks.ResponseCallback<ActCuteDetail> {
    final ActCuteDetailActivity activity;

    DetailRequestCallback(ActCuteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseDTO result) {
        ActCuteDetailActivity.onDetailLoaded(activity, result);
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.pageLoadingView.showNetworkError();
    }
}
