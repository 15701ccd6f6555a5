/*
 * Handles the response that loads the subject shown by the detail activity. On data it stores
 * subject_info in activity.subject. If that is set, it shows the share button when share_info is
 * non-empty, calls appendBlogMeta, starts the "hot" reply load and reveals the bottom bar and
 * content; otherwise it hides the bar and shows the empty page. Alerts and errors replace the page
 * only while no subject is held, and show a toast otherwise, so existing content stays on screen.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupSubjectDto;
import com.mia.miababy.utils.AppUtils;

final class SubjectLoadCallback extends ApiCallbacks.ResponseCallback {

    final ParentingKnowledgeDetailActivity activity;

    SubjectLoadCallback(ParentingKnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        GroupSubjectDto groupSubjectDto = (GroupSubjectDto) baseDTO;
        // A null anywhere along the chain sets subject to null. That picks the empty branch below
        // and makes later alerts or errors show full-page states.
        activity.subject = groupSubjectDto != null && groupSubjectDto.content != null && groupSubjectDto.content.subject_info != null ? groupSubjectDto.content.subject_info : null;
        if (activity.subject != null) {
            // INVISIBLE keeps the button's layout space, whereas the alert and error paths use
            // GONE.
            activity.mHeader.getRightButton().setVisibility(activity.subject.share_info != null && !activity.subject.share_info.isEmpty() ? View.VISIBLE : View.INVISIBLE);
            ParentingKnowledgeDetailActivity.appendBlogMeta(activity);
            // Reply loading starts only here, after a subject has been stored.
            activity.loadSubReplies("hot", false);
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.bottomSeparateLine.setVisibility(View.VISIBLE);
            activity.loadingView.showContent();
        } else {
            activity.bottomBar.setVisibility(View.GONE);
            activity.bottomSeparateLine.setVisibility(View.GONE);
            activity.loadingView.showEmpty();
        }
    }
    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (activity.subject != null) {
            AppUtils.showToast(baseDTO.alert);
        } else {
            activity.bottomBar.setVisibility(View.GONE);
            activity.bottomSeparateLine.setVisibility(View.GONE);
            activity.mHeader.getRightButton().setVisibility(View.GONE);
            activity.loadingView.setEmptyText(baseDTO.alert);
            activity.loadingView.showEmpty();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        if (activity.subject == null) {
            activity.loadingView.showNetworkError();
            activity.bottomBar.setVisibility(View.GONE);
            activity.bottomSeparateLine.setVisibility(View.GONE);
            activity.mHeader.getRightButton().setVisibility(View.GONE);
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onStart() {
        // Only clears isLoading; unlike the other callbacks, it does not call the base onStart.
        activity.isLoading = false;
    }
}
