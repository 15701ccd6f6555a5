package com.mia.miababy.module.product.list.collocation;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.CollocationList;

/**
 * Hands a loaded page of collocations to the fragment; a network error shows the error page
 * while the list is empty.
 */
final class CollocationListCallback extends ApiCallbacks.ResponseCallback<CollocationList> {

    private final CollocationFragment fragment;

    CollocationListCallback(CollocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.listView.onRefreshComplete();
        fragment.loadingView.hideLoading();
        fragment.loading = false;
    }

    @Override
    public void onData(CollocationList result) {
        if (result.content != null) {
            fragment.items = result.content.lists;
            fragment.onListLoaded();
        }
        fragment.loadingView.showContent();
    }

    @Override
    public void onError(VolleyError error) {
        if (fragment.adapter.getData().isEmpty()) {
            fragment.loadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }
}
