/*
 * Applies one page of subjects to TopicFragment. It appends them to the adapter, updates the page
 * counter and the end-of-list flag, and switches the loading view to content or to the empty
 * state.
 */
package com.mia.miababy.module.sns.label;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubjectListDTO;

final class SubjectListCallback extends ApiCallbacks.ResponseCallback<SubjectListDTO> {

    final TopicFragment fragment;

    SubjectListCallback(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override protected final boolean shouldShowError() {
        return false;
    }

    @Override public final void onStart() {
        super.onStart();
        this.fragment.loading = false;
    }

    @Override public final void onSuccess(BaseDTO response) {
        SubjectListDTO dto = (SubjectListDTO) response;
        this.fragment.adapter.addSubjects(dto.getSubjects());
        // Only a non-empty page moves page forward. An empty reply leaves page unchanged and marks
        // the end, which stops TopicLoadMoreListener from asking again.
        if (dto.getSubjects() != null && !dto.getSubjects().isEmpty()) {
            this.fragment.page++;
            this.fragment.reachedEnd = false;
        } else {
            this.fragment.reachedEnd = true;
        }

        if (this.fragment.adapter.isEmpty()) {
            this.fragment.loadingView.showEmpty();
        } else {
            this.fragment.loadingView.showContent();
        }
    }

}
