package com.mia.miababy.module.sns.old;

import com.android.volley.VolleyError;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupSubjectDto;
import com.mia.miababy.api.ApiCallbacks;

/**
 * The single subject's answer: shown by the page; a failed request leaves the page's retry view.
 */
final class SubjectInfoCallback extends ApiCallbacks.ResponseCallback<GroupSubjectDto> {
    final SubjectInfoActivity activity;

    SubjectInfoCallback(SubjectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        activity.onSubjectLoaded(result);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        activity.loadingView.showNetworkError();
    }
}
