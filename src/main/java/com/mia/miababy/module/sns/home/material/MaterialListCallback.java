/*
 * Applies one page of subjects to MaterialListFragment: page 1 replaces the list, later pages
 * append to it, and an empty response marks the end. Alerts and errors show the full network-error
 * view only while nothing is listed; otherwise they are left to the base callback.
 */
package com.mia.miababy.module.sns.home.material;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupMaterialChannelDto;

final class MaterialListCallback extends ApiCallbacks.ResponseCallback {
    final MaterialListFragment fragment;
    final int page;

    MaterialListCallback(MaterialListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        GroupMaterialChannelDto data = (GroupMaterialChannelDto) baseDTO;
        super.onData(data);
        if (data.content.subject_lists != null && !data.content.subject_lists.isEmpty()) {
            // Page 1 clears the list only when the response has subjects, so an empty refresh
            // keeps the subjects already shown.
            if (page == 1) fragment.subjects.clear();
            fragment.subjects.addAll(data.content.subject_lists);
            fragment.adapter.notifyDataSetChanged();
            fragment.noMoreData = false;
        } else {
            fragment.noMoreData = true;
        }
        // Set on every response, empty or not; for example, a page 2 response gives nextPage 3.
        fragment.nextPage = page + 1;

        fragment.loadingView.showContent();
    }

    @Override
    public final void onAlert(final BaseDTO data) {
        if (fragment.subjects.isEmpty()) {
            fragment.loadingView.showNetworkError();
        } else {
            super.onAlert(data);
        }
    }

    @Override
    public final void onError(final VolleyError error) {
        if (fragment.subjects.isEmpty()) {
            fragment.loadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the flag that loadSubjects sets, so the next load is not skipped.
        fragment.requesting = false;
    }
}
