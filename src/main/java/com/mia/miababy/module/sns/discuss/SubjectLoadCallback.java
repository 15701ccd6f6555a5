/*
 * Loads the main subject of the discussion detail screen into the activity. On data, it stores the
 * subject, or null, on the activity. With a subject, it binds the header, counts, follow and like
 * state, builds the items and starts the hot comment load. Without one, it hides the bottom bar
 * and shows the empty page. Alerts and errors act differently depending on whether a subject is
 * already held: without one they show a full-page state, with one they only show a toast.
 */
package com.mia.miababy.module.sns.discuss;

import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupSubjectDto;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.AppUtils;

final class SubjectLoadCallback extends ApiCallbacks.ResponseCallback {
    final SNSDiscussDetailActivity activity;

    SubjectLoadCallback(SNSDiscussDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        GroupSubjectDto groupSubjectDto = (GroupSubjectDto) baseDTO;
        MYSubject subject = null;
        if (!(groupSubjectDto == null || groupSubjectDto.content == null || groupSubjectDto.content.subject_info == null)) {
            subject = groupSubjectDto.content.subject_info;
        }
        // The subject is assigned even when it is null, so an empty response clears a subject
        // loaded earlier.
        this.activity.subject = subject;
        if (this.activity.subject != null) {
            // The share button shows only when share_info is non-empty. Without it, the user info
            // view gets a 15dp right margin, otherwise 0.
            boolean noShareInfo = this.activity.subject.share_info == null || this.activity.subject.share_info.isEmpty();
            this.activity.shareButton.setVisibility(noShareInfo ? View.GONE : View.VISIBLE);
            ((RelativeLayout.LayoutParams) this.activity.userInfoView.getLayoutParams()).rightMargin = noShareInfo ? UiUtils.dpToPx(15.0f) : 0;
            this.activity.userInfoView.bind(this.activity.subject.user_info);
            // A null comment_count is shown as 0.
            this.activity.updateReplyCount(this.activity.subject.comment_count == null ? 0 : this.activity.subject.comment_count.intValue());
            this.activity.collectButton.setSelected(this.activity.subject.isFollowByMe());
            this.activity.likeButton.setSelected(this.activity.subject.isFanciedByMe());
            this.activity.buildSubjectItems();
            // The comment load uses the "hot" sort and runs only after the subject items are
            // built.
            this.activity.loadComments("hot", false);
            this.activity.bottomBar.setVisibility(View.VISIBLE);
            this.activity.bottomSeparateLine.setVisibility(View.VISIBLE);
            this.activity.loadingView.showContent();
            return;
        }
        this.activity.bottomBar.setVisibility(View.GONE);
        this.activity.bottomSeparateLine.setVisibility(View.GONE);
        this.activity.loadingView.showEmpty();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // With a subject already shown, the alert is only toasted. Otherwise its text becomes the
        // empty page's message.
        if (this.activity.subject != null) {
            AppUtils.showToast(baseDTO.alert);
            return;
        }
        this.activity.loadingView.setEmptyText(baseDTO.alert);
        this.activity.bottomBar.setVisibility(View.GONE);
        this.activity.bottomSeparateLine.setVisibility(View.GONE);
        this.activity.loadingView.showEmpty();
    }

    @Override
    public final void onError(VolleyError volleyError) {
        if (this.activity.subject == null) {
            ((RelativeLayout.LayoutParams) this.activity.userInfoView.getLayoutParams()).rightMargin = UiUtils.dpToPx(15.0f);
            this.activity.loadingView.showNetworkError();
            this.activity.bottomBar.setVisibility(View.GONE);
            this.activity.bottomSeparateLine.setVisibility(View.GONE);
            this.activity.shareButton.setVisibility(View.GONE);
            return;
        }
        // With a subject already shown, a failure only shows a network toast.
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onStart() {
        // onStart skips the super call and only clears the activity's loading flag.
        this.activity.loading = false;
    }

    @Override
    protected final boolean shouldShowError() {
        // Returns false, and this class's onError supplies its own error states.
        return false;
    }
}
