/*
 * Handles one page request for the video feed and writes the result back into SNSVideoFragment. It
 * stops the refresh spinner when the request starts, shows the content, replaces or appends
 * subjects, then advances the page or ends load-more. Network errors and server alerts share one
 * failure path, which shows a full-page error on page 1 and a load-more failure otherwise.
 */
package com.mia.miababy.module.sns.video;


import com.mia.miababy.dto.BaseDTO;
import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.SubjectListDTO;
import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

final class SubjectListCallback extends ApiCallbacks.ResponseCallback<SubjectListDTO> {
    final SNSVideoFragment fragment;

    SubjectListCallback(SNSVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        this.onLoadFailed();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Stops the pull-to-refresh indicator as soon as the request begins, not when the data
        // arrives.
        this.fragment.refreshRecyclerView.onRefreshComplete();
    }

    @Override
    public final void onData(SubjectListDTO subjectListDTO) {
        super.onData(subjectListDTO);
        this.fragment.pageLoadingView.showContent();
        ArrayList<MYSubject> subject_lists = subjectListDTO.content.subject_lists;
        // A missing or empty list marks the end of the feed.
        this.fragment.listEmpty = subject_lists == null || subject_lists.isEmpty();

        // Page 1 replaces everything. Later pages append through the adapter, whose data is the
        // backing list.
        if (this.fragment.page == 1) {
            this.fragment.subjects.clear();
            if (subject_lists != null) {
                this.fragment.subjects.addAll(subject_lists);
            }
            this.fragment.adapter.setNewData(this.fragment.subjects);
        } else if (subject_lists != null) {
            this.fragment.adapter.addData(subject_lists);
        }

        // Example: page 2 returns 10 subjects, so page becomes 3 and load-more stays armed; page 3
        // then returns none, so page stays 3 and load-more ends.
        if (this.fragment.listEmpty) {
            this.fragment.adapter.loadMoreEnd(false);
        } else {
            this.fragment.page++;
            this.fragment.adapter.loadMoreComplete();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // The cast assumes the alert body is a SubjectListDTO.
        SubjectListDTO subjectListDTO = (SubjectListDTO) baseDTO;
        super.onAlert(subjectListDTO);
        this.onLoadFailed();
    }

    private void onLoadFailed() {
        // page stays 1 until the first non-empty response, so a failure on the first load replaces
        // the whole screen with the network error.
        if (this.fragment.page == 1) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            this.fragment.adapter.loadMoreFail();
        }
    }
}
