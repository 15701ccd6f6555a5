package com.mia.miababy.module.sns.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubjectListDTO;
import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

/**
 * A page of the user's own subjects: the first replaces the list, the next ones add to it; with
 * none at all the empty page shows.
 */
final class PublishResponseHandler extends ApiCallbacks.ResponseCallback<SubjectListDTO> {
    final MYGroupPublishFragment fragment;

    PublishResponseHandler(MYGroupPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        fragment.isLoading = false;
        fragment.listView.refreshComplete();
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        ArrayList<MYSubject> subjects = ((SubjectListDTO) result).getSubjects();
        boolean empty = subjects == null || subjects.isEmpty();
        if (fragment.page == 1) {
            fragment.adapter.setSubjects(subjects);
        } else {
            fragment.adapter.addSubjects(subjects);
        }
        if (!empty) {
            fragment.page++;
        }
        fragment.listView.onLoadMoreComplete(empty);
        if (fragment.adapter.isEmpty()) {
            fragment.setViewState(MYGroupPublishFragment.ViewType.Empty);
        } else {
            fragment.setViewState(MYGroupPublishFragment.ViewType.Content);
            fragment.pageLoadingView.showContent();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (fragment.adapter.isEmpty()) {
            fragment.pageLoadingView.showNetworkError();
        } else {
            fragment.listView.showLoadNetworkError();
        }
    }
}
