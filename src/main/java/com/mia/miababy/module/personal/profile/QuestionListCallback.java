/*
 * Handles the reply to one page request of the question list and writes the outcome into the
 * fragment: onData appends questions and advances pageNum, while onAlert and onError share one
 * failure path. The fragment's loaded flag, set when a page comes back empty, is what
 * QuestionLoadMoreListener checks before asking for more, so an empty reply ends paging.
 */
package com.mia.miababy.module.personal.profile;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserSpaceGroupQuestionDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class QuestionListCallback extends ApiCallbacks.ResponseCallback {
    final UserSpaceQuestionFragment fragment;
    /**
     * A value of 1 marks a first-page load; only then is the loading view switched to content and
     * a placeholder added for an empty result.
     */
    final int refreshType;

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.loading = false;
    }

    QuestionListCallback(UserSpaceQuestionFragment userSpaceQuestionFragment, int i) {
        super();
        this.fragment = userSpaceQuestionFragment;
        this.refreshType = i;
    }

    @Override
    public final void onData(BaseDTO t) {
        UserSpaceGroupQuestionDTO dto = (UserSpaceGroupQuestionDTO) t;
        super.onData(dto);
        if (this.refreshType == 1) {
            if (dto == null || dto.content == null || dto.content.question_lists == null || dto.content.question_lists.isEmpty()) {
                // A blank MYData goes in when the first page is empty, giving the adapter one
                // entry instead of none.
                this.fragment.questions.add(new MYData());
                this.fragment.adapter.notifyDataSetChanged();
            }
            this.fragment.pageLoadingView.showContent();
        }
        if (dto == null || dto.content == null || dto.content.question_lists == null || dto.content.question_lists.isEmpty()) {
            this.fragment.loaded = true;
            return;
        }
        UserSpaceQuestionFragment userSpaceQuestionFragment = this.fragment;
        // pageNum advances only on a non-empty page, so a failed or empty request leaves the next
        // load-more asking for the same page number.
        userSpaceQuestionFragment.pageNum = userSpaceQuestionFragment.pageNum + 1;
        this.fragment.questions.addAll(dto.content.question_lists);
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // Alerts take the same path as network errors.
        onError((VolleyError) null);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        // The error page appears only when nothing is listed yet; with questions already shown,
        // only the toast appears.
        if (this.fragment.questions.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        }
        AppUtils.showToast(R.string.netwrok_error_hint);
    }
}
