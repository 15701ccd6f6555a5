package com.mia.miababy.module.sns.detail;


import com.mia.miababy.dto.BaseDTO;
import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.utils.AppUtils;

/**
 * Result of deleting the card; a non-null result marks the subject with status 0 and closes the
 * page.
 */
final class DeleteSubjectCallback extends ApiCallbacks.ResponseCallback<BooleanBaseDto> {
    final CardDetailsActivity activity;

    DeleteSubjectCallback(CardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BooleanBaseDto dto) {
        activity.likedFlag = dto.content;
        if (activity.likedFlag != null) {
            activity.subject.status = 0;
            activity.finish();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        BooleanBaseDto dto = (BooleanBaseDto) baseDTO;
        // A null alert is ignored; otherwise its text is shown as a toast.
        if(dto == null) {
            return;
        }
        if(dto != null) {
            AppUtils.showToast(dto.alert);
        } else {
            activity.pageLoadingView.setEmptyText(dto.alert);
            activity.pageLoadingView.showEmpty();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        // With no result yet, the full-page network error is shown instead of a toast.
        if (null == activity.likedFlag) {
            activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onStart() {
        activity.pageLoadingView.hideLoading();
        CardDetailsActivity.clearRequesting(activity);
    }
}
