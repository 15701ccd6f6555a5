package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupSubjectDto;
import com.mia.miababy.utils.AppUtils;

/**
 * Handles the subject detail response for SubjectDetailActivity; whether activity.subject is null
 * decides between full-page states and toasts.
 */
final class SubjectDetailCallback extends ApiCallbacks.ResponseCallback {
    final SubjectDetailActivity activity;

    SubjectDetailCallback(SubjectDetailActivity detailActivity) {
        activity = detailActivity;
    }
    @Override
    public final void onData(BaseDTO baseDTO) {
        final GroupSubjectDto dto = (GroupSubjectDto) baseDTO;
        // Any missing level of the response leaves subject null, which falls through to the empty
        // page below.
        activity.subject = dto != null && dto.content != null && dto.content.subject_info != null ? dto.content.subject_info : null;

        if (activity.subject != null) {
            // On a refresh after login, only content and action state are redrawn; comments,
            // replies and the share dialog are not reloaded.
            if (activity.refreshOnLogin) {
                activity.handleContent();
                activity.updateActionState();
                return;
            }

            activity.showCommentView();
            activity.loadReplies("hot", false);
            if (activity.showShareDialog) {
                activity.onEventShareDialog();
            }

            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.bottomLine.setVisibility(View.VISIBLE);
            return;
        }

        // No subject: hide the bottom bar and its divider so only the empty state shows.
        activity.bottomBar.setVisibility(View.GONE);
        activity.bottomLine.setVisibility(View.GONE);
        activity.pageLoading.showEmpty();
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        // With a subject already shown, the alert is a toast; otherwise it becomes the empty page
        // text.
        if (activity.subject != null) {
            AppUtils.showToast(dto.alert);
        } else {
            activity.pageLoading.setEmptyText(dto.alert);
            activity.bottomBar.setVisibility(View.GONE);
            activity.bottomLine.setVisibility(View.GONE);
            activity.pageLoading.showEmpty();
        }
    }

    @Override
    public final void onStart() {
        activity.mHeader.getRightButton().setVisibility(View.VISIBLE);
        activity.showStatusView();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // Without loaded content the page switches to a network error and hides the header's right
        // button.
        if (activity.subject == null) {
            activity.bottomBar.setVisibility(View.GONE);
            activity.bottomLine.setVisibility(View.GONE);
            activity.pageLoading.showNetworkError();
            activity.mHeader.getRightButton().setVisibility(View.GONE);
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }
}
