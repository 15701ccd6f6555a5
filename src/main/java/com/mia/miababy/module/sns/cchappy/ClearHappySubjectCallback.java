/*
 * Applies a subject-list response to state shared with the activity: the subjects list, the page
 * counter, the refreshing flag that gates load-more, and the page-loading view. A non-empty result
 * replaces the list on page 1 and is appended on later pages, after which the page advances. An
 * empty or missing result sets refreshing to true, so the load-more listener stops requesting.
 */
package com.mia.miababy.module.sns.cchappy;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ClearHappySubjectListDto;

final class ClearHappySubjectCallback extends ApiCallbacks.ResponseCallback {
    final ClearHappySubjectListActivity activity;

    ClearHappySubjectCallback(ClearHappySubjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDto) {
        boolean loaded = false;
        ClearHappySubjectListDto result = (ClearHappySubjectListDto) baseDto;
        // A null at any level, or an empty list, counts as no data.
        if (!(result == null || result.content == null || result.content.subject_lists == null || result.content.subject_lists.isEmpty())) {
            if (this.activity.page == 1) {
                this.activity.subjects.clear();
            }
            this.activity.subjects.addAll(result.content.subject_lists);
            this.activity.refreshing = false;
            this.activity.page = this.activity.page + 1;
            this.activity.adapter.notifyDataSetChanged();
            loaded = true;
        }
        if (!loaded) {
            this.activity.refreshing = true;
        }
        // The empty state is judged from the accumulated list, so an empty later page still shows
        // the earlier content.
        if (this.activity.subjects.isEmpty()) {
            this.activity.pageLoading.showEmpty();
        } else {
            this.activity.pageLoading.showContent();
        }
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        // An error replaces the page with the network-error view only when nothing has been shown
        // yet; otherwise the base class handles it.
        if (this.activity.subjects.isEmpty()) {
            this.activity.pageLoading.showNetworkError();
        } else {
            super.onAlert(dto);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.activity.subjects.isEmpty()) {
            this.activity.pageLoading.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.loadingMore = false;
    }
}
