/*
 * Response handler for the subject request. On success it stores the subject group, shows it and
 * only then requests the top comments, so comments are fetched after the subject has loaded. On an
 * alert or error it picks a toast or a full-page state, depending on whether a subject was loaded
 * earlier.
 */
package com.mia.miababy.module.sns.detail;


import com.mia.miababy.dto.BaseDTO;
import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.GroupSubjectDto;
import com.mia.miababy.utils.AppUtils;

final class GroupSubjectCallback extends ApiCallbacks.ResponseCallback<GroupSubjectDto> {
    final CardDetailsActivity activity;

    GroupSubjectCallback(CardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        // Returning false turns off the base callback's own error display, since this class shows
        // its own messages.
        return false;
    }

    @Override
    public final void onData(GroupSubjectDto dto) {
        activity.subjectGroup = dto.content;
        CardDetailsActivity.showSubject(activity);
        CardDetailsActivity.requestTopComments(activity);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        GroupSubjectDto dto = (GroupSubjectDto) baseDTO;
        activity.dismissProgressLoading();
        // A subject already present means a later reload failed, so only a toast appears and the
        // shown content stays.
        if(activity.subjectGroup != null){
            AppUtils.showToast(dto.alert);
        } else{
            activity.pageLoadingView.setEmptyText(dto.alert);
            activity.pageLoadingView.showEmpty();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        activity.dismissProgressLoading();
        if(activity.subjectGroup != null){
            AppUtils.showToast(R.string.netwrok_error_hint);
        } else{
            activity.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onStart() {
        activity.pageLoadingView.hideLoading();
        CardDetailsActivity.clearRequesting(activity);
    }
}
