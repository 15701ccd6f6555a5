/*
 * Handles each top-list page response for the fragment. A non-empty page is appended and advances
 * the page counter; an empty one marks paging finished and switches the footer to its finished
 * state. After data arrives, the page loading view shows the empty text if no rows exist, and the
 * content otherwise. Errors and alerts show a full-page network error while nothing is loaded, and
 * an error footer once rows exist.
 */
package com.mia.miababy.module.plus.toplist;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusTopListDTO;
import com.mia.miababy.model.PlusTopListInfo;

import java.util.ArrayList;

final class PlusTopListCallback extends ApiCallbacks.ResponseCallback {
    final PlusTopListFragment fragment;

    PlusTopListCallback(PlusTopListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO data) {
        PlusTopListDTO topListDTO = (PlusTopListDTO) data;
        ArrayList<PlusTopListInfo> additionalItems = topListDTO.content.rank_list;
        if (additionalItems != null && !additionalItems.isEmpty()) {
            this.fragment.adapter.appendItems(additionalItems);
            ++this.fragment.page;
        } else {
            this.fragment.finished = true;
            this.fragment.adapter.showLoadMoreFinished();
        }

        // This is checked after the append, so an empty first page ends with the empty text, since
        // no footer is added to an empty adapter.
        if (this.fragment.adapter.isEmpty()) {
            this.fragment.pageLoadingView.setEmptyText(R.string.plus_rank_empty);
            this.fragment.pageLoadingView.showEmpty();
        } else {
            this.fragment.pageLoadingView.showContent();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.loading = false;
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.fragment.adapter.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            this.fragment.adapter.showLoadError();
            // Superclass error handling runs only when rows are already shown; the same holds for
            // alerts below.
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (this.fragment.adapter.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            this.fragment.adapter.showLoadError();
            super.onAlert(baseDTO);
        }
    }
}
