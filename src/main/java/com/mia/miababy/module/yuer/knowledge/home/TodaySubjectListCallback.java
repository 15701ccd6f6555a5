/*
 * Applies the result of a daily knowledge request to the fragment's shared paging state and views.
 * A failure covers the whole page only when nothing has been loaded yet. Otherwise the base class
 * handles it and the loaded list stays visible.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubjectListDTO;

final class TodaySubjectListCallback extends ApiCallbacks.ResponseCallback {

    final ParentingHomeTodayKnowledgeFragment fragment;

    TodaySubjectListCallback(ParentingHomeTodayKnowledgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.loading = false;
    }

    @Override
    public void onError(VolleyError volleyError) {
        if (fragment.subjects.isEmpty()) {
            fragment.pageLoadingView.showNetworkError();
            return;
        }
        super.onError(volleyError);
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        if (fragment.subjects.isEmpty()) {
            fragment.pageLoadingView.showNetworkError();
            return;
        }
        super.onAlert(baseDTO);
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        SubjectListDTO subjectListDTO = (SubjectListDTO) baseDTO;

        if (subjectListDTO != null && subjectListDTO.content != null
                && subjectListDTO.content.subject_lists != null && subjectListDTO.content.subject_lists.size() > 0) {
            // A first-page reply replaces the list, and later pages append to it; e.g. page 1 with
            // ten subjects leaves page at 2 for the next load-more.
            if (fragment.page == 1) {
                fragment.subjects.clear();
            }
            fragment.page++;
            fragment.subjects.addAll(subjectListDTO.content.subject_lists);
            fragment.noMoreData = false;
        } else {
            // An empty or missing reply stops load-more and leaves page unchanged until a refresh
            // brings data again.
            fragment.noMoreData = true;
        }

        if (fragment.subjects.isEmpty()) {
            fragment.pageLoadingView.showEmpty();
        } else {
            fragment.pageLoadingView.showContent();
            fragment.adapter.notifyDataSetChanged();
        }
    }

}
